package com.fendato.xishuashua.model;

/**
 * Same reply shape as BaseReturnInfo ({code, message, result: string}); kept under its own name for the
 * endpoints declared with it.
 */
public class ResultString extends BaseReturnInfo {
}
