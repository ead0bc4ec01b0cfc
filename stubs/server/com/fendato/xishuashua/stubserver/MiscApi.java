package com.fendato.xishuashua.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Addresses and regions, image uploads, live rooms, the WeChat configuration and recharge records
 * of the stand-in server. Uploaded images are kept in memory and served back from /files/.
 */
class MiscApi {

    private final Api api;
    private final Store store;

    MiscApi(Api api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        // ---------------------------------------------------------------- addresses
        api.post("paAddress/selAddressAll", true, r -> Api.okPage(addressRows(r.user, null), r));
        // a search without a keyword finds nothing (the search page opens empty)
        api.post("paAddress/selAddressLike", true, r -> Api.okPage(r.text("keyword").isEmpty()
                ? new ArrayList<JsonObject>() : addressRows(r.user, r.text("keyword")), r));
        api.post("paAddress/addAddress", true, r -> {
            Store.Address a = new Store.Address();
            a.addressId = String.valueOf(store.nextInt());
            a.userId = r.user.userId;
            String err = fill(a, r);
            if (err != null) {
                return Api.fail(err);
            }
            boolean first = userAddresses(r.user).isEmpty();
            store.addresses.add(a);
            if (first || "0".equals(r.text("isDefault"))) {
                makeDefault(r.user, a);
            } else {
                a.isDefault = "1";
            }
            return Api.ok(a.addressId);
        });
        api.post("paAddress/modAddress", true, r -> {
            Store.Address a = own(r, r.text("addressId"));
            if (a == null) {
                return Api.fail("地址不存在");
            }
            String err = fill(a, r);
            if (err != null) {
                return Api.fail(err);
            }
            if ("0".equals(r.text("isDefault"))) {
                makeDefault(r.user, a);
            }
            return Api.ok(a.addressId);
        });
        api.post("paAddress/delAddress", true, r -> {
            Store.Address a = own(r, r.text("addressId"));
            if (a == null) {
                return Api.fail("地址不存在");
            }
            store.addresses.remove(a);
            List<Store.Address> left = userAddresses(r.user);
            if ("0".equals(a.isDefault) && !left.isEmpty()) {
                makeDefault(r.user, left.get(0));
            }
            return J.o("code", Api.OK, "message", "删除成功", "result", "删除成功");
        });
        api.post("paAddress/modIsDefault", true, r -> {
            Store.Address a = own(r, r.text("addressId"));
            if (a == null) {
                return Api.fail("地址不存在");
            }
            makeDefault(r.user, a);
            return J.o("code", Api.OK, "message", "设置成功", "result", "设置成功");
        });
        // regions below parentId, or the provinces (areaLevel 1) when no parent is named
        api.post("paRegion/selRegionByParentIdOrAreaLevel", false, r -> {
            Integer parentId = r.integer("parentId");
            Integer level = r.integer("areaLevel");
            List<JsonObject> out = new ArrayList<>();
            for (Store.Region g : store.regions) {
                boolean match = parentId != null && parentId > 1 ? g.parentId == parentId
                        : g.areaLevel == (level == null || level == 0 ? 1 : level);
                if (match) {
                    out.add(J.o("regionId", g.regionId, "name", g.name));
                }
            }
            return Api.ok(Api.list(out));
        });

        // ---------------------------------------------------------------- uploads
        api.post("pmCos/uploadImageToCos", true, r -> {
            List<Req.Part> files = r.files();
            if (files.isEmpty()) {
                return Api.fail("请选择图片");
            }
            String url = saveUpload(files.get(0), r.text("scene"));
            return Api.ok(J.o("miniUrl", url, "url", url));
        });
        api.post("pmCos/uploadListImageToCos", true, r -> {
            List<Req.Part> files = r.files();
            if (files.isEmpty()) {
                return Api.fail("请选择图片");
            }
            List<String> urls = new ArrayList<>();
            for (Req.Part p : files) {
                urls.add(saveUpload(p, r.text("scene")));
            }
            return Api.ok(urls);
        });

        // ---------------------------------------------------------------- live
        api.post("paLive/selPageRoomInfo", false, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Store.LiveRoom room : store.liveRooms) {
                all.add(J.o("roomid", room.roomid, "name", room.name, "anchor_name", room.anchor_name,
                        "share_img", room.share_img, "live_status", room.live_status,
                        "start_time", store.startMillis + room.start_offset));
            }
            return Api.okPage(all, r);
        });
        api.post("paLive/selPageRoomGoodsInfo", false, r -> {
            Store.LiveRoom room = room(r.text("roomId"));
            if (room == null) {
                return Api.fail("直播间不存在");
            }
            List<JsonObject> all = new ArrayList<>();
            for (Store.LiveGoods g : room.goods) {
                all.add(J.o("name", g.name, "cover_img", g.cover_img, "price_type", g.price_type, "price", g.price,
                        "price2", g.price2));
            }
            return Api.okPage(all, r);
        });
        api.post("paLive/LivePoster", true, r -> {
            Store.LiveRoom room = room(r.text("roomId"));
            if (room == null) {
                return Api.fail("直播间不存在");
            }
            String files = store.host + StubServer.FILES_PATH;
            // the poster loads the avatar as a picture: a built-in one (its one-digit number) is given as its picture's URL
            String avatar = r.user.avatar.length() == 1 ? files + "seed/head-" + r.user.avatar + ".png" : r.user.avatar;
            return Api.ok(J.o("liveTitle", room.name, "anchorName", room.anchor_name, "nickName", r.user.nickName,
                    "realName", r.user.realName, "backgroundPic", files + "seed/live-poster-bg.png", "shareImg", room.share_img,
                    "qrCode", files + "seed/qr-live-" + room.roomid + ".png", "buyerAvatar", avatar,
                    "xssPic", files + "seed/poster-logo.png"));
        });

        // ---------------------------------------------------------------- configuration
        // WeChatConfig is not enveloped: it has only this field
        api.get("PaGetConfig/getWeChatConfig", true, r -> J.o("microWxMiniId", store.seed.weChatMiniAppId));

        // ---------------------------------------------------------------- recharge (no screen uses these)
        api.post("paCharge/addCharge", true, r -> {
            int amount = r.integer("amount", 0);
            if (amount <= 0) {
                return Api.fail("请输入充值金额");
            }
            return J.o("code", Api.OK, "message", "充值申请已提交", "result", store.nextId("C"));
        });
        api.post("paCharge/auditChargeByChargeId", true, r -> Api.fail("没有待审核的充值记录"));
        api.post("paCharge/selChargeList", true, r -> Api.okPage(new ArrayList<JsonObject>(), r));
        api.get("paCharge/selCountChargeIdByStatus", true, r -> Api.ok(0));
    }

    // ------------------------------------------------------------------ addresses

    private List<Store.Address> userAddresses(Store.User u) {
        List<Store.Address> out = new ArrayList<>();
        for (Store.Address a : store.addresses) {
            if (a.userId == u.userId) {
                out.add(a);
            }
        }
        return out;
    }

    private List<JsonObject> addressRows(Store.User u, String keyword) {
        List<Store.Address> list = userAddresses(u);
        List<JsonObject> out = new ArrayList<>();
        // the default address first
        for (int pass = 0; pass < 2; pass++) {
            for (Store.Address a : list) {
                if (("0".equals(a.isDefault)) != (pass == 0)) {
                    continue;
                }
                String text = a.name + a.tel + a.province + a.city + a.district + a.detail;
                if (keyword != null && !keyword.isEmpty() && !text.contains(keyword)) {
                    continue;
                }
                out.add(J.o("addressId", a.addressId, "name", a.name, "tel", a.tel, "province", a.province,
                        "provinceId", a.provinceId, "city", a.city, "cityId", a.cityId, "district", a.district,
                        "districtId", a.districtId, "detail", a.detail, "isDefault", a.isDefault));
            }
        }
        return out;
    }

    private Store.Address own(Req r, String id) {
        Store.Address a = store.address(id);
        return a == null || a.userId != r.user.userId ? null : a;
    }

    private String fill(Store.Address a, Req r) {
        String name = r.text("name");
        String tel = r.text("tel");
        String detail = r.text("detail");
        if (name.isEmpty()) {
            return "请输入收货人";
        }
        if (!Api.validPhone(tel)) {
            return "请输入正确的手机号";
        }
        if (detail.isEmpty()) {
            return "请输入详细地址";
        }
        if (r.integer("districtId", 0) == 0 && r.text("district").isEmpty()) {
            return "请选择所在地区";
        }
        a.name = name;
        a.tel = tel;
        a.country = r.text("country").isEmpty() ? "中国" : r.text("country");
        a.countryId = r.integer("countryId", 1);
        a.province = r.text("province");
        a.provinceId = r.integer("provinceId", 0);
        a.city = r.text("city");
        a.cityId = r.integer("cityId", 0);
        a.district = r.text("district");
        a.districtId = r.integer("districtId", 0);
        a.detail = detail;
        return null;
    }

    private void makeDefault(Store.User u, Store.Address a) {
        for (Store.Address o : userAddresses(u)) {
            o.isDefault = "1";
        }
        a.isDefault = "0";
    }

    // ------------------------------------------------------------------ uploads

    String saveUpload(Req.Part p, String scene) {
        String name = p.filename == null ? "upload" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String ext = name.contains(".") ? "" : ".jpg";
        String path = "up/" + (scene == null || scene.isEmpty() ? "img" : scene.replaceAll("[^A-Za-z0-9_-]", "_"))
                + "/" + store.nextInt() + "-" + name + ext;
        String type = p.contentType;
        if (type == null || type.startsWith("multipart") || type.equals("application/octet-stream")) {
            type = name.toLowerCase().endsWith(".png") ? "image/png" : name.toLowerCase().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        }
        return store.storeFile(path, type, p.bytes);
    }

    private Store.LiveRoom room(String id) {
        for (Store.LiveRoom room : store.liveRooms) {
            if (room.roomid.equals(id)) {
                return room;
            }
        }
        return null;
    }
}
