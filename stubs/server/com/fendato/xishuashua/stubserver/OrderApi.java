/*
 * Serves cart, order, payment, refund and group endpoints over the shared Store. Orders use status
 * codes 1 unpaid, 2 paid, 3 shipped, 4 received, 7 closed and 8 refunded. ownOrder and userOrders
 * call expire before returning anything, so timed-out orders and failed groups close only when
 * they are next looked up. buildOrder holds stock, and close and the refund endpoint give it back.
 * balancePay is the only caller of paid, which marks the order paid and then joins or opens its
 * group.
 */
package com.fendato.xishuashua.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Cart, orders, payment, refunds and group orders of the stand-in server.
 *
 * WeChat and Alipay pre-orders only answer an order string: the orders stay unpaid, as the payment
 * SDKs answer unpaid here. Balance payment is done for real.
 */
class OrderApi {

    /** How long an order waits for payment before it closes. */
    static final long PAY_WINDOW = 60L * 60 * 1000;
    /** How long the address of a paid order may still be changed. */
    static final long ADDRESS_WINDOW = 2L * 60 * 60 * 1000;
    /** A group order's type: the app shows type 2 as 注册订单 and any other as 拼团订单; its group lists ask with orderType 2. */
    static final int GROUP_ORDER = 4;
    /** The membership package's order, which the app shows as 注册订单. */
    static final int REGISTER_ORDER = 2;

    private final Api api;
    private final Store store;

