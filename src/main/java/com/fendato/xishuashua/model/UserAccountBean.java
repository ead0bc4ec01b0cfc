/*
 * Holds a parsed account-balance response: a status code, a message and a nested result whose only
 * value is the balance. Both classes are plain Serializable beans with no checks.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 账户余额 (paUserAccount/selUserAccountByUserId, paUserAccount/selBalance). balance is in cents.
 */
public class UserAccountBean implements Serializable {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * An int caps the balance at 2,147,483,647 cents, that is 21,474,836.47 in whole units; a
         * field never set reads 0.
         */
        private int balance;

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }
    }
}
