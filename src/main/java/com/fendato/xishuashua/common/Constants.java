package com.fendato.xishuashua.common;

/**
 * Web pages opened in SomeWebViewActivity and other fixed names. The addresses are placeholders
 * of the H5 host.
 */
public class Constants {

    /**
     * 用户协议
     */
    public static final String USERAGRERNMENT = "https://h5.example/agreement/user.html";
    /**
     * 隐私政策
     */
    public static final String PRIVACYPOLICYURL = "https://h5.example/agreement/privacy.html";
    /**
     * 邀请码说明
     */
    public static final String INCODE = "https://h5.example/help/invitation-code.html";
    /**
     * 实名认证说明
     */
    public static final String CERTIFYSELF = "https://h5.example/help/certify.html";
    /**
     * 报表规则
     */
    public static final String BAOBIAOROUSE = "https://h5.example/rules/report.html";
    /**
     * 销售规则
     */
    public static final String SALES_RULE = "https://h5.example/rules/sales.html";
    /**
     * 售后说明
     */
    public static final String AFTERDETAIL = "https://h5.example/help/after-sale.html";
    /**
     * 销售额规则
     */
    public static final String SALESMONEYRULES = "https://h5.example/rules/sales-money.html";
    /**
     * 拼团规则
     */
    public static final String ASSEMBLERULE = "https://h5.example/rules/group-buy.html";

    /**
     * The camera's temporary photo in the external cache directory.
     */
    public static final String photo_file_name = "temp_photo.jpg";

    /**
     * The session id is appended as stored.
     */
    public static final String teamManagerH5Url = "https://h5.example/team/manager?sessionid=";
    /**
     * The user id is appended.
     */
    public static final String miniGoldTeamH5Url = "https://h5.example/team/mini-gold?userid=";
}
