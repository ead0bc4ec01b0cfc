/*
 * Request model for auditing a charge: an audit flag and charge id, plus an optional pay password
 * and remark. The three constructors set progressively more fields; any field a constructor omits
 * stays null.
 */
package com.fendato.xishuashua.model;

public class AuditChargeRequestBean {

    /**
     * All fields are strings, including the charge id; no format is checked here.
     */
    private String auditFlag;
    private String chargeId;
    private String payPassword;
    private String remark;

    /**
     * Leaves payPassword and remark null.
     */
    public AuditChargeRequestBean(String auditFlag, String chargeId) {
        this.auditFlag = auditFlag;
        this.chargeId = chargeId;
    }

    /**
     * Leaves remark null.
     */
    public AuditChargeRequestBean(String auditFlag, String chargeId, String payPassword) {
        this.auditFlag = auditFlag;
        this.chargeId = chargeId;
        this.payPassword = payPassword;
    }

    /**
     * Only constructor that sets remark; setRemark can also set it later.
     */
    public AuditChargeRequestBean(String auditFlag, String chargeId, String payPassword, String remark) {
        this.auditFlag = auditFlag;
        this.chargeId = chargeId;
        this.payPassword = payPassword;
        this.remark = remark;
    }

    public String getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(String auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Quotes every field, so an unset field prints as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "AuditChargeRequestBean{" +
                "auditFlag='" + auditFlag + '\'' +
                ", chargeId='" + chargeId + '\'' +
                ", payPassword='" + payPassword + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
