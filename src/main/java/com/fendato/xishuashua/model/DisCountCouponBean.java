/*
 * Holds a coupon-list response. It is a list of DataBean groups, and each group splits coupons
 * into three lists kept in separate fields: enablecoupons, expireAndusedCoupons and
 * failureCoupons. The three coupon classes declare the same eleven fields, with the same types and
 * plain accessors, and differ only in which list holds them. Every getter hands back the stored
 * reference and every setter replaces it, with no copying, null check or validation, so callers
 * share the lists with the bean. The result fields come from BaseResultInfo, which this class
 * extends.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * In the example response below, data holds a single object. Nothing here enforces that count, so
 * code that reads get(0) must first make sure the list is non-null and non-empty.
 */
public class DisCountCouponBean extends BaseResultInfo {


    /**
     * data : [{"enablecoupons":[{"amount":1,"cardinality":0,"counponid":0,"couponstockid":10,
     * "createdate":1519715235000,"description":"测试优惠劵1张,无使用限制,7天有效,有效期后过期,用户在有效期实际使用中优先于过期优惠券","invailddate":86400000,
     * "scope":"1,3,2,","status":1,"type":1,"userid":null}],"expireAndusedCoupons":[{"amount":1,
     * "cardinality":0,"counponid":0,"couponstockid":10,"createdate":1519715235000,"description":"测试优惠劵1张,无使用限制,7天有效,有效期后过期,用户在有效期实际使用中优先于过期优惠券",
     * "invailddate":86400000,"scope":"1,3,2,","status":1,"type":1,"userid":null}],
     * "failureCoupons":[{"amount":1,"cardinality":0,"counponid":0,"couponstockid":10,"createdate":1519715235000,
     * "description":"测试优惠劵1张,无使用限制,7天有效,有效期后过期,用户在有效期实际使用中优先于过期优惠券","invailddate":86400000,"scope":"1,3,2,","status":1,"type":1,"userid":null}]}]
     */

    private List<DataBean> data;

    /**
     * The field has no initializer, so this returns null until setData has run.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list. Null is accepted, and getData then returns null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Groups coupons by state. The class is static, so it can be created without an outer
     * instance. It does not implement Serializable itself, so only its coupon objects, not the
     * grouping, can go through Java object serialization.
     */
    public static class DataBean  {
        /**
         * Each list is null until set. An empty list and a missing one are separate states that a
         * caller has to handle both.
         */
        private List<EnablecouponsBean> enablecoupons;
        private List<ExpireAndusedCouponsBean> expireAndusedCoupons;
        private List<FailureCouponsBean> failureCoupons;

        public List<EnablecouponsBean> getEnablecoupons() {
            return enablecoupons;
        }

        public void setEnablecoupons(List<EnablecouponsBean> enablecoupons) {
            this.enablecoupons = enablecoupons;
        }

        /**
         * Expired and used coupons share this one list and one class, and nothing in this class
         * tells the two apart inside the list.
         */
        public List<ExpireAndusedCouponsBean> getExpireAndusedCoupons() {
            return expireAndusedCoupons;
        }

        public void setExpireAndusedCoupons(List<ExpireAndusedCouponsBean> expireAndusedCoupons) {
            this.expireAndusedCoupons = expireAndusedCoupons;
        }

        /**
         * Returns the list as stored, so adding to or removing from it changes this bean.
         */
        public List<FailureCouponsBean> getFailureCoupons() {
            return failureCoupons;
        }

        public void setFailureCoupons(List<FailureCouponsBean> failureCoupons) {
            this.failureCoupons = failureCoupons;
        }

        /**
         * Implements Serializable without a serialVersionUID, so the JVM derives one from the
         * class shape. Adding, removing or retyping a field changes that id, and reading objects
         * serialized before the change then fails.
         */
        public static class EnablecouponsBean implements Serializable{
            /**
             * amount : 1
             * cardinality : 0
             * counponid : 0
             * couponstockid : 10
             * createdate : 1519715235000
             * description : 测试优惠劵1张,无使用限制,7天有效,有效期后过期,用户在有效期实际使用中优先于过期优惠券
             * invailddate : 86400000
             * scope : 1,3,2,
             * status : 1
             * type : 1
             * userid : null
             */

            private int amount;
            /**
             * Like every int field here, it reads 0 when nothing sets it, the same as the example
             * value, so an unset field cannot be told from a real zero.
             */
            private int cardinality;
            /**
             * The example shows 0 here while couponstockid is 10, so this id cannot be assumed to
             * be non-zero.
             */
            private int counponid;
            private int couponstockid;
            /**
             * Held as a long because the example value 1519715235000 is far beyond the int maximum
             * of 2147483647.
             */
            private long createdate;
            private String description;
            /**
             * Kept as a long like createdate, so any sum or difference with it is done in long
             * arithmetic.
             */
            private long invailddate;
            /**
             * A comma-separated string that ends in a comma in the example, "1,3,2,".
             * String.split(",") on it gives three entries, because trailing empty strings are
             * dropped, and the entries are not sorted.
             */
            private String scope;
            private int status;
            private int type;
            /**
             * Typed Object because the example only shows null. Whatever is stored comes back
             * uncast, so callers must check its runtime type before using it.
             */
            private Object userid;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getCardinality() {
                return cardinality;
            }

