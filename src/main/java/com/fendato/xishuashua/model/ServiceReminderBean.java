package com.fendato.xishuashua.model;

/**
 * One row of the service reminder lists; the rows show fixed content.
 */
public class ServiceReminderBean {
}
