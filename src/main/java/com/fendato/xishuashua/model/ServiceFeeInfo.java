/*
 * Pairs a boolean serviceFee flag with an int oweFee, both required by the only constructor since
 * no no-argument one exists; setters can change them later, and toString prints e.g.
 * ServiceFeeInfo{serviceFee=true, oweFee=5}.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class ServiceFeeInfo implements Serializable {


    private boolean serviceFee;
    private int oweFee;

    public ServiceFeeInfo(boolean serviceFee, int oweFee) {
        this.serviceFee = serviceFee;
        this.oweFee = oweFee;
    }

    public boolean isServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(boolean serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getOweFee() {
        return oweFee;
    }

    public void setOweFee(int oweFee) {
        this.oweFee = oweFee;
    }

    @Override
    public String toString() {
        return "ServiceFeeInfo{" +
                "serviceFee=" + serviceFee +
                ", oweFee=" + oweFee +
                '}';
    }
}