            public void setCardinality(int cardinality) {
                this.cardinality = cardinality;
            }

            public int getCounponid() {
                return counponid;
            }

            public void setCounponid(int counponid) {
                this.counponid = counponid;
            }

            public int getCouponstockid() {
                return couponstockid;
            }

            public void setCouponstockid(int couponstockid) {
                this.couponstockid = couponstockid;
            }

            public long getCreatedate() {
                return createdate;
            }

            public void setCreatedate(long createdate) {
                this.createdate = createdate;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getInvailddate() {
                return invailddate;
            }

            public void setInvailddate(long invailddate) {
                this.invailddate = invailddate;
            }

            public String getScope() {
                return scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getUserid() {
                return userid;
            }

            public void setUserid(Object userid) {
                this.userid = userid;
            }
        }

        /**
         * Field for field the same as EnablecouponsBean, but a separate type, so an instance
         * cannot be added to the enablecoupons list. Moving a coupon between lists means copying
         * its eleven fields into the other class.
         */
        public static class ExpireAndusedCouponsBean implements Serializable{
            /**
             * amount : 1
             * cardinality : 0
             * counponid : 0
             * couponstockid : 10
             * createdate : 1519715235000
             * description : 测试优惠劵1张,无使用限制,7天有效,有效期后过期,用户在有效期实际使用中优先于过期优惠券
             * invailddate : 86400000
             * scope : 1,3,2,
             * status : 1
             * type : 1
             * userid : null
             */

            private int amount;
            private int cardinality;
            private int counponid;
            private int couponstockid;
            private long createdate;
            private String description;
            /**
             * Same long type as in the other two coupon classes, so copying across needs no
             * narrowing.
             */
            private long invailddate;
            private String scope;
            private int status;
            private int type;
            /**
             * Object here as in the other two classes, so a copy keeps whatever runtime type the
             * value has.
             */
            private Object userid;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getCardinality() {
                return cardinality;
            }

            public void setCardinality(int cardinality) {
                this.cardinality = cardinality;
            }

            public int getCounponid() {
                return counponid;
            }

            public void setCounponid(int counponid) {
                this.counponid = counponid;
            }

            public int getCouponstockid() {
                return couponstockid;
            }

            public void setCouponstockid(int couponstockid) {
                this.couponstockid = couponstockid;
            }

            public long getCreatedate() {
                return createdate;
            }

            public void setCreatedate(long createdate) {
                this.createdate = createdate;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getInvailddate() {
                return invailddate;
            }

            public void setInvailddate(long invailddate) {
                this.invailddate = invailddate;
            }

            public String getScope() {
                return scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getUserid() {
                return userid;
            }

            public void setUserid(Object userid) {
                this.userid = userid;
            }
        }

        /**
         * A third copy of the same field set. A field added or changed in one coupon class has to
         * be repeated in the other two for the three lists to stay alike.
         */
        public static class FailureCouponsBean implements Serializable{
            /**
             * amount : 1
             * cardinality : 0
             * counponid : 0
             * couponstockid : 10
             * createdate : 1519715235000
             * description : 测试优惠劵1张,无使用限制,7天有效,有效期后过期,用户在有效期实际使用中优先于过期优惠券
             * invailddate : 86400000
             * scope : 1,3,2,
             * status : 1
             * type : 1
             * userid : null
             */

            private int amount;
            private int cardinality;
            private int counponid;
            private int couponstockid;
            /**
             * Long for the same range reason as in EnablecouponsBean.
             */
            private long createdate;
            private String description;
            private long invailddate;
            private String scope;
            private int status;
            private int type;
            /**
             * Null in the example, like the other coupon classes' userid.
             */
            private Object userid;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getCardinality() {
                return cardinality;
            }

            public void setCardinality(int cardinality) {
                this.cardinality = cardinality;
            }

            public int getCounponid() {
                return counponid;
            }

            public void setCounponid(int counponid) {
                this.counponid = counponid;
            }

            public int getCouponstockid() {
                return couponstockid;
            }

            public void setCouponstockid(int couponstockid) {
                this.couponstockid = couponstockid;
            }

            public long getCreatedate() {
                return createdate;
            }

            public void setCreatedate(long createdate) {
                this.createdate = createdate;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getInvailddate() {
                return invailddate;
            }

            public void setInvailddate(long invailddate) {
                this.invailddate = invailddate;
            }

            public String getScope() {
                return scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getUserid() {
                return userid;
            }

            /**
             * Stores the reference as given, with no type check.
             */
            public void setUserid(Object userid) {
                this.userid = userid;
            }
        }
    }
}
