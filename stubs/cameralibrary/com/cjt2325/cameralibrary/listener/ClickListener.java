/*
 * Plain stand-in for the CameraView library (com.cjt2325.cameralibrary, not served by Maven Central),
 * written from its caller: told when the view's left-hand (back) button is tapped.
 */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
