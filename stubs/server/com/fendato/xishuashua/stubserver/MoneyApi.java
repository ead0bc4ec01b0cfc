package com.fendato.xishuashua.stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Income, points, balance ledger, withdrawals, bank cards, team and sales rankings of the
 * stand-in server. Figures are worked out from the store's orders and records.
 */
class MoneyApi {

    /** Withdrawal fee: per mille of the amount, plus a fixed part in cents. */
    static final int POUNDAGE_PER_MILLE = 6;
    static final int OUTER_FEE = 100;

    private final Api api;
    private final Store store;

    MoneyApi(Api api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        // ---------------------------------------------------------------- home figures
        api.get("paUser/selectAppUserHomeInfo", true, r -> Api.ok(own(only(stats(r.user), "userId", "amongNumber"), r.user)));
        api.get("paUser/selectAppUserTeamInfo", true, r -> Api.ok(own(only(stats(r.user), "invitationCode", "amongNumber"), r.user)));
        api.get("paUser/selectAppUserTeamPersonInfo", true, r -> {
            Store.User t = store.userById(r.integer("targetId"));
            if (t == null || !(t.userId == r.user.userId || store.wholeTeam(r.user.userId).contains(t))) {
                return Api.fail("该用户不在您的团队中");
            }
            return Api.ok(only(stats(t), "invitationCode"));
        });
        // typeId 1 direct / 2 not direct; queryDayId 5 today, 6 this month; or startTime..endTime
        api.post("paUser/selectAppNewUserInfo", true, r -> {
            int typeId = r.integer("typeId", 1);
            Integer day = r.integer("queryDayId");
            Long start = r.longValue("startTime");
            Long end = r.longValue("endTime");
            List<Store.User> direct = store.directTeam(r.user.userId);
            List<Store.User> pool = new ArrayList<>();
            if (typeId == 2) {
                for (Store.User u : store.wholeTeam(r.user.userId)) {
                    if (!direct.contains(u)) {
                        pool.add(u);
                    }
                }
            } else {
                pool.addAll(direct);
            }
            long from = 0;
            long to = Long.MAX_VALUE;
            if (day != null && day == 5) {
                from = startOfDay(System.currentTimeMillis());
            } else if (day != null && day == 6) {
                from = startOfMonth(System.currentTimeMillis());
            } else if (start != null && start > 0) {
                from = start;
                // the end date counts whole
                to = end == null || end <= 0 ? Long.MAX_VALUE : startOfDay(end) + 24L * 3600 * 1000 - 1;
            }
            List<JsonObject> all = new ArrayList<>();
            for (Store.User u : pool) {
                long reg = millis(u.registerTime);
                if (reg >= from && reg <= to) {
                    all.add(only(stats(u), "invitationCode"));
                }
            }
            return Api.okPageVo(all, r);
        });
        api.get("paUser/selTeamInfoBySuperiorId", true, r -> {
            Integer id = r.integer("userId");
            List<JsonObject> all = new ArrayList<>();
            for (Store.User u : store.directTeam(id == null ? r.user.userId : id)) {
                all.add(only(stats(u), "invitationCode"));
            }
            return Api.ok(Api.list(all));
        });
        Api.Handler rank = r -> {
            int type = r.integer("type", 1);
            long now = System.currentTimeMillis();
            long from;
            long to = now;
            if (type == 1) {
                to = startOfDay(now);
                from = to - 24L * 3600 * 1000;
            } else if (type == 2) {
                from = startOfDay(now);
            } else if (type == 3) {
                from = now - 7L * 24 * 3600 * 1000;
            } else {
                from = now - 30L * 24 * 3600 * 1000;
            }
            List<Store.User> pool = new ArrayList<>(store.wholeTeam(r.user.userId));
            pool.add(r.user);
            final long f = from;
            final long t = to;
            List<Store.User> sorted = new ArrayList<>(pool);
            Collections.sort(sorted, (a, b) -> Integer.compare(sales(b.userId, f, t), sales(a.userId, f, t)));
            // amongNumber is the place in the ranking; the first page starts with the asker's own row
            List<JsonObject> all = new ArrayList<>();
            JsonObject mine = null;
            for (Store.User u : sorted) {
                JsonObject o = only(stats(u), "invitationCode");
                o.addProperty("sales", sales(u.userId, f, t));
                o.addProperty("amongNumber", all.size() + 1);
                if (u == r.user) {
                    mine = o.deepCopy();
                }
                all.add(o);
            }
            JsonObject page = Api.okPageVo(all, r);
            if (r.pageNum() == 1) {
                com.google.gson.JsonArray first = new com.google.gson.JsonArray();
                first.add(mine);
                first.addAll(page.getAsJsonArray("result"));
                page.add("result", first);
            }
            return page;
        };
        api.post("paUser/selectAppBoldUserTeamRank", true, rank);
        api.post("paUser/selectAppBoldUserDriveRank", true, rank);
        api.post("paUser/selectAppMajorUserRank", true, rank);
        api.post("paUser/selectAppSmallBoldPersonDriveRank", true, rank);
        api.post("paUser/selectAppSmallBoldTeamDriveRank", true, rank);
        api.post("paUser/selectAppSmallBoldUserDriveRank", true, rank);
        api.get("paUserTeam/selectMangerConfigEnable", true, r ->
                J.o("code", Api.OK, "message", "成功", "result", store.directTeam(r.user.userId).isEmpty() ? "0" : "1"));
        api.get("paPersonCenter/invitationPoster", true, r -> {
            List<String> posters = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                posters.add(store.host + StubServer.FILES_PATH + "seed/invite-poster-" + i + "-" + r.user.inviteCode + ".png");
            }
            return Api.ok(J.o("list", posters, "appDownloadUrl", store.seed.appDownloadUrl,
                    "invitationCode", r.user.inviteCode));
        });

