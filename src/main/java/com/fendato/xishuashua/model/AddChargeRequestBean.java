/*
 * Carries the fields of an add-charge request: amount, applicant and auditor ids, charge and
 * credentials types, company id, balance before the charge, and two URLs. The constructor sets all
 * values at once, setters can change them afterwards, and getters return them unchanged.
 */
package com.fendato.xishuashua.model;

public class AddChargeRequestBean {

    /**
     * Numeric fields are boxed Integer, so any of them may be null; unboxing a null getter result
     * into an int throws NullPointerException.
     */
    private Integer amount;
    private Integer applicant;
    private Integer auditor;
    private  String chargeType;
    private Integer companyId;
    private String credentialsType;
    private String miniUrl;
    private Integer preBalance;
    private String url;

    /**
     * Takes all nine values in field order; there is no no-argument constructor, so callers must
     * supply each one, null included.
     */
    public AddChargeRequestBean(Integer amount, Integer applicant, Integer auditor, String chargeType, Integer
            companyId, String credentialsType, String miniUrl, Integer preBalance, String url) {
        this.amount = amount;
        this.applicant = applicant;
        this.auditor = auditor;
        this.chargeType = chargeType;
        this.companyId = companyId;
        this.credentialsType = credentialsType;
        this.miniUrl = miniUrl;
        this.preBalance = preBalance;
        this.url = url;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getApplicant() {
        return applicant;
    }

    public void setApplicant(Integer applicant) {
        this.applicant = applicant;
    }

    public Integer getAuditor() {
        return auditor;
    }

    public void setAuditor(Integer auditor) {
        this.auditor = auditor;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public Integer getPreBalance() {
        return preBalance;
    }

    public void setPreBalance(Integer preBalance) {
        this.preBalance = preBalance;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints all nine fields; string values are wrapped in single quotes, so a null string shows
     * as 'null' while a null Integer shows as bare null.
     */
    @Override
    public String toString() {
        return "AddChargeRequestBean{" +
                "amount=" + amount +
                ", applicant=" + applicant +
                ", auditor=" + auditor +
                ", chargeType='" + chargeType + '\'' +
                ", companyId=" + companyId +
                ", credentialsType='" + credentialsType + '\'' +
                ", miniUrl='" + miniUrl + '\'' +
                ", preBalance=" + preBalance +
                ", url='" + url + '\'' +
                '}';
    }
}
