package com.fendato.xishuashua.model;

/**
 * A reply that carries only code and message.
 */
public class CommondBean extends BaseResultInfo {
}