        // ---------------------------------------------------------------- income (收益)
        api.get("paBenefit/selAppUserHomeBenefitInfo", true, r -> Api.ok(benefitSummary(r.user, System.currentTimeMillis())));
        api.get("paBenefit/selAppUserMonthBenefitInfo", true, r -> {
            long q = queryTime(r);
            JsonObject o = benefitSummary(r.user, q);
            long from = startOfMonth(q);
            long to = nextMonth(from);
            o.addProperty("monthPersonBenefit", benefitSum(r.user.userId, 1, 1, 1, from, to));
            o.addProperty("monthTeamBenefit", benefitSum(r.user.userId, 1, 1, 2, from, to));
            o.addProperty("reportDate", new SimpleDateFormat("yyyy-MM").format(from));
            return Api.ok(o);
        });
        api.get("paBenefit/selectAppUserMonthBenefitReport", true, r -> {
            long from = startOfMonth(queryTime(r));
            long to = Math.min(nextMonth(from), System.currentTimeMillis());
            List<JsonObject> all = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            for (long d = startOfDay(to); d >= from; d -= 24L * 3600 * 1000) {
                int in = benefitSum(r.user.userId, 1, 1, 0, d, d + 24L * 3600 * 1000);
                if (in == 0) {
                    continue;
                }
                all.add(J.o("reportDate", day.format(d), "orderTime", day.format(d), "stayBenefit", 0,
                        "yetBenefit", in, "yetRefundBenefit", 0, "stayTotalBenefit", 0, "yetTotalBenefit", in,
                        "yetTotalRefundBenefit", 0));
            }
            return Api.okPage(all, r);
        });
        api.post("paBenefit/selectAppUserDayBenefitInfo", true, r -> {
            long d = startOfDay(queryTime(r));
            // the app's filter codes: 11, 12 and 14 order income (asked at the user's own level: own orders,
            // rebateType 1; at level 11 by a level 10 or 12 user, 管理收益: the team's, 2), 13 注册满额奖励 (3),
            // 15 and 16 推荐注册 (4); none or 0 all
            Integer code = r.integer("rebateType");
            Integer level = r.integer("buyerLevel");
            int rebateType = code == null || code == 0 ? 0 : code == 13 ? 3 : code >= 15 ? 4
                    : level != null && level != r.user.buyerLevel ? 2 : 1;
            List<JsonObject> all = new ArrayList<>();
            for (Store.Benefit b : store.benefits) {
                long t = millis(b.tradeTime);
                if (b.userId != r.user.userId || b.typeId != 1 || b.flow != 1 || t < d || t >= d + 24L * 3600 * 1000) {
                    continue;
                }
                if (rebateType != 0 && b.rebateType != rebateType) {
                    continue;
                }
                Store.Order o = store.order(b.orderId);
                JsonObject row = benefitSummary(r.user, d);
                row.addProperty("yetTotalBenefit", row.get("yetBenefit").getAsInt());
                row.addProperty("stayTotalBenefit", 0);
                row.addProperty("yetTotalRefundBenefit", 0);
                row.addProperty("reportDate", b.tradeTime.substring(0, 10));
                row.addProperty("benefitId", b.tradeId);
                row.addProperty("benefitName", b.tradeName);
                row.addProperty("settleStatus", 1);
                row.addProperty("orderId", b.orderId);
                row.add("orderPrice", J.tree(o == null ? null : o.payAmount));
                row.addProperty("rawAmount", b.tradeMoney);
                row.addProperty("amount", b.tradeMoney);
                row.addProperty("orderTime", o == null ? b.tradeTime : o.createTime);
                row.addProperty("settleTime", b.tradeTime);
                all.add(row);
            }
            return Api.okPageVo(all, r);
        });
        api.get("paBenefit/selectAppUserDayBenefitInfoDetail", true, r -> {
            Store.Benefit b = benefit(r.user, r.text("benefitId"));
            if (b == null) {
                return Api.fail("记录不存在");
            }
            Store.Order o = store.order(b.orderId);
            Store.User buyer = o == null ? null : store.userById(o.userId);
            JsonObject row = benefitSummary(r.user, millis(b.tradeTime));
            row.addProperty("yetTotalBenefit", row.get("yetBenefit").getAsInt());
            row.addProperty("stayTotalBenefit", 0);
            row.addProperty("yetTotalRefundBenefit", 0);
            row.addProperty("reportDate", b.tradeTime.substring(0, 10));
            row.addProperty("benefitId", b.tradeId);
            row.addProperty("registerTime", buyer == null ? null : buyer.registerTime);
            row.addProperty("buyerName", buyer == null ? null : buyer.nickName);
            row.addProperty("rebateType", b.rebateType);
            row.addProperty("benefitName", b.tradeName);
            row.addProperty("settleStatus", 1);
            row.addProperty("orderId", b.orderId);
            row.addProperty("orderPrice", o == null ? 0 : o.payAmount);
            row.addProperty("rawAmount", b.tradeMoney);
            row.addProperty("amount", b.tradeMoney);
            row.addProperty("orderTime", o == null ? b.tradeTime : o.createTime);
            row.addProperty("settleTime", b.tradeTime);
            return Api.ok(row);
        });
        // typeId 0 all, 1 in, 2 out (income records)
        api.get("paBenefit/selAppUserBenefitTradeInfo", true, r -> Api.okPage(benefitRows(r.user, 1, r.integer("typeId", 0)), r));
        // typeId 1 in, 2 out (points records)
        api.get("paBenefit/selAppUserScoreTradeInfo", true, r -> Api.okPage(benefitRows(r.user, 2, r.integer("typeId", 0)), r));
        api.get("paBenefit/selAppUserBenefitTradeInfoDetail", true, r -> {
            Store.Benefit b = benefit(r.user, r.text("tradeId"));
            if (b == null) {
                return Api.fail("记录不存在");
            }
            return Api.ok(J.o("tradeName", b.tradeName, "amount", b.tradeMoney, "flow", b.flow,
                    "createTime", b.tradeTime, "afterBalance", b.afterBalance, "orderId", b.orderId));
        });
        // rolls income out to the balance
        api.post("paBenefit/updateAppUserBenefitRollOut", true, r -> {
            int money = r.integer("follOutMoney", 0);
            if (money <= 0) {
                return Api.fail("请输入转出金额");
            }
            if (money > r.user.benefit) {
                return Api.fail("可转出收益不足");
            }
            r.user.benefit -= money;
            r.user.balance += money;
            store.addBenefit(r.user, 1, "转出至余额", 2, money, null);
            store.addTrade(r.user, "收益转入", 1, money, "收益转入", null);
            return J.o("code", Api.OK, "message", "转出成功", "result", "转出成功");
        });
        // redeems points into the balance
        api.post("paBenefit/updateAppUserScoreExchange", true, r -> {
            int money = r.integer("convertMoney", 0);
            if (money <= 0) {
                return Api.fail("请输入兑换数量");
            }
            if (money > r.user.score) {
                return Api.fail("可兑换积分不足");
            }
            r.user.score -= money;
            r.user.balance += money;
            store.addBenefit(r.user, 2, "积分兑换", 2, money, null);
            store.addTrade(r.user, "积分兑换", 1, money, "积分兑换", null);
            return J.o("code", Api.OK, "message", "兑换成功", "result", "兑换成功");
        });
        api.get("paBenefit/selAppUserHomeScoreInfo", true, r -> Api.ok(scoreSummary(r.user, System.currentTimeMillis())));
        api.get("paBenefit/selAppUserMonthScoreInfo", true, r -> {
            JsonObject o = scoreSummary(r.user, queryTime(r));
            // type 1 asks for the team's month points (团队月度积分, rebateType 4); 2, 3 and 5 (levels 10, 11, 12)
            // for the recommendation points (推荐奖励积分, rebateType 3)
            long month = startOfMonth(queryTime(r));
            int kind = benefitSum(r.user.userId, 2, 1, r.integer("type", 1) == 1 ? 4 : 3, month, nextMonth(month));
            for (String figure : new String[] {"toMonthForecast", "yetScore", "yetScores", "basicScore"}) {
                o.addProperty(figure, kind);
            }
            List<JsonObject> kinds = new ArrayList<>();
            // consigneeScore: the month's sales (yuan), base points and identity points, joined by "-"
            int sales = teamSales(r.user, month, nextMonth(month));
            kinds.add(J.o("rankName", r.user.rankName, "consigneeScore", String.format(java.util.Locale.US, "%d.%02d-%d-%d",
                    sales / 100, sales % 100, o.get("basicScore").getAsInt(), o.get("rankScore").getAsInt())));
            o.add("kindRankScoreMap", Api.list(kinds));
            o.addProperty("rawScore", o.get("toMonthForecast").getAsInt());
            return Api.ok(o);
        });
        api.get("paBenefit/selectAppUserMonthScoreReport", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            long from = startOfMonth(queryTime(r));
            for (int i = 0; i < 6; i++) {
                JsonObject o = scoreSummary(r.user, from);
                o.add("kindRankScoreMap", com.google.gson.JsonNull.INSTANCE);
                all.add(o);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(from);
                c.add(Calendar.MONTH, -1);
                from = c.getTimeInMillis();
            }
            return Api.okPageVo(all, r);
        });
        api.get("paBenefit/selAppUserSalesTarget", true, r -> {
            long now = System.currentTimeMillis();
            int month = teamSales(r.user, startOfMonth(now), now);
            List<JsonObject> list = new ArrayList<>();
            int[][] targets = {{1, 1000000, 3}, {2, 3000000, 5}, {3, 5000000, 8}, {5, 10000000, 10}};
            // the level's own target (2, 3 and 5 for levels 10, 11 and 12); level 10 also the team's (1)
            int own = r.user.buyerLevel == 10 ? 2 : r.user.buyerLevel == 11 ? 3 : 5;
            for (int[] t : targets) {
                if (t[0] == own || (t[0] == 1 && r.user.buyerLevel == 10)) {
                    list.add(J.o("typeId", t[0], "currentSales", month, "targetSales", t[1], "forecastRatio", t[2]));
                }
            }
            return Api.ok(Api.list(list));
        });
        Api.Handler salesKind = r -> {
            long q = queryTime(r);
            long from = startOfMonth(q);
            long to = nextMonth(from);
            long today = startOfDay(System.currentTimeMillis());
            Store.User u = r.user;
            int person = sales(u.userId, from, to);
            int team = teamSales(u, from, to) - person;
            int personCount = orderCount(u.userId, from, to, 0);
            int teamCount = 0;
            for (Store.User m : store.wholeTeam(u.userId)) {
                teamCount += orderCount(m.userId, from, to, 0);
            }
            // the app shows staySend/stayDe as 待发货 (status 2) and stayPut/stayOf as 待收货 (status 3)
            JsonObject all = J.o("userId", u.userId, "todayPersonWinNumber", orderCount(u.userId, today, Long.MAX_VALUE, 0),
                    "todayTeamWinNumber", 0, "totalSales", teamSales(u, 0, Long.MAX_VALUE), "monthTotalSales", person + team,
                    "monthPersonSales", person, "monthTeamSales", team, "monthCompleteSales", salesWithStatus(u.userId, from, to, 4),
                    "monthRefundSales", salesWithStatus(u.userId, from, to, 8), "monthWinTotalNum", personCount + teamCount, "monthPersonNum", personCount,
                    "monthTeamNum", teamCount, "stayOfGoodsNum", orderCount(u.userId, from, to, 3),
                    "stayDeGoodsNum", orderCount(u.userId, from, to, 2), "completeGoodsNum", orderCount(u.userId, from, to, 4),
                    "receivedNum", orderCount(u.userId, from, to, 4), "refundGoodsNum", orderCount(u.userId, from, to, 8),
                    "haveSignForSales", salesWithStatus(u.userId, from, to, 4), "stayPutGoodSales", salesWithStatus(u.userId, from, to, 3),
                    "staySendGoodSales", salesWithStatus(u.userId, from, to, 2));
            if (r.path.endsWith("CountKind")) {
                return Api.ok(only(all, "haveSignForSales", "stayPutGoodSales", "staySendGoodSales"));
            }
            return Api.ok(all);
        };
        api.get("paBenefit/selAppUserOrderSalesKind", true, salesKind);
        api.get("paBenefit/selAppUserOrderCountKind", true, salesKind);

        // ---------------------------------------------------------------- balance ledger
        // flow "0" all, "1" in, "2" out; beginTime names the month
        api.get("paUserAccount/selAppUserTrade", true, r -> {
            int flow = r.integer("flow", 0);
            long from = startOfMonth(queryTime(r, "beginTime"));
            long to = nextMonth(from);
            List<JsonObject> all = new ArrayList<>();
            for (Store.Trade t : store.trades) {
                long when = millis(t.createTime);
                if (t.userId == r.user.userId && (flow == 0 || t.flow == flow) && when >= from && when < to) {
                    all.add(J.o("userTradeId", t.userTradeId, "tradeType", t.tradeType, "flow", t.flow, "amount", t.amount,
                            "balance", t.balance, "payType", t.payType, "createTime", t.createTime));
                }
            }
            return Api.okPage(all, r);
        });
        api.get("paUserAccount/selDisburseAndIncome", true, r -> {
            long from = startOfMonth(queryTime(r, "beginTime"));
            long to = nextMonth(from);
            int in = 0, out = 0;
            for (Store.Trade t : store.trades) {
                long when = millis(t.createTime);
                if (t.userId == r.user.userId && when >= from && when < to) {
                    if (t.flow == 1) {
                        in += t.amount;
                    } else {
                        out += t.amount;
                    }
                }
            }
            return Api.ok(J.o("disburse", out, "income", in));
        });

        // ---------------------------------------------------------------- withdrawal
        api.get("paChenCoin/queryAppUserBalanceRollOutWay", true, r ->
                Api.ok(J.o("rollOutWay", 1, "isBindingCard", cards(r.user).isEmpty() ? -1 : 1)));
        api.get("paChenCoin/queryAppUserChenCoinRollOutWay", true, r ->
                Api.ok(J.o("rollOutWay", 3, "isBindingCard", cards(r.user).isEmpty() ? -1 : 1)));
        api.get("paChenCoin/queryAppUserChenCoinRollOutRate", true, r -> {
            Store.BankCard card = defaultCard(r.user);
            return Api.ok(J.o("poundageFee", POUNDAGE_PER_MILLE, "outerFee", OUTER_FEE,
                    "bankId", card == null ? null : Integer.valueOf(card.id), "cardIcon", card == null ? null : card.bankPic,
                    "bankName", card == null ? null : card.bankName, "cardNumber", card == null ? null : card.cardNumber,
                    "cardholder", card == null ? null : card.cardholder));
        });
        // step 1 checks the amount, step 2 confirms the card
        api.post("paChenCoin/chenCoinSubmitCheck", true, r -> {
            JsonObject err = checkWithdrawal(r);
            if (err != null) {
                return err;
            }
            return J.o("code", Api.OK, "message", "校验通过", "result", String.valueOf(r.integer("stepId", 1)));
        });
        // step 3: with the SMS code, the withdrawal is made
        api.post("paChenCoin/modifyUserBalanceRollOutBankCard", true, r -> {
            JsonObject err = checkWithdrawal(r);
            if (err != null) {
                return err;
            }
            String phone = r.text("mobile").isEmpty() ? r.user.tel : r.text("mobile");
            if (!store.smsMatches(phone, r.text("checkCode"), r.text("codeKey"))) {
                return Api.fail(100008, "验证码错误");
            }
            int amount = r.integer("expendChenCoin", 0);
            Store.BankCard card = card(r.user, String.valueOf(r.integer("bankId", 0)));
            Store.Withdrawal w = new Store.Withdrawal();
            w.transferAccountId = store.nextId("W");
            w.userId = r.user.userId;
            w.amount = amount;
            w.fee = r.integer("serviceFee", 0);
            w.createTime = Store.now();
            w.bankCardId = card.cardNumber;
            w.bankName = card.bankName;
            w.cardIcon = card.bankPic;
            w.cardHolder = card.cardholder;
            w.collectionMethod = 2; // to a bank card (1 is to the balance)
            store.withdrawals.add(0, w);
            r.user.balance -= amount;
            store.addTrade(r.user, "提现", 2, amount, "银行卡", null);
            return J.o("code", Api.OK, "message", "提现申请已提交", "result", w.transferAccountId);
        });
        api.post("paChenCoin/modifyUserChenCoinRollOut", true, r -> J.o("code", Api.OK, "message", "修改成功", "result", "修改成功"));
        api.post("paChenCoin/queryAppUserBalanceRollOutInfo", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Store.Withdrawal w : store.withdrawals) {
                if (w.userId == r.user.userId) {
                    all.add(J.o("transferAccountId", w.transferAccountId, "collectionMethod", w.collectionMethod,
                            "createTime", w.createTime, "status", w.status, "remitStatus", w.remitStatus,
                            "expendChenCoin", w.amount, "stayChenCoinNum", w.amount - w.fee));
                }
            }
            return Api.okPage(all, r);
        });
        api.get("paChenCoin/queryAppUserChenCoinRollOutInfoDetail", true, r -> {
            for (Store.Withdrawal w : store.withdrawals) {
                if (w.userId == r.user.userId && w.transferAccountId.equals(r.text("transferAccountId"))) {
                    return Api.ok(J.o("createTime", w.createTime, "lastUpdateTime", w.createTime, "checkTime", null,
                            "collectionMethod", w.collectionMethod, "amount", w.amount - w.fee, "expendChenCoin", w.amount,
                            "handMoney", w.fee, "status", w.status, "remitStatus", w.remitStatus, "note", null,
                            "cardHolder", w.cardHolder, "bankCardId", w.bankCardId, "bankName", w.bankName,
                            "cardIcon", w.cardIcon));
                }
            }
            return Api.fail("记录不存在");
        });
        api.post("paChenCoin/queryUserChenCoinCollect", true, r -> Api.ok(J.o("usableChenCoin", r.user.balance,
                "userId", r.user.userId, "totalSpendOrIncome", 0, "orderRefund", 0, "orderSettle", 0, "stayTurnUsable", 0,
                "turnBalance", 0, "turnBalanceRefund", 0, "turnType", 0, "turnStatus", 0, "turnBank", 0, "turnBankRefund", 0)));
        api.get("paChenCoin/queryUserChenCoinDataInfo", true, r -> Api.ok(J.o("userId", r.user.userId,
                "usableChenCoin", r.user.balance, "totalGetChenCoin", r.user.balance, "stayChenCoin", 0,
                "todayForecastChenCoin", 0, "todayWinNumberChenCoin", 0, "turnType", 0, "turnStatus", 0)));
        api.post("paChenCoin/queryUserChenCoinTradeInfo", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Store.Trade t : store.trades) {
                if (t.userId == r.user.userId) {
                    all.add(J.o("userTradeId", t.userTradeId, "tradeType", t.tradeType, "flow", t.flow, "amount", t.amount,
                            "balance", t.balance, "createTime", t.createTime));
                }
            }
            return Api.okPage(all, r);
        });
        api.get("paChenCoin/queryUserChenCoinTradeInfoDetail", true, r -> {
            for (Store.Trade t : store.trades) {
                if (t.userId == r.user.userId && t.userTradeId.equals(r.text("userTradeId"))) {
                    return Api.ok(J.o("userTradeId", t.userTradeId, "tradeType", t.tradeType, "flow", t.flow,
                            "amount", t.amount, "balance", t.balance, "createTime", t.createTime, "orderId", t.orderId));
                }
            }
            return Api.fail("记录不存在");
        });

        // ---------------------------------------------------------------- bank cards
        api.get("paBankCard/selBankCardList", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Store.BankCard c : cards(r.user)) {
                all.add(J.o("id", c.id, "bankName", c.bankName, "bankPic", c.bankPic, "cardNumber", c.cardNumber,
                        "cardholder", c.cardholder, "isDefault", c.isDefault, "cardType", c.cardType));
            }
            return Api.okPage(all, r);
        });
        api.get("paBankCard/selAllBankList", false, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Store.Bank b : store.banks) {
                all.add(J.o("bankName", b.bankName, "bankLogo", b.bankLogo));
            }
            return Api.ok(Api.list(all));
        });
        api.post("paBankCard/addBankCard", true, r -> {
            String number = r.text("bankCardNum").replace(" ", "");
            if (!number.matches("\\d{12,19}")) {
                return J.o("code", Api.FAIL, "message", "请输入正确的银行卡号", "result", false);
            }
            String phone = r.text("mobile").isEmpty() ? r.user.tel : r.text("mobile");
            if (!store.smsMatches(phone, r.text("checkCode"), r.text("codeKey"))) {
                return J.o("code", Api.FAIL, "message", "验证码错误", "result", false);
            }
            for (Store.BankCard c : cards(r.user)) {
                if (c.cardNumber.equals(number)) {
                    return J.o("code", Api.FAIL, "message", "该银行卡已绑定", "result", false);
                }
            }
            Store.BankCard c = new Store.BankCard();
            c.id = String.valueOf(store.nextInt());
            c.userId = r.user.userId;
            c.bankName = r.text("bankCardName");
            c.bankPic = r.text("bankLogo").isEmpty() ? logoOf(c.bankName) : r.text("bankLogo");
            c.cardNumber = number;
            c.cardholder = r.text("userName");
            c.bankCardBranchName = r.text("bankCardBranchName");
            c.phone = phone;
            c.cardType = r.integer("cardType", 1);
            boolean first = cards(r.user).isEmpty();
            if (first || "0".equals(r.text("isDefault"))) {
                for (Store.BankCard o : cards(r.user)) {
                    o.isDefault = "1";
                }
                c.isDefault = "0";
            } else {
                c.isDefault = "1";
            }
            store.bankCards.add(c);
            return J.o("code", Api.OK, "message", "绑定成功", "result", true);
        });
        // sets the card named by id as the default
        api.post("paBankCard/modBankCard", true, r -> {
            Store.BankCard c = card(r.user, r.text("id"));
            if (c == null) {
                return J.o("code", Api.FAIL, "message", "银行卡不存在", "result", false);
            }
            for (Store.BankCard o : cards(r.user)) {
                o.isDefault = "1";
            }
            c.isDefault = "0";
            return J.o("code", Api.OK, "message", "设置成功", "result", true);
        });
        api.post("paBankCard/delBankCard", true, r -> {
            Store.BankCard c = card(r.user, r.text("id"));
            if (c == null) {
                return J.o("code", Api.FAIL, "message", "银行卡不存在", "result", false);
            }
            if (r.user.payPassword == null) {
                return J.o("code", Api.FAIL, "message", "请先设置支付密码", "result", false);
            }
            if (!Api.wellFormedPassword(r.text("payPassword"))) {
                return J.o("code", Api.FAIL, "message", "支付密码错误", "result", false);
            }
            store.bankCards.remove(c);
            if ("0".equals(c.isDefault) && !cards(r.user).isEmpty()) {
                cards(r.user).get(0).isDefault = "0";
            }
            return J.o("code", Api.OK, "message", "解绑成功", "result", true);
        });
    }

    /** The user's own figures show the whole phone number (others' are masked). */
    private static JsonObject own(JsonObject o, Store.User u) {
        o.addProperty("buyerTel", u.tel);
        return o;
    }

    /** The object without the named keys (fields the answering bean does not have). */
    private static JsonObject only(JsonObject o, String... drop) {
        for (String k : drop) {
            o.remove(k);
        }
        return o;
    }

    // ------------------------------------------------------------------ withdrawal checks

    private JsonObject checkWithdrawal(Req r) {
        int amount = r.integer("expendChenCoin", 0);
        int fee = r.integer("serviceFee", 0);
        if (amount <= 0) {
            return Api.fail(100010, "请输入提现金额");
        }
        if (amount > r.user.balance) {
            return Api.fail(100009, "余额不足");
        }
        if (fee < 0 || fee >= amount) {
            return Api.fail(100011, "手续费不正确");
        }
        Integer bankId = r.integer("bankId");
        if (bankId == null || card(r.user, String.valueOf(bankId)) == null) {
            return Api.fail(100000, "请选择收款银行卡");
        }
        return null;
    }

    private List<Store.BankCard> cards(Store.User u) {
        List<Store.BankCard> out = new ArrayList<>();
        for (Store.BankCard c : store.bankCards) {
            if (c.userId == u.userId) {
                out.add(c);
            }
        }
        return out;
    }

    private Store.BankCard card(Store.User u, String id) {
        for (Store.BankCard c : cards(u)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Store.BankCard defaultCard(Store.User u) {
        List<Store.BankCard> cards = cards(u);
        for (Store.BankCard c : cards) {
            if ("0".equals(c.isDefault)) {
                return c;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    private String logoOf(String bankName) {
        for (Store.Bank b : store.banks) {
            if (b.bankName.equals(bankName)) {
                return b.bankLogo;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ figures

    /** The figures of HomeInfo / TeamInfoBean / PersonDetailBean / ranking and team rows. */
    JsonObject stats(Store.User u) {
        long now = System.currentTimeMillis();
        long today = startOfDay(now);
        long month = startOfMonth(now);
        List<Store.User> team = store.wholeTeam(u.userId);
        int todayNew = 0, monthNew = 0;
        // a level 11 user's counts and new-member lists are of the direct members (typeId 1)
        for (Store.User m : u.buyerLevel == 11 ? store.directTeam(u.userId) : team) {
            long reg = millis(m.registerTime);
            if (reg >= today) {
                todayNew++;
            }
            if (reg >= month) {
                monthNew++;
            }
        }
        int todayWin = orderCount(u.userId, today, Long.MAX_VALUE, 0);
        for (Store.User m : team) {
            todayWin += orderCount(m.userId, today, Long.MAX_VALUE, 0);
        }
        int totalOrders = orderCount(u.userId, 0, Long.MAX_VALUE, 0);
        return J.o("userId", u.userId, "invitationCode", u.inviteCode, "realName", u.realName, "headPhotoUrl", u.avatar,
                "buyerName", u.nickName, "buyerLevel", u.buyerLevel, "rankName", u.rankName, "rankIconUrl", u.rankIconUrl,
                "todayWinNumber", todayWin, "todayWinSales", teamSales(u, today, Long.MAX_VALUE),
                "todayPreBenefit", benefitSum(u.userId, 1, 1, 0, today, Long.MAX_VALUE), "accountBalance", u.balance,
                "sales", sales(u.userId, month, Long.MAX_VALUE), "buyerTel", Api.maskTel(u.tel),
                "registerTime", u.registerTime, "driveOrTeamNum", u.buyerLevel == 11 ? store.directTeam(u.userId).size() : team.size(),
                "todayNewAddNum", todayNew, "monthNewAddNum", monthNew, "totalSales", teamSales(u, 0, Long.MAX_VALUE),
                "totalOrderCount", totalOrders, "totalBenefits", benefitSum(u.userId, 1, 1, 0, 0, Long.MAX_VALUE),
                "totalScores", benefitSum(u.userId, 2, 1, 0, 0, Long.MAX_VALUE), "totalRecharge", 0,
                "amongNumber", team.size());
    }

    /** BalanceBean.ResultBean */
    private JsonObject benefitSummary(Store.User u, long when) {
        long today = startOfDay(System.currentTimeMillis());
        long month = startOfMonth(when);
        return J.o("userId", u.userId, "usableBenefit", u.benefit,
                "todayPersonRawBenefit", benefitSum(u.userId, 1, 1, 1, today, Long.MAX_VALUE),
                "todayTeamRawBenefit", benefitSum(u.userId, 1, 1, 2, today, Long.MAX_VALUE),
                "todayPersonWinNumber", orderCount(u.userId, today, Long.MAX_VALUE, 0), "todayTeamWinNumber", 0,
                "monthRawBenefit", benefitSum(u.userId, 1, 1, 0, month, nextMonth(month)),
                "yetBenefit", benefitSum(u.userId, 1, 1, 0, 0, Long.MAX_VALUE), "stayBenefit", 0, "yetRefundBenefit", 0);
    }

    /** BalanceHomeScoreBean.ResultBean / MonthScoreInfo.ResultBean */
    private JsonObject scoreSummary(Store.User u, long when) {
        long month = startOfMonth(when);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(month);
        c.add(Calendar.MONTH, -1);
        long last = c.getTimeInMillis();
        int thisMonth = benefitSum(u.userId, 2, 1, 0, month, nextMonth(month));
        int lastMonth = benefitSum(u.userId, 2, 1, 0, last, month);
        return J.o("userId", u.userId, "usableScore", u.score, "totalScores", benefitSum(u.userId, 2, 1, 0, 0, Long.MAX_VALUE),
                "toMonthForecast", thisMonth, "lastMonthForecast", lastMonth, "lastMonthNoSettle", 0, "flag", 1,
                "reportDate", new SimpleDateFormat("yyyy-MM").format(month), "yetScore", thisMonth, "stayScore", 0,
                "yetRefundScore", 0, "yetScores", thisMonth, "basicScore", thisMonth, "rankScore", 0,
                "kindRankScoreMap", J.o("consigneeScore", String.valueOf(thisMonth)));
    }

    private List<JsonObject> benefitRows(Store.User u, int typeId, int flow) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.Benefit b : store.benefits) {
            if (b.userId == u.userId && b.typeId == typeId && (flow == 0 || b.flow == flow)) {
                all.add(J.o("userTradeId", b.tradeId, "tradeName", b.tradeName, "tradeTime", b.tradeTime,
                        "tradeMoney", b.tradeMoney, "afterBalance", b.afterBalance, "flow", b.flow));
            }
        }
        return all;
    }

    private Store.Benefit benefit(Store.User u, String id) {
        for (Store.Benefit b : store.benefits) {
            if (b.userId == u.userId && b.tradeId.equals(id)) {
                return b;
            }
        }
        return null;
    }

    /** Sum of income (typeId 1) or points (typeId 2) records; rebateType 0 = any. */
    int benefitSum(int userId, int typeId, int flow, int rebateType, long from, long to) {
        int sum = 0;
        for (Store.Benefit b : store.benefits) {
            long t = millis(b.tradeTime);
            if (b.userId == userId && b.typeId == typeId && b.flow == flow && t >= from && t < to
                    && (rebateType == 0 || b.rebateType == rebateType)) {
                sum += b.tradeMoney;
            }
        }
        return sum;
    }

    /** The user's paid order amounts between the times. */
    int sales(int userId, long from, long to) {
        int sum = 0;
        for (Store.Order o : store.orders) {
            if (o.userId == userId && o.payTime != null && o.status != 7 && o.status != 8
                    && o.createMillis >= from && o.createMillis < to) {
                sum += o.payAmount;
            }
        }
        return sum;
    }

    private int salesWithStatus(int userId, long from, long to, int status) {
        int sum = 0;
        for (Store.Order o : store.orders) {
            if (o.userId == userId && o.status == status && o.createMillis >= from && o.createMillis < to) {
                sum += o.payAmount;
            }
        }
        return sum;
    }

    /** Paid orders of the user between the times; status 0 = any paid status. */
    private int orderCount(int userId, long from, long to, int status) {
        int n = 0;
        for (Store.Order o : store.orders) {
            if (o.userId == userId && o.payTime != null && o.createMillis >= from && o.createMillis < to
                    && (status == 0 ? o.status != 7 : o.status == status)) {
                n++;
            }
        }
        return n;
    }

    int teamSales(Store.User u, long from, long to) {
        int sum = sales(u.userId, from, to);
        for (Store.User m : store.wholeTeam(u.userId)) {
            sum += sales(m.userId, from, to);
        }
        return sum;
    }

    // ------------------------------------------------------------------ time

    private static long queryTime(Req r) {
        return queryTime(r, "queryTime");
    }

    private static long queryTime(Req r, String key) {
        Long t = r.longValue(key);
        return t == null || t <= 0 ? System.currentTimeMillis() : t;
    }

    static long millis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static long startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long startOfMonth(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(t));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    static long nextMonth(long monthStart) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(monthStart);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }
}
