package com.fendato.xishuashua.model.ALiPay;

import java.util.Map;

/**
 * Reads the map that the Alipay SDK's PayTask.payV2 returns. resultStatus "9000" means the payment
 * succeeded; result is the signed result string and memo the SDK's note.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
