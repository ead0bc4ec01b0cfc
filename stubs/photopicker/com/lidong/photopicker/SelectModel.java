/*
 * Small replacement for the lidong PhotoPicker module (com.lidong.photopicker, not published on Maven
 * Central), written from its caller: whether the picker takes one photo or several.
 */
package com.lidong.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
