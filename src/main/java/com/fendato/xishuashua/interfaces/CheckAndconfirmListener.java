/*
 * Single callback that receives a package id to confirm receipt of.
 */
package com.fendato.xishuashua.interfaces;

public interface CheckAndconfirmListener {
    void orderConfirmReceipt(String pakageId);
}
