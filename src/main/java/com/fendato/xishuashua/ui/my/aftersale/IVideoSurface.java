/*
 * Declares a callback that receives a SurfaceTexture once it is created.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.graphics.SurfaceTexture;

public interface IVideoSurface {

    public abstract void onCreated(SurfaceTexture surfaceTexture);
}
