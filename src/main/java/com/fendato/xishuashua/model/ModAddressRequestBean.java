/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.fendato.xishuashua.model;

public class ModAddressRequestBean {
}
