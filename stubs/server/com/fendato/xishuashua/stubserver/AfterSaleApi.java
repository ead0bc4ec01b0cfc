/*
 * Serves the after-sale routes that register() installs on the shared Api. Those routes read and
 * change the Store's after-sale records and the order lines they point at, looking records up only
 * among the requesting user's own. Applying sets the record to 1 and its line to 5, cancelling
 * sets 2 and puts the line back to 4, and entering a return waybill moves 4 or 7 to 10. approve
 * moves 1 to 4 (5 for type 2) and 5, 10 or 11 to 14, setting the line to 9 and crediting a
 * balance-paid return refund. Each of these changes appends a string-array history row that the
 * negotiation and logistics routes read back.
 */
package com.fendato.xishuashua.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sales (exchange, reissue, return and refund) of the stand-in server. An application starts
 * at status 1 (waiting for the platform's review); the platform side is not the app's, so tests
 * move it on with {@link StubServer#approveAfterSale(String)}.
 *
 * Statuses (as the app's after-sale detail reads them): 1 waiting for review, 2 cancelled by the
 * user, 3 refused, 4 approved (send the goods back), 5 approved (platform handles it), 10 goods
 * sent back, 11 platform received the goods, 14 done.
 */
class AfterSaleApi {

    static final String[] TYPES = {"", "换货", "补发", "退货退款"};
    static final String PLATFORM_NAME = "喜刷刷售后中心";
    static final String PLATFORM_TEL = "400-000-0000";
    static final String PLATFORM_ADDRESS = "广东省深圳市南山区";
    static final String PLATFORM_DETAIL = "科技园南区 售后仓 1 号";

    private final Api api;
    private final Store store;

    AfterSaleApi(Api api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("paAfterSale/selAllAfterSaleType", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 1; i < TYPES.length; i++) {
                out.add(J.o("afterSaleTypeId", i, "title", TYPES[i]));
            }
            return Api.ok(Api.list(out));
        });
        api.get("paAfterSale/selAllAfterSaleReasonByAfterSaleTypeId", true, r -> {
            int type = r.integer("afterSaleTypeId", 1);
            List<JsonObject> out = new ArrayList<>();
            for (Object[] reason : reasons(type)) {
                out.add(J.o("afterSaleReasonId", reason[0], "title", reason[1], "checked", false));
            }
            return Api.ok(Api.list(out));
        });
        api.get("paAfterSale/selOrderHistoryByOrderId", true, r -> {
            Store.Order o = ownOrder(r, r.text("orderId"));
            Store.OrderLine l = line(o, r.text("orderId"));
            if (o == null || l == null) {
                return Api.fail("订单不存在");
            }
            Store.Address a = o.address;
            return Api.ok(J.o("orderId", l.subOrderId, "goodsCspuId", l.cspuId, "goodsCskuId", l.cskuId,
                    "cspuName", l.title, "cskuPicurl", l.pic, "goodsNum", l.num, "goodsGroupPrice", l.unitPrice,
                    "goodsSkuValue", J.specs(l.specs), "addressId", a == null ? null : a.addressId,
                    "addressName", a == null ? null : a.name, "addressPhone", a == null ? null : a.tel,
                    "addressDetial", a == null ? null : a.province + a.city + a.district + a.detail,
                    "orderPrice", l.unitPrice * l.num, "orderfreghit", l.freight,
                    "orderUserName", a == null ? null : a.name, "orderUserTel", a == null ? null : a.tel));
        });
        api.post("paAfterSale/addAfterSale", true, r -> {
            Store.Order o = ownOrder(r, r.text("orderId"));
            Store.OrderLine l = line(o, r.text("orderId"));
            if (o == null || l == null) {
                return Api.fail("订单不存在");
            }
            if (l.status != 4 && l.status != 6) {
                return Api.fail("该商品当前不能申请售后");
            }
            for (Store.AfterSale x : store.afterSales) {
                if (!x.deleted && l.subOrderId.equals(x.subOrderId) && open(x)) {
                    return Api.fail("该商品已有售后申请在处理中");
                }
            }
            Store.AfterSale a = new Store.AfterSale();
            a.afterSaleId = store.nextId("A");
            a.orderId = o.orderId;
            a.subOrderId = l.subOrderId;
            a.userId = r.user.userId;
            a.createTime = Store.now();
            a.createMillis = System.currentTimeMillis();
            String err = fill(a, r, l);
            if (err != null) {
                return Api.fail(err);
            }
            a.status = 1;
            l.status = 5;
            l.afterSaleId = a.afterSaleId;
            history(a, 1, r.user, "提交了" + TYPES[a.afterSaleTypeId] + "申请：" + reasonTitle(a));
            store.afterSales.add(0, a);
            return Api.ok(a.afterSaleId);
        });
        api.post("paAfterSale/modAfterSaleInfoByAfterSaleId", true, r -> {
            Store.AfterSale a = own(r, r.text("afterSaleId"));
            if (a == null) {
                return Api.fail("售后申请不存在");
            }
            if (a.status != 1 && a.status != 2 && a.status != 3) {
                return Api.fail("当前售后申请不能修改");
            }
            Store.Order o = store.order(a.subOrderId);
            String err = fill(a, r, line(o, a.subOrderId));
            if (err != null) {
                return Api.fail(err);
            }
            a.status = 1;
            Store.OrderLine l = line(o, a.subOrderId);
            if (l != null) {
                l.status = 5;
            }
            history(a, 1, r.user, "修改了售后申请：" + reasonTitle(a));
            return Api.ok(a.afterSaleId);
        });
        // the user cancels the application
        api.post("paAfterSale/delAfterSale", true, r -> {
            Store.AfterSale a = own(r, r.text("afterSaleId"));
            if (a == null) {
                return Api.fail("售后申请不存在");
            }
            if (!open(a) || a.status == 11) {
                return Api.fail("当前售后申请不能撤销");
            }
            a.status = 2;
            Store.OrderLine l = line(store.order(a.subOrderId), a.subOrderId);
            if (l != null) {
                l.status = 4;
            }
            history(a, 1, r.user, "撤销了售后申请");
            return J.o("code", Api.OK, "message", "撤销成功", "result", "撤销成功");
        });
        api.post("paAfterSale/addLogisticsList", true, r -> {
            Store.AfterSale a = own(r, r.text("afterSaleId"));
            if (a == null) {
                return Api.fail("售后申请不存在");
            }
            if (a.status != 4 && a.status != 7) {
                return Api.fail("当前售后申请不需要回寄商品");
            }
            if (r.text("deliveryCompany").isEmpty() || r.text("deliveryNo").isEmpty()) {
                return Api.fail("请填写物流公司和运单号");
            }
            a.deliveryCompany = r.text("deliveryCompany");
            a.deliveryNo = r.text("deliveryNo");
            a.logisticsPrice = r.integer("logisticsPrice", 0);
            List<String> urls = new ArrayList<>();
            for (JsonElement e : r.array("fileUrls")) {
                urls.add(e.getAsString());
            }
            a.status = 10;
            history(a, 1, r.user, "已回寄商品：" + a.deliveryCompany + " " + a.deliveryNo
                    + (r.text("remark").isEmpty() ? "" : "，" + r.text("remark")), 2, urls);
            return J.o("code", Api.OK, "message", "提交成功", "result", "提交成功");
        });
        api.get("paAfterSale/selAfterSaleInfoByAfterSaleId", true, r -> {
            Store.AfterSale a = own(r, r.text("afterSaleId"));
            if (a == null) {
                return Api.fail("售后申请不存在");
            }
            Store.Order o = store.order(a.subOrderId);
            Store.OrderLine l = line(o, a.subOrderId);
            Store.Address addr = a.addressId == null ? null : store.address(a.addressId);
            Store.Sku ex = a.cskuId == 0 ? null : store.sku(a.cskuId);
            return Api.ok(J.o("afterSaleId", a.afterSaleId, "orderId", a.subOrderId, "orderCspuId", l.cspuId,
                    "orderCskuId", l.cskuId, "orderCspuName", l.title, "orderCskuPic", l.pic, "orderCskuNum", l.num,
                    "orderGroupPrice", l.unitPrice, "orderCskuValue", J.specs(l.specs), "identification", 1,
                    "addressId", a.addressId, "addressName", addr == null ? null : addr.name,
                    "addressTel", addr == null ? null : addr.tel, "addresscity", addr == null ? null : addr.province + addr.city,
                    "addressdistrict", addr == null ? null : addr.district, "addressdetail", addr == null ? null : addr.detail,
                    "format", a.format, "urlList", J.o("url", a.urls), "description", a.description,
                    "afterSaleReasonId", a.afterSaleReasonId, "afterSaleReason", reasonTitle(a), "cskuId", a.cskuId,
                    "exchangeNum", a.exchangeNum, "exchangeSkuValue", ex == null ? null : J.specs(ex.specs),
                    "alipayName", a.alipayName, "alipayNum", a.alipayNum, "missingQuantity", a.goodsNum,
                    "orderUserTel", a.orderUserTel, "orderUserName", a.orderUserName,
                    "refundAmount", l.unitPrice * Math.max(1, a.goodsNum)));
        });
        api.get("paAfterSale/selAfterSaleList", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Store.AfterSale a : store.afterSales) {
                if (a.deleted || a.userId != r.user.userId) {
                    continue;
                }
                Store.OrderLine l = line(store.order(a.subOrderId), a.subOrderId);
                if (l == null) {
                    continue;
                }
                all.add(J.o("afterSaleId", a.afterSaleId, "orderPic", l.pic, "orderName", l.title, "orderNum", l.num,
                        "orderPrice", l.unitPrice, "status", a.status, "identification", 1,
                        "time", a.status == 4 ? a.createMillis + 7L * 24 * 3600 * 1000 : 0,
                        "afterSaleTypeId", a.afterSaleTypeId, "orderSkuValue", J.specs(l.specs)));
            }
            return Api.okPage(all, r);
        });
        api.get("paAfterSale/selAfterSaleDetail", true, r -> {
            Store.AfterSale a = own(r, r.text("afterSaleId"));
            if (a == null) {
                return Api.fail("售后申请不存在");
            }
            Store.OrderLine l = line(store.order(a.subOrderId), a.subOrderId);
            long deadline = a.createMillis + 7L * 24 * 3600 * 1000 - System.currentTimeMillis();
            int count = 0;
            for (Store.AfterSale x : store.afterSales) {
                if (a.subOrderId.equals(x.subOrderId)) {
                    count++;
                }
            }
            JsonObject order = J.o("orderId", a.subOrderId, "afterSaleId", a.afterSaleId, "createTime", a.createTime,
                    "cskuPic", l.pic, "cspuName", l.title, "goodsNum", l.num, "goodsPrice", l.unitPrice,
                    "cspuPrice", l.unitPrice, "logisticsFreight", l.freight,
                    "refundAmount", a.afterSaleTypeId == 3 ? l.unitPrice * Math.max(1, a.goodsNum) : null,
                    "isFreightIncluded", 2, "exchangeNum", a.exchangeNum, "exchangeReason", reasonTitle(a),
                    "skuValue", J.specs(l.specs));
            return Api.ok(J.o("status", a.status, "afterSaleTypeId", a.afterSaleTypeId,
                    "afterSaleReasonId", a.afterSaleReasonId, "identification", 1, "source", 1,
                    "processingTime", Math.max(0, deadline), "refuseReason", null, "platformRemark", null,
                    "platformName", PLATFORM_NAME, "platformTel", PLATFORM_TEL, "platformAddres", PLATFORM_ADDRESS,
                    "platformDetail", PLATFORM_DETAIL, "deliveryNo", a.deliveryNo, "deliveryCompany", a.deliveryCompany,
                    "refundPlace", "原路退回", "logisticsSubsidy", 0, "subsidyAmount", 0,
                    "boAfterSaleDetailOrderInfoVO", order,
                    "boAfterSaleTimeAndCountVO", J.o("num", count, "isTimeOut", deadline < 0 ? 1 : 0)));
        });
        api.get("paAfterSale/selNegotiationHistoryByafterSaleId", true, r -> {
            Store.AfterSale a = own(r, r.text("afterSaleId"));
            if (a == null) {
                return Api.fail("售后申请不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (int i = a.history.size() - 1; i >= 0; i--) {
                String[] h = a.history.get(i);
                List<String> urls = new ArrayList<>();
                for (int k = 6; k < h.length; k++) {
                    urls.add(h[k]);
                }
                out.add(J.o("mark", Integer.parseInt(h[0]), "createBy", h[1], "avatar", h[2], "createTime", h[3],
                        "description", h[4], "boAfterSaleFileVO", urls.isEmpty() ? null
                                : J.o("format", Integer.parseInt(h[5]), "url", J.o("url", urls))));
            }
            return Api.ok(Api.list(out));
        });
        api.get("paAfterSale/selOrderInfoByOrderId", true, r -> {
            Store.Order o = ownOrder(r, r.text("orderId"));
            if (o == null) {
                return Api.fail("订单不存在");
            }
            return Api.ok(new OrderApi(api).orderDetail(o, null));
        });
        api.get("paAfterSale/selAfterSaleLogisticsInfo", true, r -> {
            String no = r.text("deliveryNo");
            Store.Order o = ownOrder(r, r.text("orderId"));
            Store.AfterSale a = null;
            for (Store.AfterSale x : store.afterSales) {
                if (x.userId == r.user.userId && no.equals(x.deliveryNo)) {
                    a = x;
                }
            }
            Store.OrderLine l = a != null ? line(store.order(a.subOrderId), a.subOrderId)
                    : o != null ? line(o, r.text("orderId")) : null;
            if (l == null && o != null && !o.lines.isEmpty()) {
                l = o.lines.get(0);
            }
            if (l == null) {
                return Api.fail("物流信息不存在");
            }
            List<JsonObject> events = new ArrayList<>();
            String company = a == null ? null : a.deliveryCompany;
            String time = null;
            if (a != null) { // the parcel sent back: sent with its waybill, signed for when the platform next moved it on
                for (String[] h : a.history) {
                    if (h[4].startsWith("已回寄商品")) {
                        time = h[3];
                        events.add(J.o("time", time, "status", "已揽收"));
                    } else if (time != null && "3".equals(h[0]) && events.size() == 1) {
                        events.add(0, J.o("time", h[3], "status", "已签收"));
                    }
                }
            } else if (o != null) {
                for (Store.Logistics lg : o.logistics) {
                    if (lg.deliveryNo.equals(no)) {
                        company = lg.deliveryCompany;
                        time = lg.createTime;
                        for (int i = lg.events.size() - 1; i >= 0; i--) {
                            events.add(J.o("time", lg.events.get(i).key, "status", lg.events.get(i).value));
                        }
                    }
                }
            }
            return Api.ok(J.o("orderGoodsPicUrl", l.pic, "orderGoodsName", l.title, "orderGoodsNum", l.num,
                    "orderGoodsSkuValue", J.specs(l.specs), "deliveryNo", no, "deliveryCompany", company,
                    "deliveryTime", time, "detail", J.o("deliverystatus", events.isEmpty() ? "0"
                            : events.get(0).get("status").getAsString().contains("签收") ? "3" : "1",
                            "expName", company, "expPhone", "95338", "list", Api.list(events))));
        });
        api.get("paAfterSale/selAfterSalePieChart", true, r -> {
            long today = MoneyApi.startOfDay(System.currentTimeMillis());
            long month = MoneyApi.startOfMonth(today);
            int[] c = new int[14];
            for (Store.AfterSale a : store.afterSales) {
                if (a.userId != r.user.userId || a.createMillis < month) {
                    continue;
                }
                c[0]++;
                if (a.status == 2 || a.status == 3 || a.status == 9 || a.status == 13) {
                    c[1]++;
                }
                if (a.status == 14 && a.afterSaleTypeId == 1) {
                    c[2]++;
                }
                if (a.status == 5 || a.status == 6 || a.status == 8) {
                    c[4]++;
                }
                if (a.status == 11 || a.status == 12) {
                    c[5]++;
                }
                if (a.status == 1) {
                    c[6]++;
                }
                if (a.status == 14 && a.afterSaleTypeId == 3) {
                    c[7]++;
                }
                if (a.status == 14 && a.afterSaleTypeId == 2) {
                    c[8]++;
                }
                if (a.status == 10) {
                    c[9]++;
                }
                if (a.createMillis >= today) {
                    c[a.afterSaleTypeId == 1 ? 10 : a.afterSaleTypeId == 3 ? 12 : 13]++;
                }
            }
            int refundsThisMonth = 0;
            int refundsToday = 0;
            for (Store.Refund f : store.refunds) {
                long t = MoneyApi.millis(f.createTime);
                if (f.userId == r.user.userId && t >= month) {
                    refundsThisMonth++;
                    if (t >= today) {
                        refundsToday++;
                    }
                }
            }
            return Api.ok(J.o("monthApplication", c[0], "monthClose", c[1], "monthExchangeSuccess", c[2],
                    "monthOnlyRefund", refundsThisMonth, "monthPlatformDealWith", c[4], "monthPlatformReceipt", c[5],
                    "monthPlatformReview", c[6], "monthRefundsSuccess", c[7], "monthReissueSuccess", c[8],
                    "monthUserSendBack", c[9], "todayExchange", c[10], "todayOnlyRefund", refundsToday,
                    "todayRefunds", c[12], "todayReissue", c[13]));
        });
    }

    // ------------------------------------------------------------------ platform side (tests)

    /**
     * The platform approves an application: exchange and return go to "send the goods back" (4),
     * reissue to "platform handles it" (5); an application whose goods came back is finished
     * (14). Answers false when there is nothing to move on.
     */
    boolean approve(String afterSaleId) {
        Store.AfterSale a = null;
        for (Store.AfterSale x : store.afterSales) {
            if (x.afterSaleId.equals(afterSaleId)) {
                a = x;
            }
        }
        if (a == null) {
            return false;
        }
        Store.User platform = null;
        if (a.status == 1) {
            a.status = a.afterSaleTypeId == 2 ? 5 : 4;
            history(a, 3, platform, "平台已同意您的售后申请");
            return true;
        }
        if (a.status == 10 || a.status == 11 || a.status == 5) {
            a.status = 14;
            Store.Order o = store.order(a.subOrderId);
            Store.OrderLine l = line(o, a.subOrderId);
            if (l != null) {
                l.status = 9;
                if (a.afterSaleTypeId == 3) {
                    int amount = l.unitPrice * Math.max(1, a.goodsNum);
                    Store.User u = store.userById(a.userId);
                    if (u != null && "余额支付".equals(o.payType)) {
                        u.balance += amount;
                        store.addTrade(u, "售后退款", 1, amount, "余额", o.orderId);
                    }
                }
            }
            history(a, 3, platform, "售后已完成");
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ helpers

    private static Object[][] reasons(int type) {
        if (type == 1) {
            return new Object[][]{{14, "商品质量问题"}, {15, "商品与描述不符"}, {16, "尺码/规格不合适"}, {17, "其他原因"}};
        }
        if (type == 2) {
            return new Object[][]{{20, "少件/漏发"}, {21, "赠品未收到"}, {22, "其他原因"}};
        }
        return new Object[][]{{18, "商品质量问题"}, {19, "商品与描述不符"}, {23, "不想要了"}, {24, "其他原因"}};
    }

    private static String reasonTitle(Store.AfterSale a) {
        for (Object[] reason : reasons(a.afterSaleTypeId)) {
            if ((Integer) reason[0] == a.afterSaleReasonId) {
                return (String) reason[1];
            }
        }
        return "其他原因";
    }

    private String fill(Store.AfterSale a, Req r, Store.OrderLine l) {
        int type = r.integer("afterSaleTypeId", 0);
        if (type < 1 || type > 3) {
            return "请选择售后类型";
        }
        int reason = r.integer("afterSaleReasonId", 0);
        boolean known = false;
        for (Object[] x : reasons(type)) {
            known |= (Integer) x[0] == reason;
        }
        if (!known) {
            return "请选择售后原因";
        }
        int num = r.integer("goodsNum", 1);
        if (l != null && (num < 0 || num > l.num)) {
            return "数量不正确";
        }
        if (type == 3 && (r.text("alipayName").isEmpty() || r.text("alipayNum").isEmpty()) && r.str("alipayName") != null) {
            return "请填写退款账户";
        }
        a.afterSaleTypeId = type;
        a.afterSaleReasonId = reason;
        a.format = r.integer("format", 2);
        a.urls = new ArrayList<>();
        for (JsonElement e : r.array("fileUrls")) {
            a.urls.add(e.getAsString());
        }
        a.goodsNum = num;
        a.cskuId = r.integer("cskuId", 0);
        a.exchangeNum = r.integer("exchangeNum", 0);
        a.description = r.text("exchangeRemark");
        a.addressId = r.str("addressId");
        a.alipayName = r.str("alipayName");
        a.alipayNum = r.str("alipayNum");
        a.orderUserName = r.str("orderUserName");
        a.orderUserTel = r.str("orderUserTel");
        return null;
    }

    private void history(Store.AfterSale a, int mark, Store.User u, String text) {
        history(a, mark, u, text, a.format, mark == 1 && a.history.isEmpty() ? a.urls : new ArrayList<String>());
    }

    /** A negotiation entry: mark (1 user, 3 platform), who, avatar, time, text, file format, files. */
    private void history(Store.AfterSale a, int mark, Store.User u, String text, int format, List<String> urls) {
        List<String> row = new ArrayList<>();
        row.add(String.valueOf(mark));
        row.add(u == null ? PLATFORM_NAME : u.nickName);
        row.add(u == null ? null : u.avatar);
        row.add(Store.now());
        row.add(text);
        row.add(String.valueOf(format));
        row.addAll(urls);
        a.history.add(row.toArray(new String[0]));
    }

    private static boolean open(Store.AfterSale a) {
        return a.status != 2 && a.status != 3 && a.status != 9 && a.status != 13 && a.status != 14;
    }

    private Store.AfterSale own(Req r, String id) {
        for (Store.AfterSale a : store.afterSales) {
            if (!a.deleted && a.afterSaleId.equals(id) && a.userId == r.user.userId) {
                return a;
            }
        }
        return null;
    }

    private Store.Order ownOrder(Req r, String id) {
        Store.Order o = store.order(id);
        return o == null || o.userId != r.user.userId ? null : o;
    }

    static Store.OrderLine line(Store.Order o, String subOrderId) {
        if (o == null) {
            return null;
        }
        for (Store.OrderLine l : o.lines) {
            if (l.subOrderId.equals(subOrderId)) {
                return l;
            }
        }
        return o.lines.size() == 1 && o.orderId.equals(subOrderId) ? o.lines.get(0) : null;
    }
}
