package com.fendato.xishuashua.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routing and the answer envelope of the stand-in server ({code, message, result}), plus the
 * account endpoints (paLogin/*, paUser profile). The other endpoint groups register themselves
 * from their own classes.
 */
class Api {

    static final int OK = 200;
    /** Generic business failure. */
    static final int FAIL = 201;
    /** No session: a visitor (MyFragment checks this on getUser). */
    static final int SESSION_INVALID = 203007;
    /** Wrong pay password (PayBaseActivity shows the password dialog again). */
    static final int PAY_PASSWORD_WRONG = 301014;

    static class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final boolean needsUser;
        final Handler handler;

        Route(String method, boolean needsUser, Handler handler) {
            this.method = method;
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    OrderApi orders;
    AfterSaleApi afterSales;

    Api(Store store) {
        this.store = store;
        registerAccount();
        new GoodsApi(this).register();
        orders = new OrderApi(this);
        orders.register();
        new MoneyApi(this).register();
        MiscApi misc = new MiscApi(this);
        misc.register();
        new OcrApi(this, misc).register();
        afterSales = new AfterSaleApi(this);
        afterSales.register();
    }

    /** A GET route; user = a valid session is required (else HTTP 401, or code 203007 for a visitor). */
    void get(String path, boolean user, Handler h) {
        routes.put(path, new Route("GET", user, h));
    }

    void post(String path, boolean user, Handler h) {
        routes.put(path, new Route("POST", user, h));
    }

    Answer handle(Req r) throws Exception {
        Route route = routes.get(r.path);
        if (route == null) {
            return new Answer(404, fail(404, "接口不存在: " + r.path));
        }
        if (!route.method.equals(r.method)) {
            return new Answer(405, fail(405, "请求方法不支持: " + r.method));
        }
        r.user = store.userBySession(r.sessionId);
        if (route.needsUser && r.user == null) {
            if (r.sessionId == null || r.sessionId.isEmpty()) {
                // a visitor (no session at all): the body code the app reads as "log in first"
                return new Answer(200, fail(SESSION_INVALID, "请先登录"));
            }
            return new Answer(401, fail(401, "用户信息失效，请重新登录"));
        }
        return new Answer(200, route.handler.handle(r));
    }

    // ------------------------------------------------------------------ envelope

    static JsonObject ok(Object result) {
        return J.o("code", OK, "message", "成功", "result", result);
    }

    /** For answers whose bean has no result (BaseResultInfo and the like). */
    static JsonObject ok() {
        return J.o("code", OK, "message", "成功");
    }

    static JsonObject fail(int code, String message) {
        return J.o("code", code, "message", message);
    }

    static JsonObject fail(String message) {
        return fail(FAIL, message);
    }

    /** The page of a list that pageNum/pageSize name. */
    static <T> List<T> slice(List<T> all, Req r) {
        int size = r.pageSize();
        int from = (r.pageNum() - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonObject pageVo(int total, Req r) {
        int size = r.pageSize();
        return J.o("total", total, "pages", (total + size - 1) / size, "pageNum", r.pageNum(), "pageSize", size);
    }

    /** {code, message, result: [page]}. */
    static JsonObject okPage(List<? extends JsonElement> all, Req r) {
        return ok(J.arr(slice(all, r)));
    }

    /** {code, message, result: [page], pageVo}, for the beans that carry a pageVo. */
    static JsonObject okPageVo(List<? extends JsonElement> all, Req r) {
        JsonObject o = ok(J.arr(slice(all, r)));
        o.add("pageVo", pageVo(all.size(), r));
        return o;
    }

    /**
     * Checks what can be checked of an RSA-encrypted password: present and Base64 of at least
     * one 1024-bit block (the text cannot be read here).
     */
    static boolean wellFormedPassword(String p) {
        if (p == null || p.trim().isEmpty()) {
            return false;
        }
        try {
            byte[] raw = Base64.getMimeDecoder().decode(p.trim());
            return raw.length >= 64;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static String maskTel(String tel) {
        if (tel == null || tel.length() < 11) {
            return tel;
        }
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    // ------------------------------------------------------------------ account

    private void registerAccount() {
        // SMS codes: getSmsCode (SendCheckCodeRequestBean{mobile}) and sendCheckCode ({mobile, type})
        post("paLogin/sendCheckCode", false, r -> {
            String phone = r.text("mobile");
            if (!validPhone(phone)) {
                return fail("请输入正确的手机号");
            }
            return ok(store.sendSms(phone).codeKey);
        });
        post("paLogin/checkCheckCode", false, r -> {
            if (!store.smsMatches(r.text("mobile"), r.text("checkCode"), r.text("codeKey"))) {
                return fail("验证码错误");
            }
            return J.o("code", OK, "message", "验证成功", "result", r.text("codeKey"));
        });
        // register SMS; type 1 = a new phone number for ChangePhoneActivity
        post("paLogin/sendRegisterCheckCode", false, r -> {
            String phone = r.text("mobile");
            if (!validPhone(phone)) {
                return fail("请输入正确的手机号");
            }
            if (store.userByTel(phone) != null) {
                return fail("该手机号已注册");
            }
            return ok(store.sendSms(phone).codeKey);
        });
        post("paLogin/checkInviteCode", false, r -> {
            String code = r.text("inviteCode");
            if (code.isEmpty()) {
                return fail("请输入邀请码");
            }
            if (store.userByInviteCode(code) == null && !store.seed.validInviteCodes.contains(code)) {
                return fail("邀请码无效");
            }
            return ok();
        });
        post("paLogin/checkRegisterCheckCode", false, r -> {
            String phone = r.text("mobile");
            String password = firstNonEmpty(r.text("passWord"), r.text("password"));
            if (!validPhone(phone)) {
                return fail("请输入正确的手机号");
            }
            if (store.userByTel(phone) != null) {
                return fail("该手机号已注册");
            }
            if (!store.smsMatches(phone, r.text("checkCode"), r.text("codeKey"))) {
                return fail("验证码错误");
            }
            if (!wellFormedPassword(password)) {
                return fail("密码格式不正确");
            }
            String invite = r.text("inviteCode");
            Store.User inviter = store.userByInviteCode(invite);
            if (inviter == null && !store.seed.validInviteCodes.contains(invite)) {
                return fail("邀请码无效");
            }
            Store.User u = new Store.User();
            u.userId = store.nextInt();
            u.userDetailId = u.userId + 50000;
            u.tel = phone;
            u.password = password;
            u.nickName = r.text("nickName").isEmpty() ? "用户" + phone.substring(7) : r.text("nickName");
            u.avatar = r.text("avatar").isEmpty() ? "0" : r.text("avatar");
            u.buyerLevel = 10;
            u.rankName = "合伙人";
            u.inviteCode = newInviteCode();
            u.superiorId = inviter == null ? null : inviter.userId;
            u.companyId = inviter == null ? 1 : inviter.companyId;
            u.registerTime = Store.now();
            u.birthday = "1971.01.01";
            store.users.add(u);
            return ok(store.newSession(u));
        });
        post("paLogin/login", false, r -> {
            String phone = firstNonEmpty(r.text("mobile"), r.text("phone"), r.text("tel"), r.text("userName"));
            String password = firstNonEmpty(r.text("passWord"), r.text("password"));
            Store.User u = store.userByTel(phone);
            if (u == null) {
                return fail("该用户不存在");
            }
            // Any password that passes the Base64 length check logs the user in, and the stored
            // password is only checked for being set, never compared with it. A real login service
            // would compare the submitted password with the stored one.
            if (!wellFormedPassword(password) || u.password == null) {
                return fail("账号或密码错误");
            }
            return loginAnswer(u);
        });
        post("paLogin/messageLogin", false, r -> {
            String phone = firstNonEmpty(r.text("mobile"), r.text("phone"), r.text("tel"));
            Store.User u = store.userByTel(phone);
            if (u == null) {
                return fail("该用户不存在");
            }
            if (!store.smsMatches(phone, firstNonEmpty(r.text("checkCode"), r.text("code"), r.text("smsCode")), r.text("codeKey"))) {
                return fail("验证码错误");
            }
            return loginAnswer(u);
        });
        post("paLogin/forgetPassword", false, r -> {
            String phone = r.text("mobile");
            Store.User u = store.userByTel(phone);
            if (u == null) {
                return fail("该用户不存在");
            }
            if (!store.smsMatches(phone, r.text("checkCode"), r.text("codeKey"))) {
                return fail("验证码错误");
            }
            String password = r.text("password");
            if (!wellFormedPassword(password)) {
                return fail("密码格式不正确");
            }
            if ("1".equals(r.text("type")) || r.text("type").isEmpty()) {
                u.password = password;
            } else {
                u.payPassword = password;
            }
            return J.o("code", OK, "message", "修改成功", "result", "修改成功");
        });
        post("paLogin/registerUserCheck", true, r -> {
            Store.Order pending = null;
            for (Store.Order o : store.orders) {
                if (o.userId == r.user.userId && o.orderType == OrderApi.REGISTER_ORDER && o.status == 1 && !o.deleted) {
                    pending = o;
                }
            }
            return ok(J.o("userStatus", r.user.registered == 1 ? 1 : 0,
                    "orderId", pending == null ? null : pending.orderId,
                    "type", pending == null ? 0 : pending.orderType));
        });
        get("paLogin/getUser", true, r -> ok(userInfo(r.user)));
        get("paUser/selBuyerInfoByUserId", true, r -> ok(buyerInfo(r.user)));
        post("paUser/updAppBuyerInfo", true, r -> {
            Store.User u = r.user;
            if (r.str("avatarUrl") != null) {
                u.avatar = r.text("avatarUrl");
            }
            if (r.str("nickName") != null) {
                u.nickName = r.text("nickName");
            }
            if (r.str("province") != null) {
                u.province = r.text("province");
            }
            if (r.str("city") != null) {
                u.city = r.text("city");
            }
            return J.o("code", OK, "message", "修改成功", "result", "修改成功");
        });
        post("paUser/modifyPasswordOrPayPassword", true, r -> {
            Store.User u = r.user;
            String phone = r.text("mobile").isEmpty() ? u.tel : r.text("mobile");
            if (!phone.equals(u.tel)) {
                return fail("手机号与当前账号不一致");
            }
            if (!store.smsMatches(phone, r.text("checkCode"), r.text("codeKey"))) {
                return fail("验证码错误");
            }
            String password = r.text("password");
            if (!wellFormedPassword(password)) {
                return fail("密码格式不正确");
            }
            if ("1".equals(r.text("type"))) {
                u.password = password;
            } else {
                u.payPassword = password;
            }
            return J.o("code", OK, "message", "修改成功", "result", "修改成功");
        });
        post("paUser/modifyUserPhone", true, r -> {
            Store.User u = r.user;
            String newMobile = r.text("newMobile");
            if (!validPhone(newMobile)) {
                return fail("请输入正确的手机号");
            }
            if (store.userByTel(newMobile) != null) {
                return fail("该手机号已注册");
            }
            if (!store.smsMatches(newMobile, r.text("checkCode"), r.text("codeKey"))) {
                return fail("验证码错误");
            }
            u.tel = newMobile;
            // the app asks for a new login after the change
            List<String> gone = new ArrayList<>();
            for (Map.Entry<String, Integer> e : store.sessions.entrySet()) {
                if (e.getValue() == u.userId) {
                    gone.add(e.getKey());
                }
            }
            for (String s : gone) {
                store.sessions.remove(s);
            }
            return J.o("code", OK, "message", "修改成功", "result", "修改成功");
        });
        post("assist/queryAppVersionInfo", false, r -> {
            Store.AppVersion v = store.seed.appVersion;
            return ok(J.o("latestVersion", v.latestVersion));
        });
    }

    private JsonObject loginAnswer(Store.User u) {
        String session = store.newSession(u);
        return J.o("code", OK, "message", "登录成功", "sessionid", session);
    }

    private String newInviteCode() {
        String code;
        do {
            code = store.randomDigits(6);
        } while (store.userByInviteCode(code) != null);
        return code;
    }

    static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** UserInfo.ResultBean */
    JsonObject userInfo(Store.User u) {
        return J.o("userId", u.userId, "buyerLevel", u.buyerLevel, "companyId", u.companyId,
                "gender", u.gender, "nickName", u.nickName, "realName", u.realName, "tel", u.tel,
                "icon", u.rankIconUrl, "avatar", u.avatar, "invitationCode", u.inviteCode,
                "identityId", u.idNumber);
    }

    /** PersonalInfoBean.ResultBean */
    JsonObject buyerInfo(Store.User u) {
        return J.o("userId", u.userId, "userDetailId", u.userDetailId, "realName", u.realName,
                "buyerLevel", u.buyerLevel, "rankName", u.rankName, "buyerName", u.nickName,
                "gender", u.gender, "avatarUrl", u.avatar, "buyerTel", u.tel,
                "birthday", u.birthday == null ? "1971.01.01" : u.birthday, "city", u.city,
                "province", u.province, "inviteCode", u.inviteCode, "idNumber", u.idNumber,
                "passportId", u.passportId);
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
