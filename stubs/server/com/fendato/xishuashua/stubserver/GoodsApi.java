package com.fendato.xishuashua.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Home page, channels, banners, goods, SKUs, search and group-buy goods of the stand-in server. */
class GoodsApi {

    private final Api api;
    private final Store store;

    GoodsApi(Api api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        // ---------------------------------------------------------------- home
        api.get("paHome/selAdSlot", false, r -> Api.ok(Api.list(banners("top", null,
                "miniUrl", "type", "remark", "externalSn", "channelName"))));
        api.get("paHome/selActiveAdSlot", false, r -> {
            List<JsonObject> list = banners("active", null,
                    "url", "backgroundUrl", "type", "remark", "externalSn", "channelName");
            return Api.ok(list.isEmpty() ? null : list.get(0));
        });
        api.get("paHome/selHomeCarouselMap", false, r -> {
            String type = r.text("type");
            String slot = "REGISTEREDPRODUCTMAP".equals(type) ? "register" : "carousel";
            return Api.ok(Api.list(banners(slot, r.integer("adPlaceid"),
                    "url", "miniUrl", "backgroundUrl", "type", "remark", "externalSn", "channelName")));
        });
        api.get("paActivity/selHomeActivityData", false, r -> Api.ok(Api.list(banners("homeActivity", null,
                "position", "name", "subTitle", "time", "picUrl", "status", "type", "remark", "externalSn", "channelName"))));
        api.get("paActivity/selActivityBanner", false, r -> Api.ok(Api.list(banners("activityBanner", null,
                "url", "type", "remark", "externalSn"))));
        // the start-up ad; GifEntity reads only code and message
        api.get("paHome/selAppAdvertisement", false, r -> Api.ok());
        api.get("paActivity/selChannelInfo", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Channel c : store.channels) {
                list.add(J.o("title", c.title, "channelid", c.channelid));
            }
            return Api.ok(Api.list(list));
        });
        api.get("paHome/selAllGoods", false, r -> {
            List<JsonObject> channels = new ArrayList<>();
            for (Store.Channel c : store.channels) {
                channels.add(J.o("channelTitel", c.title, "channelId", c.channelid, "miniUrl", c.miniUrl));
            }
            List<JsonObject> all = new ArrayList<>();
            for (Store.Spu s : store.goods) {
                if (s.home && s.isRegister == 0 && s.isSale != 3) {
                    all.add(J.o("goodsPic", s.pic, "goodsName", s.title, "goodsPrice", minPrice(s),
                            "goodsIncome", minReturn(s), "cspuId", s.cspuId));
                }
            }
            JsonObject goodsList = J.o("list", Api.list(Api.slice(all, r)));
            return Api.ok(J.o("channelList", Api.list(channels), "goodsList", goodsList,
                    "show", !channels.isEmpty()));
        });
        api.get("paHome/selCloudSpuInfoByCloudSpuTitle", false, r -> {
            String title = r.text("title");
            List<JsonObject> all = new ArrayList<>();
            for (Store.Spu s : store.goods) {
                if (s.isRegister == 0 && s.isSale != 3 && (title.isEmpty() || s.title.contains(title))) {
                    all.add(J.only(card(s), "picUrl", "title", "status", "minPrice", "minimumReturn", "cspuId"));
                }
            }
            return Api.okPage(all, r);
        });
        api.get("paHome/selHomeChannelGoodsByChannelId", false, r -> {
            Integer channelId = r.integer("channelid");
            List<JsonObject> all = new ArrayList<>();
            for (Store.Spu s : store.goods) {
                if (s.isRegister == 0 && s.isSale != 3 && (channelId == null || s.channelId == channelId)) {
                    all.add(card(s));
                }
            }
            return Api.ok(J.o("bgHomeChannelCspuInfoVOS", J.o("list", Api.list(Api.slice(all, r)))));
        });

        // ---------------------------------------------------------------- goods
        api.get("paGoods/selAppCloudSpuInfoByCloudSpuId", false, r -> {
            Store.Spu s = store.spu(r.integer("cloudSpuId"));
            if (s == null) {
                return Api.fail("商品不存在");
            }
            return Api.ok(spuInfo(s));
        });
        api.get("paGoods/selCloudSkuInfoByCloudSpuId", false, r -> {
            Store.Spu s = store.spu(r.integer("cloudSpuId"));
            if (s == null) {
                return Api.fail("商品不存在");
            }
            return Api.ok(skuInfo(s, r.user, false));
        });
        api.get("paGoods/selBgAppIsRegisterSkuVOByCspuid", false, r -> {
            Store.Spu s = store.spu(r.integer("cspuid"));
            if (s == null) {
                return Api.fail("商品不存在");
            }
            return Api.ok(skuInfo(s, r.user, false));
        });
        api.get("paGoods/selCspumedia", false, r -> {
            Store.Spu s = store.spu(r.integer("cspuid"));
            if (s == null) {
                return Api.fail("商品不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (Store.Media m : s.media) {
                list.add(J.o("type", m.type, "url", m.url));
            }
            return Api.ok(Api.list(list));
        });
        api.get("paGoods/selRecommendByCloudSpuId", false, r -> {
            Store.Spu s = store.spu(r.integer("cloudSpuId"));
            if (s == null) {
                return Api.fail("商品不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (Integer id : s.recommend) {
                Store.Spu o = store.spu(id);
                if (o != null) {
                    list.add(J.o("name", o.title, "pic", o.pic, "price", minPrice(o), "cspuId", o.cspuId));
                }
            }
            return Api.ok(Api.list(list));
        });
        Api.Handler share = r -> {
            Store.Spu s = store.spu(r.integer("cloudSpuId"));
            if (s == null) {
                return Api.fail("商品不存在");
            }
            Store.User u = r.user;
            return Api.ok(J.o("goodsPicUrl", s.pic, "qrCode", store.host + StubServer.FILES_PATH + "seed/qr-goods-" + s.cspuId + ".png",
                    "avatar", u.avatar, "wsmsPic", store.host + StubServer.FILES_PATH + "seed/poster-logo.png",
                    "goodsName", s.title, "buyerNickName", u.nickName, "realName", u.realName,
                    "groupPriceLowest", minPrice(s), "retailPrice", minRetail(s)));
        };
        api.get("paGoods/appShareGoods", true, share);
        api.get("paGoods/appShareGoods2", true, share);
        api.get("paGoods/selWhiteListToJudge", false, r -> Api.ok(r.user == null ? 0 : r.user.whiteList));
        api.get("paGoods/selAllisRegisterSpu", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Spu s : store.goods) {
                if (s.isRegister == 1 && s.isSale != 3) {
                    list.add(J.o("cspuName", s.title, "cspuid", s.cspuId, "introductionPics", s.introductionPics, "pic", s.pic));
                }
            }
            List<JsonObject> heads = banners("register", null, "url");
            String header = heads.isEmpty() ? null : heads.get(0).get("url").getAsString();
            return Api.ok(J.o("headerPic", header, "bgAppIsRegisterVO", Api.list(list)));
        });
        api.post("paGoods/selAmountAndFreghtBySkuIds", true, r -> {
            int freight = 0;
            for (com.google.gson.JsonElement e : r.array("cskuList")) {
                JsonObject item = e.getAsJsonObject();
                Store.Sku k = store.sku(item.has("cskuId") ? item.get("cskuId").getAsInt() : null);
                if (k == null) {
                    return Api.fail("商品规格不存在");
                }
                freight = Math.max(freight, k.freight);
            }
            return Api.ok(J.o("freightAmount", freight));
        });

        // ---------------------------------------------------------------- group-buy goods
        api.post("paActivity/selActivtyGoodsInfo", false, r -> {
            String name = r.text("goodsName");
            Integer channelId = r.integer("channelId");
            List<JsonObject> all = new ArrayList<>();
            for (Store.Activity a : store.activities) {
                Store.Spu s = store.spu(a.cloudSpuId);
                if (s == null || a.status != 1) {
                    continue;
                }
                if (!name.isEmpty() && !s.title.contains(name) && !a.activityName.contains(name)) {
                    continue;
                }
                if (channelId != null && channelId != 0 && s.channelId != channelId) {
                    continue;
                }
                all.add(J.o("activityName", a.activityName, "picUrl", s.pic, "goodsName", s.title,
                        "groupNum", a.groupNum, "estimatedReturn", a.estimatedReturn,
                        "activityPrice", a.activityPrice, "originalPrice", a.originalPrice,
                        "cloudSpuId", s.cspuId, "microAppId", s.microAppId));
            }
            return Api.ok(J.o("activityGoods", J.o("list", Api.list(Api.slice(all, r)))));
        });
        api.get("paActivity/selActivtyGoodsDetailById", false, r -> {
            Store.Spu s = store.spu(r.integer("cloudSpuId"));
            Store.Activity a = s == null ? null : store.activityOfSpu(s.cspuId);
            if (a == null) {
                return Api.fail("活动不存在");
            }
            int stock = 0;
            for (Store.Sku k : s.skus) {
                stock += k.restNum;
            }
            List<JsonObject> media = new ArrayList<>();
            for (Store.Media m : s.media) {
                media.add(J.o("type", m.type, "url", m.url));
            }
            return Api.ok(J.o("activityId", a.cspuActivityId, "activityPriceHighest", a.activityPrice,
                    "activityPriceLowest", a.activityPrice, "cloudSpuId", s.cspuId, "cspuName", s.title,
                    "delivery", s.delivery, "estimatedReturn", a.estimatedReturn, "groupNum", a.groupNum,
                    "groupNumId", a.cspuActivityId, "originalPrice", a.originalPrice,
                    "retailPriceHighest", maxRetail(s), "retailPriceLowest", minRetail(s),
                    "saleNum", s.saleNum, "status", a.status, "stockNum", stock,
                    "time", s.saleEndTime > 0 ? Math.max(0, s.saleEndTime - System.currentTimeMillis()) : 0,
                    "cspuMediaList", Api.list(media), "microAppId", s.microAppId,
                    "cspuActivityId", a.cspuActivityId, "pic", s.pic));
        });
        api.get("paActivity/selActivityGroupToday", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Activity a : store.activities) {
                Store.Spu s = store.spu(a.cloudSpuId);
                if (a.today && s != null) {
                    list.add(J.o("picUrl", s.pic, "goodsName", s.title, "groupNum", a.groupNum,
                            "estimatedReturn", a.estimatedReturn, "originalPrice", a.originalPrice,
                            "activityPrice", a.activityPrice, "cloudSpuId", s.cspuId));
                }
            }
            return Api.ok(Api.list(list));
        });
        api.get("paActivity/selActivityNumByCspuId", false, r -> {
            int cspuId = r.integer("cloudSpuId", 0);
            Store.Activity a = store.activityOfSpu(cspuId);
            List<JsonObject> open = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Store.Group g : store.groups) {
                if (g.cloudSpuId == cspuId && g.status == 1 && g.endTime > now) {
                    Store.User head = store.userById(g.headId);
                    int need = a == null ? 0 : a.groupNum - 1 - g.memberIds.size();
                    open.add(J.o("cloudSpuId", cspuId, "headAvatar", head == null ? null : head.avatar,
                            "headId", g.headId, "headName", head == null ? null : head.nickName,
                            "lessPeople", Math.max(0, need), "time", (int) (g.endTime - now), // milliseconds left, as the countdowns take it
                            "groupInfoId", g.groupInfoId, "cskuId", g.cskuId));
                }
            }
            return Api.ok(J.o("activityGroupNum", open.size(), "activityGroupInfoList", Api.list(open)));
        });
    }

    // ------------------------------------------------------------------ shapes

    /** The slot's items, each with only the named fields (the slot's bean). */
    List<JsonObject> banners(String slot, Integer adPlaceid, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Banner b : store.banners) {
            if (!slot.equals(b.slot)) {
                continue;
            }
            if (adPlaceid != null && b.adPlaceid != 0 && b.adPlaceid != adPlaceid) {
                continue;
            }
            long left = 0;
            if (b.time > 0) {
                left = Math.max(1, store.startMillis + b.time - System.currentTimeMillis());
            }
            out.add(J.o("position", b.position, "type", b.type, "remark", b.remark,
                    "externalSn", b.externalSn, "channelName", b.channelName, "url", b.url,
                    "miniUrl", b.miniUrl, "backgroundUrl", b.backgroundUrl, "name", b.name,
                    "subTitle", b.subTitle, "picUrl", b.picUrl, "status", b.status, "time", left));
            out.set(out.size() - 1, J.only(out.get(out.size() - 1), fields));
        }
        return out;
    }

    /** Goods card of search results and channel stores (HomeSearchBean / ShopStoreBean items). */
    JsonObject card(Store.Spu s) {
        return J.o("picUrl", s.pic, "miniUrl", s.miniUrl == null ? s.pic : s.miniUrl, "title", s.title,
                "status", s.isSale == 2 ? 1 : 0, "foreignGoods", s.foreignGoods, "minPrice", minPrice(s),
                "minimumReturn", minReturn(s), "cspuId", s.cspuId);
    }

    /** GoodsSpuBean.ResultBean */
    JsonObject spuInfo(Store.Spu s) {
        int stock = 0;
        int limit = 0;
        for (Store.Sku k : s.skus) {
            stock += k.restNum;
            limit = Math.max(limit, k.limitNum);
        }
        int isSale = s.isSale;
        long now = System.currentTimeMillis();
        if (isSale == 1 && stock == 0) {
            isSale = 4;
        }
        if (isSale == 1 && s.saleStartTime > now) {
            isSale = 2;
        }
        if (isSale == 1 && s.saleEndTime != 0 && s.saleEndTime < now) {
            isSale = 5;
        }
        return J.o("activityHightPrice", maxPrice(s), "activitylowPrice", minPrice(s),
                "defaultRevenue", minReturn(s), "delivery", s.delivery, "groupPrice", minPrice(s),
                "instruction", s.instruction, "isSale", isSale, "limitNum", limit,
                "microAppId", s.microAppId, "pic", s.pic, "restNum", stock,
                "retailPrice", minRetail(s), "retailPriceHight", maxRetail(s), "retailPriceLow", minRetail(s),
                "saleNum", s.saleNum,
                "theSaleEndTime", s.saleEndTime > now ? s.saleEndTime - now : 0,
                "theSaleStartTime", s.saleStartTime, "title", s.title);
    }

    /** GoodsSkuBean.ResultBean */
    JsonObject skuInfo(Store.Spu s, Store.User user, boolean group) {
        JsonArray skus = new JsonArray();
        Map<String, List<String>> values = new LinkedHashMap<>();
        for (Store.Sku k : s.skus) {
            int num;
            if (k.restNum <= 0) {
                num = -1;
            } else if (k.limitMode == 0) {
                num = k.restNum;
            } else {
                int bought = user == null ? 0 : boughtCount(user.userId, k.cskuId);
                num = Math.max(0, Math.min(k.restNum, k.limitNum - bought));
            }
            skus.add(J.o("cskuId", k.cskuId, "skuId", k.skuId, "pic", k.pic == null ? s.pic : k.pic,
                    "goodsName", s.title, "groupPrice", k.groupPrice, "originalPrice", k.originalPrice,
                    "estimatedReturn", k.estimatedReturn, "originalEstimatedReturn", k.estimatedReturn,
                    "restNum", k.restNum, "limitMode", k.limitMode, "num", num, "skuVa", J.specs(k.specs)));
            for (Store.Spec sp : k.specs) {
                List<String> v = values.get(sp.key);
                if (v == null) {
                    v = new ArrayList<>();
                    values.put(sp.key, v);
                }
                if (!v.contains(sp.value)) {
                    v.add(sp.value);
                }
            }
        }
        JsonArray app = new JsonArray();
        for (Map.Entry<String, List<String>> e : values.entrySet()) {
            app.add(J.o("key", e.getKey(), "values", e.getValue()));
        }
        JsonObject def = J.o("name", s.title, "pic", s.pic, "groupPrice", minPrice(s), "facastPrice", minReturn(s));
        return J.o("bgCloudSkuVO", skus, "bgAppSkuVOS", app, "bgDefaultDataVO", def);
    }

    int boughtCount(int userId, int cskuId) {
        int n = 0;
        for (Store.Order o : store.orders) {
            if (o.userId != userId || o.status == 7) {
                continue;
            }
            for (Store.OrderLine l : o.lines) {
                if (l.cskuId == cskuId) {
                    n += l.num;
                }
            }
        }
        return n;
    }

    static int minPrice(Store.Spu s) {
        return s.skus.stream().mapToInt(k -> k.groupPrice).min().orElse(0);
    }

    static int maxPrice(Store.Spu s) {
        return s.skus.stream().mapToInt(k -> k.groupPrice).max().orElse(0);
    }

    static int minRetail(Store.Spu s) {
        return s.skus.stream().mapToInt(k -> k.originalPrice).min().orElse(0);
    }

    static int maxRetail(Store.Spu s) {
        return s.skus.stream().mapToInt(k -> k.originalPrice).max().orElse(0);
    }

    static int minReturn(Store.Spu s) {
        return s.skus.stream().mapToInt(k -> k.estimatedReturn).min().orElse(0);
    }
}
