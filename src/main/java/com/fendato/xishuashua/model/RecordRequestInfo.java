/*
 * Declares no fields or methods, so an instance carries no data beyond its identity.
 */
package com.fendato.xishuashua.model;

public class RecordRequestInfo {
}
