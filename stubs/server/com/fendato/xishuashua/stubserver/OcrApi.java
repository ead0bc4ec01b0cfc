/*
 * Registers OCR endpoints that answer from the user's stored name and numbers, or fixed samples,
 * rather than from the uploaded image, which is only saved through MiscApi. The record-making
 * calls add Ocr entries to the shared Store, and order calls later find them by ocrId and user.
 */
package com.fendato.xishuashua.stubserver;

import java.util.List;

/**
 * OCR (ID card, passport, bank card) of the stand-in server: a plain stand-in. Nothing here can
 * read a card, so it stores the uploaded image and answers fixed sample fields (or, for an ID
 * card, the name and number the user already has). The identity records it makes (ocrId) are
 * real records of the store and are used by orders.
 */
class OcrApi {

    static final String SAMPLE_NAME = "张三";
    static final String SAMPLE_ID = "110101199003070011";
    static final String SAMPLE_PASSPORT = "E12345678";
    static final String SAMPLE_BANK_CARD = "6222020200112233445";

    private final Api api;
    private final Store store;
    private final MiscApi misc;

    OcrApi(Api api, MiscApi misc) {
        this.api = api;
        this.store = api.store;
        this.misc = misc;
    }

    void register() {
        // type 1 = the front (name and number), 2 = the back (validity)
        api.post("paOcr/identityOcrDiscern", true, r -> {
            String image = upload(r, "ocr");
            if (image == null) {
                return Api.fail("请上传证件照片");
            }
            Store.User u = r.user;
            if (r.integer("type", 1) == 2) {
                // The back side always answers the same validity dates, whatever image is sent,
                // where a real OCR service would read them from the card.
                return Api.ok(J.o("validStartTime", "20200101", "validEndTime", "20400101"));
            }
            return Api.ok(J.o("name", u.realName == null ? SAMPLE_NAME : u.realName,
                    "idCard", u.idNumber == null ? SAMPLE_ID : u.idNumber));
        });
        // real-name record from the ID card image
        api.post("paOcr/identityOcr", true, r -> {
            String image = upload(r, "ocr");
            if (image == null) {
                return Api.fail("请上传证件照片");
            }
            Store.User u = r.user;
            Store.Ocr o = newOcr(u, 1, u.realName == null ? SAMPLE_NAME : u.realName,
                    u.idNumber == null ? SAMPLE_ID : u.idNumber);
            o.validStartTime = r.text("validStartTime");
            o.validEndTime = r.text("validEndTime");
            o.imageUrl = image;
            if (u.idNumber == null) {
                u.realName = o.name;
                u.idNumber = o.identityNo;
            }
            return Api.ok(J.o("ocrId", o.ocrId));
        });
        // real-name record from name and number typed in
        api.post("paOcr/copyInfoOcr", true, r -> {
            String name = r.text("name");
            String number = r.text("identityNo");
            if (name.isEmpty() || number.isEmpty()) {
                return Api.fail("请填写姓名和证件号码");
            }
            if (r.integer("type", 1) == 1 && !number.matches("\\d{17}[\\dXx]")) {
                return Api.fail("身份证号码格式不正确");
            }
            Store.Ocr o = newOcr(r.user, r.integer("type", 1), name, number);
            return Api.ok(J.o("ocrId", o.ocrId));
        });
        api.get("paOcr/selOneOcr", true, r -> {
            Store.Ocr o = ocr(r.user, r.integer("ocrId", 0));
            if (o == null) {
                return Api.fail("实名信息不存在");
            }
            return Api.ok(J.o("name", o.name, "identityNo", o.identityNo));
        });
        api.post("paOcr/modidentityOcr", true, r -> {
            Store.Ocr o = ocr(r.user, r.integer("ocrId", 0));
            if (o == null) {
                return Api.fail("实名信息不存在");
            }
            String image = upload(r, "ocr");
            if (image != null) {
                o.imageUrl = image;
            }
            if (r.str("validStartTime") != null) {
                o.validStartTime = r.text("validStartTime");
            }
            if (r.str("validEndTime") != null) {
                o.validEndTime = r.text("validEndTime");
            }
            return Api.ok("修改成功");
        });
        api.post("paOcr/passportOcrDiscern", true, r -> {
            if (upload(r, "passport") == null) {
                return Api.fail("请上传护照照片");
            }
            Store.User u = r.user;
            return Api.ok(J.o("name", u.realName == null ? SAMPLE_NAME : u.realName,
                    "idCard", u.passportId == null ? SAMPLE_PASSPORT : u.passportId,
                    "validStartTime", "20200101", "validEndTime", "20300101", "birthday", "19900307", "gender", "男"));
        });
        api.post("paOcr/passportOcr", true, r -> {
            String number = r.text("idCard");
            String name = r.text("name");
            if (number.isEmpty() || name.isEmpty()) {
                return Api.fail("请填写姓名和护照号码");
            }
            r.user.passportId = number;
            if (r.user.realName == null) {
                r.user.realName = name;
            }
            Store.Ocr o = newOcr(r.user, 2, name, number);
            o.validStartTime = r.text("validStartTime");
            o.validEndTime = r.text("validEndTime");
            // the screen shows the result string as its toast
            return J.o("code", Api.OK, "message", "认证成功", "result", "认证成功");
        });
        api.post("paOcr/bankCardOcr", true, r -> {
            if (upload(r, "bankcard") == null) {
                return Api.fail("请上传银行卡照片");
            }
            // Every bank card image gets the same fixed number, bank and card type, not values
            // read from the picture.
            return Api.ok(J.o("number", SAMPLE_BANK_CARD, "bank", "中国工商银行", "type", "借记卡"));
        });
    }

    private String upload(Req r, String scene) {
        List<Req.Part> files = r.files();
        return files.isEmpty() ? null : misc.saveUpload(files.get(0), scene);
    }

    private Store.Ocr newOcr(Store.User u, int type, String name, String number) {
        Store.Ocr o = new Store.Ocr();
        o.ocrId = store.nextInt();
        o.userId = u.userId;
        o.type = type;
        o.name = name;
        o.identityNo = number;
        store.ocrs.add(o);
        return o;
    }

    private Store.Ocr ocr(Store.User u, int id) {
        for (Store.Ocr o : store.ocrs) {
            if (o.ocrId == id && o.userId == u.userId) {
                return o;
            }
        }
        return null;
    }
}