    OrderApi(Api api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        // ---------------------------------------------------------------- cart
        api.post("shoppingCart/selShoppingCartList", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Store.CartItem c : store.cart) {
                if (c.userId != r.user.userId) {
                    continue;
                }
                Store.Sku k = store.sku(c.cskuId);
                Store.Spu s = store.spuOfSku(c.cskuId);
                if (k == null || s == null) {
                    continue;
                }
                int type = 1;
                if (s.isSale == 3 || s.isSale == 5 || k.restNum <= 0 || (s.saleEndTime != 0 && s.saleEndTime < now)) {
                    type = 3;
                } else if (s.isSale == 2 || s.saleStartTime > now) {
                    type = 2;
                }
                all.add(J.o("cskuId", k.cskuId, "skuId", k.skuId, "cspuId", s.cspuId, "title", s.title,
                        "pic", k.pic == null ? s.pic : k.pic, "num", c.num, "groupPrice", k.groupPrice,
                        "preIncome", k.estimatedReturn, "attributes", J.specs(k.specs), "checked", false,
                        "type", type, "delivery", s.delivery, "limitNum", k.limitNum, "limitMode", k.limitMode,
                        "startSell", s.saleStartTime > 0 ? Store.time(s.saleStartTime) : null));
            }
            return Api.ok(Api.list(Api.slice(all, r)));
        });
        api.post("shoppingCart/addGoodsToShoppingCart", true, r -> {
            Integer cskuId = r.integer("cloudSkuId");
            int num = r.integer("skuNum", 1);
            Store.Sku k = store.sku(cskuId);
            if (k == null) {
                return Api.fail("商品规格不存在");
            }
            if (num <= 0) {
                return Api.fail("数量不正确");
            }
            Store.CartItem item = cartItem(r.user.userId, cskuId);
            int total = num + (item == null ? 0 : item.num);
            if (total > k.restNum) {
                return Api.fail("库存不足");
            }
            if (k.limitMode != 0 && total > k.limitNum) {
                return Api.fail("超出限购数量");
            }
            if (item == null) {
                item = new Store.CartItem();
                item.userId = r.user.userId;
                item.cskuId = cskuId;
                item.addTime = System.currentTimeMillis();
                store.cart.add(0, item);
            }
            item.num = total;
            return Api.ok();
        });
        // sets each named SKU to the count sent; 0 removes it
        api.post("shoppingCart/reduceGoodsFromShoppingCart", true, r -> {
            for (JsonElement e : r.array("paAddShoppingCartDto")) {
                JsonObject dto = e.getAsJsonObject();
                int cskuId = dto.has("cloudSkuId") ? dto.get("cloudSkuId").getAsInt() : 0;
                int num = dto.has("skuNum") ? dto.get("skuNum").getAsInt() : 0;
                Store.CartItem item = cartItem(r.user.userId, cskuId);
                if (item == null) {
                    continue;
                }
                if (num <= 0) {
                    store.cart.remove(item);
                } else {
                    Store.Sku k = store.sku(cskuId);
                    if (k != null && num > k.restNum) {
                        return Api.fail("库存不足");
                    }
                    if (k != null && k.limitMode != 0 && num > k.limitNum) {
                        return Api.fail("超出限购数量");
                    }
                    item.num = num;
                }
            }
            return Api.ok();
        });

        // ---------------------------------------------------------------- building orders
        api.post("paOrder/buildOrder", true, r -> buildOrder(r));

        // ---------------------------------------------------------------- order lists
        api.post("paOrder/orderStatusCountNew", true, r -> {
            int pay = 0, send = 0, receive = 0, received = 0;
            for (Store.Order o : userOrders(r.user)) {
                if (o.xcx == 1) {
                    continue; // counted apart by selXcxOrderCount, as the lists keep them apart
                }
                if (o.status == 1) {
                    pay++;
                } else if (o.status == 2) {
                    send++;
                } else if (o.status == 3) {
                    receive++;
                } else if (o.status == 4) {
                    received++;
                }
            }
            return Api.ok(J.o("waitPayCount", pay, "waitSendCount", send, "waitReceiveCount", receive,
                    "receiveCount", received));
        });
        Api.Handler list = r -> {
            Integer orderType = r.integer("orderType");
            int status = r.integer("status", 0);
            String keyword = r.text("conditionName");
            List<JsonObject> all = new ArrayList<>();
            if (orderType == null && status == 8) {
                // refund-only list: one row per refund
                for (Store.Refund f : store.refunds) {
                    if (f.userId == r.user.userId) {
                        all.add(refundRow(f));
                    }
                }
                return Api.okPageVo(all, r);
            }
            for (Store.Order o : userOrders(r.user)) {
                if (o.xcx == 1) {
                    continue;
                }
                if (orderType != null && orderType != 0 && o.orderType != (orderType == 2 ? GROUP_ORDER : orderType)) {
                    continue;
                }
                if (!keyword.isEmpty() && !matches(o, keyword)) {
                    continue;
                }
                if (!statusMatches(o, status, orderType != null && orderType == 2)) {
                    continue;
                }
                all.add(orderRow(o));
            }
            return Api.okPageVo(all, r);
        };
        api.post("paOrder/selUserAllOrderListNew", true, list);
        api.post("paOrder/selUserAllOrderList", true, list);
        api.post("paOrder/searchUserAllOrderListNew", true, list);
        api.post("paOrder/selXcxOrderCount", true, r -> {
            int n = 0;
            for (Store.Order o : userOrders(r.user)) {
                if (o.xcx == 1 && o.status == 1) {
                    n++;
                }
            }
            return Api.ok(n);
        });
        api.post("paOrder/selXcxOrderList", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Store.Order o : userOrders(r.user)) {
                if (o.xcx == 1 && o.status == 1) { // those still waiting to be paid
                    all.add(orderRow(o));
                }
            }
            return Api.okPageVo(all, r);
        });

        // ---------------------------------------------------------------- one order
        api.post("paOrder/selUserOrderDetail", true, r -> {
            Store.Order o = ownOrder(r, r.text("orderId"));
            if (o == null) {
                return Api.fail("订单不存在");
            }
            return Api.ok(orderDetail(o, null));
        });
        api.post("refund/selUserRefundOrderDetail", true, r -> {
            String id = Api.firstNonEmpty(r.text("refundGroupId"), r.text("orderId"));
            for (Store.Refund f : store.refunds) {
                if (f.refundId.equals(id) && f.userId == r.user.userId) {
                    Store.Order o = store.order(f.orderId);
                    return o == null ? Api.fail("订单不存在") : Api.ok(orderDetail(o, f.subOrderIds));
                }
            }
            Store.Order o = ownOrder(r, id);
            if (o == null) {
                return Api.fail("退款记录不存在");
            }
            List<String> refunded = new ArrayList<>();
            for (Store.OrderLine l : o.lines) {
                if (l.refundId != null) {
                    refunded.add(l.subOrderId);
                }
            }
            return Api.ok(orderDetail(o, refunded));
        });
        api.post("paOrder/cancelUserOrder", true, r -> {
            Store.Order o = ownOrder(r, Api.firstNonEmpty(r.text("orderSupplierId"), r.text("orderId")));
            if (o == null) {
                return Api.fail("订单不存在");
            }
            if (o.status != 1) {
                return Api.fail("该订单不能取消");
            }
            close(o, "用户取消");
            return Api.ok("取消成功");
        });
        api.post("paOrder/delUserOrder", true, r -> {
            Store.Order o = ownOrder(r, Api.firstNonEmpty(r.text("orderSupplierId"), r.text("orderId")));
            if (o == null) {
                return Api.fail("订单不存在");
            }
            if (o.status != 7 && o.status != 100 && o.status != 8 && o.status != 4 && o.status != 9) {
                return Api.fail("该订单不能删除");
            }
            o.deleted = true;
            return Api.ok("删除成功");
        });
        api.post("paOrder/updateOrderAddressByOrderId", true, r -> {
            Store.Order o = ownOrder(r, r.text("orderId"));
            Store.Address a = store.address(r.text("addressId"));
            if (o == null) {
                return Api.fail("订单不存在");
            }
            if (a == null || a.userId != r.user.userId) {
                return Api.fail("地址不存在");
            }
            if (o.status != 1 && !(o.status == 2 && addressWindowLeft(o) > 0)) {
                return Api.fail("当前订单不能修改地址");
            }
            o.address = copy(a);
            return Api.ok("修改成功");
        });
        api.post("paOrder/updateOrderOcrByOrderId", true, r -> {
            Store.Order o = ownOrder(r, r.text("orderId"));
            if (o == null) {
                return Api.fail("订单不存在");
            }
            int ocrId = r.integer("ocrId", 0);
            Store.Ocr ocr = null;
            for (Store.Ocr x : store.ocrs) {
                if (x.ocrId == ocrId && x.userId == r.user.userId) {
                    ocr = x;
                }
            }
            if (ocr == null) {
                return Api.fail("实名信息不存在");
            }
            if (o.status != 1 && o.status != 2) {
                return Api.fail("当前订单不能修改实名信息");
            }
            o.ocrId = ocrId;
            return Api.ok("修改成功");
        });
        // type 1 asks whether the order can be confirmed; type 2 confirms it with the pay password
        api.post("paOrder/orderConfirmReceipt", true, r -> {
            Store.Order o = ownOrder(r, r.text("orderId"));
            if (o == null) {
                return Api.fail("订单不存在");
            }
            if (o.status != 3) {
                return J.o("code", Api.OK, "message", "该订单不能确认收货", "result", false);
            }
            if (r.integer("type", 1) == 1) {
                return J.o("code", Api.OK, "message", "可以确认收货", "result", true);
            }
            if (r.user.payPassword == null) {
                return Api.fail("请先设置支付密码");
            }
            // Only the form of the typed password is checked, not whether it matches the user's
            // stored pay password as a real payment server would check.
            if (!Api.wellFormedPassword(r.text("payPassWord"))) {
                return Api.fail(Api.PAY_PASSWORD_WRONG, "支付密码错误");
            }
            setStatus(o, 4);
            return J.o("code", Api.OK, "message", "确认收货成功", "result", true);
        });

        // ---------------------------------------------------------------- payment
        api.get("paUserAccount/selBalance", true, r -> Api.ok(J.o("balance", r.user.balance)));
        api.get("paUserAccount/selUserAccountByUserId", true, r -> Api.ok(J.o("balance", r.user.balance)));
        api.post("paPay/readyForPay", true, r -> {
            String wrap = r.text("orderWrapId");
            int method = r.integer("payMethod", 1);
            Store.Payment p = new Store.Payment();
            p.payId = store.nextId("P");
            p.userId = r.user.userId;
            p.payMethod = method;
            for (String id : wrap.split("-")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                Store.Order o = ownOrder(r, id.trim());
                if (o == null) {
                    return Api.fail("订单不存在");
                }
                expire(o);
                if (o.status != 1) {
                    return Api.fail("订单已关闭或已支付");
                }
                p.orderIds.add(o.orderId);
                p.amount += o.payAmount;
            }
            if (p.orderIds.isEmpty()) {
                return Api.fail("订单不存在");
            }
            store.payments.put(p.payId, p);
            for (String id : p.orderIds) {
                store.order(id).payId = p.payId;
            }
            int isPayPassword = r.user.payPassword == null ? -1 : 1;
            int isBalance = method == 1 && r.user.balance < p.amount ? -1 : 1;
            return Api.ok(J.o("BoGoodsPayVo", p.amount, "isBalance", isBalance, "isPayPassword", isPayPassword,
                    "payId", p.payId));
        });
        api.post("paPay/balancePay", true, r -> {
            Store.Payment p = store.payments.get(r.text("payId"));
            if (p == null || p.userId != r.user.userId) {
                return Api.fail("支付单不存在");
            }
            if (p.paid) {
                return Api.fail("该订单已支付");
            }
            if (r.user.payPassword == null) {
                return Api.fail("请先设置支付密码");
            }
            // As in confirm receipt, any well-formed password passes here; the stored pay password
            // is only checked for being set.
            if (!Api.wellFormedPassword(r.text("payPassWord"))) {
                return Api.fail(Api.PAY_PASSWORD_WRONG, "支付密码错误");
            }
            for (String id : p.orderIds) {
                Store.Order o = store.order(id);
                if (o == null) {
                    return Api.fail("订单不存在");
                }
                expire(o);
                if (o.status != 1) {
                    return Api.fail("订单已关闭或已支付");
                }
            }
            if (r.user.balance < p.amount) {
                return Api.fail("余额不足");
            }
            r.user.balance -= p.amount;
            p.paid = true;
            p.payMethod = 1;
            p.tradeTime = Store.now();
            for (String id : p.orderIds) {
                paid(store.order(id), "余额支付");
            }
            store.addTrade(r.user, "订单支付", 2, p.amount, "余额支付", String.join("-", p.orderIds));
            return Api.ok();
        });
        api.post("paPay/preOrderForWechatPay", true, r -> {
            Store.Payment p = store.payments.get(r.text("payId"));
            if (p == null || p.userId != r.user.userId) {
                return Api.fail("支付单不存在");
            }
            // The answer carries a fixed app id and partner id and a sign built from the nonce,
            // not a prepay order signed by WeChat Pay. Nothing in this file marks a WeChat payment
            // paid, so these orders stay at status 1 until they expire.
            p.payMethod = 2;
            String nonce = store.randomToken();
            return Api.ok(J.o("orderStr", null, "appId", "WECHAT_APP_ID", "partnerId", "0000000000",
                    "prePayId", "wx" + p.payId, "nonceStr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "STANDIN-" + nonce));
        });
        api.post("paPay/preOrderForAliPay", true, r -> {
            Store.Payment p = store.payments.get(r.text("payId"));
            if (p == null || p.userId != r.user.userId) {
                return Api.fail("支付单不存在");
            }
            p.payMethod = 3;
            // The amount is kept in cents and formatted to yuan, so 12345 becomes "123.45". The
            // app id and sign are fixed placeholders, not an order string signed for Alipay, and
            // the payment is never marked paid from here.
            String orderStr = "app_id=STANDIN&biz_content=" + "{\"out_trade_no\":\"" + p.payId
                    + "\",\"total_amount\":\"" + (p.amount / 100) + "." + String.format("%02d", p.amount % 100)
                    + "\"}&method=alipay.trade.app.pay&sign=STANDIN";
            return Api.ok(J.o("orderStr", orderStr));
        });
        api.get("paPay/selPayStatus", true, r -> {
            Store.Payment p = store.payments.get(r.text("payId"));
            if (p == null || p.userId != r.user.userId) {
                return Api.fail("支付单不存在");
            }
            // the screens name the method from its code: "1" balance, "2" WeChat, any other Alipay
            return Api.ok(J.o("tradeResult", p.paid, "payId", p.payId, "receiver", "喜刷刷商城",
                    "payMethod", String.valueOf(p.payMethod), "amount", p.amount, "tradeTime", p.tradeTime));
        });

        // ---------------------------------------------------------------- refunds
        api.get("refund/selRefundReasonList", true, r -> {
            String[] reasons = {"拍错了/不想要了", "未按约定时间发货", "地址填写错误", "商品价格较贵", "其他原因"};
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < reasons.length; i++) {
                out.add(J.o("reasonId", i + 1, "reason", reasons[i], "select", false));
            }
            return Api.ok(Api.list(out));
        });
        api.post("refund/applyRefund", true, r -> {
            String[] reasons = {"", "拍错了/不想要了", "未按约定时间发货", "地址填写错误", "商品价格较贵", "其他原因"};
            List<String> ids = new ArrayList<>();
            for (JsonElement e : r.array("ids")) {
                ids.add(e.getAsString());
            }
            if (ids.isEmpty()) {
                return Api.fail("请选择退款商品");
            }
            Store.Order o = null;
            List<Store.OrderLine> lines = new ArrayList<>();
            for (String id : ids) {
                Store.Order oo = ownOrder(r, id);
                if (oo == null || (o != null && oo != o)) {
                    return Api.fail("订单不存在");
                }
                o = oo;
                for (Store.OrderLine l : o.lines) {
                    if (l.subOrderId.equals(id)) {
                        if (l.status != 2) {
                            return Api.fail("该商品不能申请退款");
                        }
                        lines.add(l);
                    }
                }
            }
            int reasonId = r.integer("refundReasonId", 5);
            int amount = 0;
            // an order not yet shipped is refunded at once, back to the way it was paid
            for (Store.OrderLine l : lines) {
                amount += l.unitPrice * l.num;
                l.status = 8;
                Store.Sku k = store.sku(l.cskuId);
                if (k != null) {
                    k.restNum += l.num;
                }
            }
            boolean allRefunded = true;
            for (Store.OrderLine l : o.lines) {
                allRefunded &= l.status == 8;
            }
            if (allRefunded) {
                amount += o.freightAmount;
                o.status = 8; // the app shows 8 and 9 as 已退款, 6 as 已完成
                o.closeTime = Store.now();
                o.closeRemark = "退款成功";
            }
            Store.Refund f = refund(o, lines, reasonId > 0 && reasonId < reasons.length ? reasons[reasonId] : "其他原因", amount);
            f.reasonId = reasonId;
            return Api.ok(f.refundId);
        });

        // ---------------------------------------------------------------- group orders
        api.post("paGroupInfo/selMyGroup", true, r -> {
            int underWay = 0, pay = 0, send = 0, receive = 0, todaySum = 0, todayAmount = 0;
            String today = Store.now().substring(0, 10);
            for (Store.Order o : userOrders(r.user)) {
                if (o.orderType != GROUP_ORDER) {
                    continue;
                }
                Store.Group g = o.groupInfoId == null ? null : store.group(o.groupInfoId);
                if (o.status == 1) {
                    pay++;
                } else if (o.status == 2 && g != null && g.status == 1) {
                    underWay++;
                } else if (o.status == 2) {
                    send++;
                } else if (o.status == 3) {
                    receive++;
                }
                if (o.payTime != null && o.payTime.startsWith(today)) {
                    todaySum++;
                    todayAmount += o.payAmount;
                }
            }
            return Api.ok(J.o("nickName", r.user.nickName, "userAvatar", r.user.avatar, "todayGroupSum", todaySum,
                    "todayGroupTotalAmount", todayAmount, "boGroupOrderStatusCountVo",
                    J.o("underWayCount", underWay, "waitPayCount", pay, "waitSendCount", send, "waitReceiveCount", receive)));
        });
        api.post("paGroupInfo/selGroupDetail", true, r -> {
            Store.Group g = store.group(r.text("groupInfoId"));
            Store.Order o = r.text("orderId").isEmpty() ? null : ownOrder(r, r.text("orderId"));
            if (g == null && o != null && o.groupInfoId != null) {
                g = store.group(o.groupInfoId);
            }
            if (g == null) {
                return Api.fail("拼团不存在");
            }
            Store.Activity a = store.activity(g.cspuActivityId);
            Store.Spu s = store.spu(g.cloudSpuId);
            Store.User head = store.userById(g.headId);
            List<JsonObject> members = new ArrayList<>();
            for (Integer id : g.memberIds) {
                Store.User m = store.userById(id);
                members.add(J.o("memberAvatar", m == null ? null : m.avatar));
            }
            int need = a == null ? 0 : Math.max(0, a.groupNum - 1 - g.memberIds.size());
            JsonObject address = null;
            if (o != null && o.address != null) {
                address = J.o("province", o.address.province, "city", o.address.city, "district", o.address.district,
                        "detail", o.address.detail, "tel", o.address.tel);
            }
            return Api.ok(J.o("surplusNumber", need, "downTime", Math.max(0, g.endTime - System.currentTimeMillis()),
                    "boActivityGroupInfoVo", J.o("groupInfoId", g.groupInfoId, "groupInfoStatus", g.status,
                            "groupInfoNum", a == null ? 0 : a.groupNum, "succeedTime", g.succeedTime),
                    "bgGroupDetailGoodsInfoVos", J.o("cspuId", g.cloudSpuId, "goodsName", s == null ? null : s.title),
                    "paAddressVo", address, "boGroupHeadInfoVo", J.o("headAvatar", head == null ? null : head.avatar),
                    "boGroupMemberInfoVos", Api.list(members)));
        });
    }

    // ------------------------------------------------------------------ building

    private JsonObject buildOrder(Req r) {
        Store.User u = r.user;
        Store.Address address = store.address(r.text("addressId"));
        if (address == null || address.userId != u.userId) {
            return Api.fail("请选择收货地址");
        }
        Set<Integer> lack = new HashSet<>();
        Set<Integer> closed = new HashSet<>();
        Set<Integer> overLimit = new HashSet<>();
        Set<Integer> register = new HashSet<>();
        List<Store.OrderLine> lines = new ArrayList<>();
        int isGroupOrder = r.integer("isGroupOrder", 2);
        JsonObject groupDto = r.object("paGroupOrderInfoDto");
        Store.Activity activity = null;
        if (isGroupOrder == 1 && groupDto != null && groupDto.has("cspuActivityId")) {
            activity = store.activity(groupDto.get("cspuActivityId").getAsInt());
            if (activity == null) {
                return Api.fail("拼团活动不存在");
            }
        }
        boolean alone = activity != null && groupDto.has("isAlonebBuy") && groupDto.get("isAlonebBuy").getAsInt() == 1;
        long now = System.currentTimeMillis();
        boolean needsIdentity = false;
        boolean registerOrder = false;
        for (JsonElement e : r.array("orderItems")) {
            JsonObject item = e.getAsJsonObject();
            int cskuId = item.has("cloudSkuId") ? item.get("cloudSkuId").getAsInt() : 0;
            int num = item.has("skuNum") ? item.get("skuNum").getAsInt() : 0;
            Store.Sku k = store.sku(cskuId);
            Store.Spu s = store.spuOfSku(cskuId);
            if (k == null || s == null || num <= 0) {
                return Api.fail("商品规格不存在");
            }
            if (s.isSale == 3 || s.isSale == 5 || s.saleStartTime > now || (s.saleEndTime != 0 && s.saleEndTime < now)) {
                closed.add(s.cspuId);
            } else if (k.restNum < num) {
                lack.add(s.cspuId);
            } else if (k.limitMode != 0 && new GoodsApi(api).boughtCount(u.userId, cskuId) + num > k.limitNum) {
                overLimit.add(s.cspuId);
            }
            if (s.isRegister == 1) {
                registerOrder = true;
                if (u.registered == 1) {
                    register.add(s.cspuId);
                }
            }
            if (s.foreignGoods == 1) {
                needsIdentity = true;
            }
            Store.OrderLine l = new Store.OrderLine();
            l.cspuId = s.cspuId;
            l.cskuId = cskuId;
            l.title = s.title;
            l.pic = k.pic == null ? s.pic : k.pic;
            l.specs = k.specs;
            l.num = num;
            boolean atActivity = activity != null && activity.cloudSpuId == s.cspuId;
            // bought alone, a group goods costs its single-buy price (the SKU's originalPrice, as the app shows it)
            l.unitPrice = atActivity ? (alone ? k.originalPrice : activity.activityPrice) : k.groupPrice;
            l.freight = k.freight;
            l.estimateProfit = (atActivity && !alone ? activity.estimatedReturn : k.estimatedReturn) * num;
            lines.add(l);
        }
        if (lines.isEmpty()) {
            return Api.fail("请选择商品");
        }
        if (!lack.isEmpty() || !closed.isEmpty() || !overLimit.isEmpty() || !register.isEmpty()) {
            String msg = !register.isEmpty() ? "您已注册成功，无需再次购买" : !overLimit.isEmpty() ? "超出限购数量"
                    : !lack.isEmpty() ? "商品库存不足" : "商品已下架";
            return Api.ok(J.o("buildResultCode", 1, "buildErrMsg", msg, "registerGoodsCSpuIds", register,
                    "overLimitNumCSpudIds", overLimit, "goodsCloseCSpudIds", closed, "lackGoodsCSpuIds", lack,
                    "orderWrapId", null, "remainPayTime", 0));
        }
        int ocrId = r.integer("ocrId", 0);
        if (needsIdentity && ocrId <= 0) {
            return Api.ok(J.o("buildResultCode", 2, "buildErrMsg", "跨境商品需要填写实名信息", "orderWrapId", null,
                    "remainPayTime", 0));
        }
        Store.Order o = new Store.Order();
        o.orderId = store.nextId("O");
        o.userId = u.userId;
        o.orderType = activity != null ? GROUP_ORDER : registerOrder ? REGISTER_ORDER : 1;
        o.status = 1;
        o.address = copy(address);
        o.createMillis = now;
        o.createTime = Store.time(now);
        o.remark = r.text("mark");
        o.ocrId = ocrId;
        int n = 1;
        for (Store.OrderLine l : lines) {
            l.subOrderId = o.orderId + "-" + n++;
            l.status = 1;
            o.productAmount += l.unitPrice * l.num;
            o.freightAmount = Math.max(o.freightAmount, l.freight);
            // stock is held from now; a cancelled or closed order gives it back
            store.sku(l.cskuId).restNum -= l.num;
        }
        o.lines = lines;
        o.payAmount = o.productAmount + o.freightAmount;
        if (activity != null) {
            o.cspuActivityId = activity.cspuActivityId;
            o.isAlonebBuy = alone ? 1 : 0;
            String groupInfoId = groupDto.has("groupInfoId") && !groupDto.get("groupInfoId").isJsonNull()
                    ? groupDto.get("groupInfoId").getAsString() : "";
            o.groupInfoId = groupInfoId.isEmpty() ? null : groupInfoId;
        }
        store.orders.add(0, o);
        if (r.body.has("needCleanShopCart") && r.body.get("needCleanShopCart").getAsBoolean()) {
            Set<Integer> ids = new HashSet<>();
            for (JsonElement e : r.array("cloudSkuIds")) {
                ids.add(e.getAsInt());
            }
            for (Store.OrderLine l : lines) {
                ids.add(l.cskuId);
            }
            List<Store.CartItem> gone = new ArrayList<>();
            for (Store.CartItem c : store.cart) {
                if (c.userId == u.userId && ids.contains(c.cskuId)) {
                    gone.add(c);
                }
            }
            store.cart.removeAll(gone);
        }
        return Api.ok(J.o("buildResultCode", 0, "buildErrMsg", null, "registerGoodsCSpuIds", null,
                "overLimitNumCSpudIds", null, "goodsCloseCSpudIds", null, "lackGoodsCSpuIds", null,
                "orderWrapId", o.orderId, "remainPayTime", PAY_WINDOW));
    }

    // ------------------------------------------------------------------ state changes

    private void paid(Store.Order o, String payType) {
        o.payTime = Store.now();
        o.payType = payType;
        setStatus(o, 2);
        for (Store.OrderLine l : o.lines) {
            Store.Spu s = store.spu(l.cspuId);
            if (s != null) {
                s.saleNum += l.num;
            }
        }
        Store.User u = store.userById(o.userId);
        if (o.orderType == REGISTER_ORDER && u != null) {
            u.registered = 1;
        }
        if (o.orderType == GROUP_ORDER) {
            joinGroup(o, u);
        }
    }

    private void joinGroup(Store.Order o, Store.User u) {
        Store.Activity a = store.activity(o.cspuActivityId);
        Store.Group g = o.groupInfoId == null ? null : store.group(o.groupInfoId);
        long now = System.currentTimeMillis();
        if (o.isAlonebBuy == 1 || g == null || g.status != 1 || g.endTime < now) {
            g = new Store.Group();
            g.isAlonebBuy = o.isAlonebBuy;
            g.groupInfoId = store.nextId("G");
            g.cspuActivityId = o.cspuActivityId;
            g.cloudSpuId = o.lines.get(0).cspuId;
            g.cskuId = o.lines.get(0).cskuId;
            g.headId = u.userId;
            g.createTime = now;
            g.endTime = now + (a == null ? 24L * 3600 * 1000 : a.groupLife);
            store.groups.add(0, g);
        } else if (g.headId != u.userId && !g.memberIds.contains(u.userId)) {
            g.memberIds.add(u.userId);
        }
        o.groupInfoId = g.groupInfoId;
        if (g.isAlonebBuy == 1 || a != null && 1 + g.memberIds.size() >= a.groupNum) {
            g.status = 2;
            g.succeedTime = Store.now();
        }
    }

    private void close(Store.Order o, String remark) {
        setStatus(o, 7);
        o.closeTime = Store.now();
        o.closeRemark = remark;
        for (Store.OrderLine l : o.lines) {
            Store.Sku k = store.sku(l.cskuId);
            if (k != null) {
                k.restNum += l.num;
            }
        }
    }

    /**
     * Closes an unpaid order whose payment time has run out; a group whose time ran out unfilled
     * fails, and each of its paid orders closes with its payment refunded.
     */
    void expire(Store.Order o) {
        if (o.status == 1 && System.currentTimeMillis() - o.createMillis > PAY_WINDOW) {
            close(o, "超时未支付");
        }
        Store.Group g = o.groupInfoId == null ? null : store.group(o.groupInfoId);
        if (g != null && g.status == 1 && g.endTime < System.currentTimeMillis()) {
            g.status = 3;
            for (Store.Order m : store.orders) {
                if (g.groupInfoId.equals(m.groupInfoId) && m.status == 2) {
                    close(m, "拼团失败");
                    refund(m, m.lines, "拼团失败", m.payAmount);
                }
            }
        }
    }

    /** A refund of the order's lines, done at once: the amount goes back the way it was paid. */
    private Store.Refund refund(Store.Order o, List<Store.OrderLine> lines, String reason, int amount) {
        Store.Refund f = new Store.Refund();
        f.refundId = store.nextId("R");
        f.orderId = o.orderId;
        f.userId = o.userId;
        f.reason = reason;
        f.amount = amount;
        f.status = 2;
        f.createTime = f.doneTime = Store.now();
        for (Store.OrderLine l : lines) {
            f.subOrderIds.add(l.subOrderId);
            l.refundStatus = 2;
            l.refundId = f.refundId;
        }
        store.refunds.add(0, f);
        Store.User u = store.userById(o.userId);
        if (u != null && "余额支付".equals(o.payType)) {
            u.balance += f.amount;
            store.addTrade(u, "退款", 1, f.amount, "余额", o.orderId);
        }
        return f;
    }

    void setStatus(Store.Order o, int status) {
        o.status = status;
        for (Store.OrderLine l : o.lines) {
            if (l.status != 8 && l.status != 9 && l.status != 5) {
                l.status = status;
            }
        }
    }

    // ------------------------------------------------------------------ look-ups

    private Store.CartItem cartItem(int userId, Integer cskuId) {
        for (Store.CartItem c : store.cart) {
            if (c.userId == userId && cskuId != null && c.cskuId == cskuId) {
                return c;
            }
        }
        return null;
    }

    List<Store.Order> userOrders(Store.User u) {
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.userId == u.userId && !o.deleted) {
                expire(o);
                out.add(o);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.createMillis, a.createMillis));
        return out;
    }

    Store.Order ownOrder(Req r, String id) {
        Store.Order o = store.order(id);
        if (o == null || o.userId != r.user.userId) {
            return null;
        }
        expire(o);
        return o;
    }

    private boolean matches(Store.Order o, String keyword) {
        if (o.orderId.contains(keyword)) {
            return true;
        }
        for (Store.OrderLine l : o.lines) {
            if (l.title.contains(keyword) || l.subOrderId.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Normal tabs: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 received. Group tabs: 0 all,
     * 1 to pay, 91 group forming, 2 to ship, 3 to receive (the tabs' order: 全部, 待付款, 拼团中, 待发货, 已成团,待收货).
     */
    private boolean statusMatches(Store.Order o, int status, boolean group) {
        if (status == 0) {
            return true;
        }
        Store.Group g = o.groupInfoId == null ? null : store.group(o.groupInfoId);
        if (group) {
            switch (status) {
                case 1:
                    return o.status == 1;
                case 91:
                    return o.status == 2 && g != null && g.status == 1;
                case 2:
                    return o.status == 2 && (g == null || g.status != 1);
                default:
                    return o.status == status;
            }
        }
        return o.status == status;
    }

    /** A paid group order whose group still waits for members: 91 (拼团中) in the group lists and the detail. */
    private boolean forming(Store.Order o) {
        Store.Group g = o.groupInfoId == null ? null : store.group(o.groupInfoId);
        return o.orderType == GROUP_ORDER && o.status == 2 && g != null && g.status == 1;
    }

    static String statusName(Store.Order o) {
        switch (o.status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "已收货";
            case 5:
                return "售后中";
            case 8:
                return "已退款";
            case 7:
                return "已关闭";
            case 9:
                return "售后中";
            default:
                return "";
        }
    }

    long addressWindowLeft(Store.Order o) {
        if (o.payTime == null) {
            return 0;
        }
        try {
            long paid = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.payTime).getTime();
            return Math.max(0, paid + ADDRESS_WINDOW - System.currentTimeMillis());
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static Store.Address copy(Store.Address a) {
        Store.Address c = StubServer.GSON.fromJson(StubServer.GSON.toJson(a), Store.Address.class);
        return c;
    }

    // ------------------------------------------------------------------ shapes

    /** OrdersBean.ResultBean */
    JsonObject orderRow(Store.Order o) {
        List<JsonObject> vos = new ArrayList<>();
        int count = 0;
        for (Store.OrderLine l : o.lines) {
            count += l.num;
            vos.add(lineRow(o, l));
        }
        Store.Group g = o.groupInfoId == null ? null : store.group(o.groupInfoId);
        Store.Activity a = store.activity(o.cspuActivityId);
        JsonObject groupVo = null;
        int surplus = 0;
        if (g != null) {
            Store.User head = store.userById(g.headId);
            surplus = a == null ? 0 : Math.max(0, a.groupNum - 1 - g.memberIds.size());
            groupVo = J.o("groupInfoId", g.groupInfoId, "headId", g.headId, "headName", head == null ? null : head.nickName,
                    "memberId", null, "memberName", null, "groupInfoStatus", g.status, "status", g.status,
                    "groupInfoTypeId", a == null ? 0 : a.cspuActivityId, "groupInfoTypeName", a == null ? null : a.activityName,
                    "groupInfoNum", a == null ? 0 : a.groupNum, "closeType", 0, "succeedTime", g.succeedTime,
                    "createTime", Store.time(g.createTime), "createBy", head == null ? null : head.nickName,
                    "lastUpdateTime", Store.time(g.createTime), "updateBy", null, "version", null, "isAlonebBuy", g.isAlonebBuy);
        }
        boolean refund = false;
        for (Store.OrderLine l : o.lines) {
            refund |= l.refundId != null;
        }
        boolean forming = forming(o);
        return J.o("isChecked", false, "isRefund", refund ? 1 : 0,
                "countDownTime", o.status == 1 ? (int) Math.max(0, o.createMillis + PAY_WINDOW - System.currentTimeMillis()) : 0,
                "type", o.orderType, "orderWrapId", o.orderId, "skuCount", count, "buyerOrSeller", 1,
                "status", forming ? 91 : o.status, "statusName", forming ? "拼团中" : statusName(o), "totalAmount", o.productAmount,
                "totalFreight", o.freightAmount, "orderVoList", Api.list(vos), "boActivityGroupInfoVo", groupVo,
                "groupInfoId", o.groupInfoId, "xcxUserId", 0, "cspuId", o.lines.get(0).cspuId, "payTime", o.payTime,
                "groupSurplusNum", surplus);
    }

    private JsonObject lineRow(Store.Order o, Store.OrderLine l) {
        JsonObject sku = J.o("groupPrice", l.unitPrice, "cskuid", l.cskuId, "bprice", l.unitPrice,
                "isRegister", o.orderType == REGISTER_ORDER ? 1 : 0, "pic", l.pic, "title", l.title, "aprice", l.unitPrice,
                "rowAmount", l.estimateProfit, "specList", J.specs(l.specs), "goodsHostUrl", l.pic);
        return J.o("orderid", l.subOrderId, "addressid", o.address == null ? null : o.address.addressId,
                "ordersupplierid", l.subOrderId, "userid", o.userId, "xcxuserid", 0, "supplierid", 1, "companyid", 1,
                "skuid", l.cskuId, "totalfreight", l.freight, "status", l.status, "cskuid", l.cskuId, "skunum", l.num,
                "unitprice", l.unitPrice, "stockmoveid", null, "isbalance", l.status == 4 ? "2" : "1",
                "orderwrapid", o.orderId, "isdelete", "0", "createtime", o.createTime, "lastupdatetime", o.createTime,
                "boCskuInfoVo", sku, "isSubChecked", false);
    }

    /** One row of the refund-only list, in the order list's shape. */
    private JsonObject refundRow(Store.Refund f) {
        Store.Order o = store.order(f.orderId);
        JsonObject row = orderRow(o);
        List<JsonObject> vos = new ArrayList<>();
        int amount = 0;
        for (Store.OrderLine l : o.lines) {
            if (f.subOrderIds.contains(l.subOrderId)) {
                vos.add(lineRow(o, l));
                amount += l.unitPrice * l.num;
            }
        }
        row.add("orderVoList", Api.list(vos));
        row.addProperty("orderWrapId", f.refundId);
        row.addProperty("isRefund", 1);
        row.addProperty("status", 8);
        row.addProperty("statusName", f.status == 2 ? "退款成功" : f.status == 3 ? "退款关闭" : "退款中");
        row.addProperty("totalAmount", amount);
        row.addProperty("totalFreight", 0);
        return row;
    }

    /** OrderDetailBean.ResultBean; only names the sub-orders in onlyLines when given. */
    JsonObject orderDetail(Store.Order o, List<String> onlyLines) {
        int goodsNum = 0;
        List<JsonObject> subs = new ArrayList<>();
        for (Store.OrderLine l : o.lines) {
            if (onlyLines != null && !onlyLines.contains(l.subOrderId)) {
                continue;
            }
            goodsNum += l.num;
            Store.AfterSale as = null;
            for (Store.AfterSale x : store.afterSales) {
                if (!x.deleted && l.subOrderId.equals(x.subOrderId)) {
                    as = x;
                }
            }
            int afterStatus = afterStatus(as);
            JsonObject refundVo = null;
            if (l.refundId != null) {
                for (Store.Refund f : store.refunds) {
                    if (f.refundId.equals(l.refundId)) {
                        refundVo = J.o("refundId", f.refundId, "status", f.status, "refundAmount", l.unitPrice * l.num,
                                "createTime", f.createTime, "doneTime", f.doneTime, "refundReasonStr", f.reason,
                                "refundDispositon", "原路退回");
                    }
                }
            }
            boolean received = l.status == 4 || l.status == 5 || l.status == 6;
            subs.add(J.o("subOrderId", l.subOrderId, "goodsPicUrl", l.pic, "goodsName", l.title, "goodsNum", l.num,
                    "goodsUnitPrice", l.unitPrice, "goodsCSpuId", l.cspuId, "goodsCSkuId", l.cskuId,
                    "goodsSpecs", J.specs(l.specs), "subOrderAmount", l.unitPrice * l.num, "subOrderFreight", l.freight,
                    "subOrderEstimateProfit", l.estimateProfit, "subOrderStatus", l.status,
                    "subOrderIsbalance", l.status == 4 ? 2 : 1, "afterStatus", afterStatus,
                    "isAfterSale", received && afterStatus == 0 ? 1 : 0, "isGoodsAfterSale", 0,
                    "subOrderCanBeRefund", l.status == 2, "benefitTime", null,
                    "afterSaleId", as == null ? null : as.afterSaleId, "buyerOrSeller", 1, "refundVos", refundVo));
        }
        List<JsonObject> logistics = new ArrayList<>();
        for (Store.Logistics lg : o.logistics) {
            logistics.add(logisticsVo(lg.subOrderId, lg));
        }
        Store.Address a = o.address;
        JsonObject address = a == null ? null : J.o("addressId", a.addressId, "name", a.name, "tel", a.tel,
                "province", a.province, "city", a.city, "district", a.district, "detail", a.detail);
        JsonObject groupVo = null;
        Store.Group g = o.groupInfoId == null ? null : store.group(o.groupInfoId);
        if (g != null || o.orderType == GROUP_ORDER) {
            // an unpaid order that opens a group has none yet: its buyer heads the places still to fill
            Store.Activity act = store.activity(g == null ? o.cspuActivityId : g.cspuActivityId);
            Store.User head = store.userById(g == null ? o.userId : g.headId);
            List<JsonObject> members = new ArrayList<>();
            for (Integer id : g == null ? Collections.<Integer>emptyList() : g.memberIds) {
                Store.User m = store.userById(id);
                members.add(J.o("memberAvatar", m == null ? null : m.avatar));
            }
            groupVo = J.o("downTime", g == null ? 0 : Math.max(0, g.endTime - System.currentTimeMillis()),
                    "surplusNumber", act == null ? 0 : Math.max(0, act.groupNum - 1 - members.size()),
                    "boActivityGroupInfoVo", J.o("groupInfoId", o.groupInfoId, "isAlonebBuy", g == null ? o.isAlonebBuy : g.isAlonebBuy,
                            "succeedTime", g == null ? null : g.succeedTime),
                    "boGroupHeadInfoVo", J.o("headAvatar", head == null ? null : head.avatar),
                    "boGroupMemberInfoVos", Api.list(members));
        }
        JsonObject info = J.o("orderId", o.orderId, "orderType", o.orderType, "orderStatus", forming(o) ? 91 : o.status,
                "buyerOrSeller", 1, "ocrId", o.ocrId, "orderAmount", o.productAmount, "orderFreight", o.freightAmount,
                "orderGoodsNum", goodsNum, "orderCreateTime", o.createTime, "orderPayTime", o.payTime,
                "payType", o.payType, "orderSource", "APP", "orderRemark", o.remark, "closeTime", o.closeTime,
                "closeRemark", o.closeRemark, "xcxUserNickName", null, "xcxAvatar", null,
                "countDownTime", o.status == 1 ? Math.max(0, o.createMillis + PAY_WINDOW - System.currentTimeMillis()) : 0,
                "modifyAddressExpireTime", o.status == 2 ? addressWindowLeft(o) : 0);
        return J.o("paOrderInfoVo", info, "paAddressVo", address, "paSubOrderInfoVo", Api.list(subs),
                "paLogisticsVo", Api.list(logistics), "boGroupInfoVo", groupVo);
    }

    /**
     * The order detail's after-sale progress: 0 none (or closed, so a new one may be made),
     * 1 waiting for review, 2 send the goods back, 3 waiting for the platform to receive,
     * 4 platform handles it, 5 done.
     */
    static int afterStatus(Store.AfterSale a) {
        if (a == null) {
            return 0;
        }
        switch (a.status) {
            case 1:
                return 1;
            case 4:
            case 7:
                return 2;
            case 10:
                return 3;
            case 5:
            case 6:
            case 8:
            case 11:
            case 12:
                return 4;
            case 14:
                return 5;
            default:
                return 0;
        }
    }

    /** The platform ships a paid order (tests play the platform): status 3 with a waybill for each sub-order. */
    boolean ship(String orderId) {
        Store.Order o = store.order(orderId);
        if (o == null || o.status != 2) {
            return false;
        }
        for (Store.OrderLine l : o.lines) { // a parcel for each sub-order
            Store.Logistics lg = new Store.Logistics();
            lg.subOrderId = l.subOrderId;
            // Each parcel gets a fixed courier, a random ten-digit waybill and a single pickup
            // event, with no tracking data from a real carrier.
            lg.deliveryCompany = "顺丰速运";
            lg.deliveryNo = "SF" + store.randomDigits(10);
            lg.createTime = Store.now();
            lg.events.add(new Store.Spec(lg.createTime, "【深圳】已揽收"));
            o.logistics.add(lg);
        }
        setStatus(o, 3);
        return true;
    }

    static JsonObject logisticsVo(String orderId, Store.Logistics lg) {
        List<JsonObject> events = new ArrayList<>();
        for (int i = lg.events.size() - 1; i >= 0; i--) {
            events.add(J.o("time", lg.events.get(i).key, "status", lg.events.get(i).value));
        }
        String state = lg.events.isEmpty() ? "0" : lg.events.get(lg.events.size() - 1).value.contains("签收") ? "3" : "1";
        return J.o("orderId", orderId, "deliveryCompany", lg.deliveryCompany, "deliveryNo", lg.deliveryNo,
                "createTime", lg.createTime, "result", J.o("deliverystatus", state, "expPhone", "95338", "list", Api.list(events)));
    }
}
