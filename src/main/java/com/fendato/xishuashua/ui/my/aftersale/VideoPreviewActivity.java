/*
 * Reuses VideoActivity's player but reads the "videoPath" and "firstFrame" extras, the keys the
 * camera and album screens return, so their result can be previewed directly. startActivity builds
 * an intent carrying those two keys.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * 预览已拍摄/选择的视频: VideoActivity's player, with the first frame shown until the video plays.
 */
public class VideoPreviewActivity extends VideoActivity {

    private static final String VIDEO_PATH = "videoPath";
    private static final String FIRST_FRAME = "firstFrame";

    public static void startActivity(Context context, String videoPath, String firstFrame) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(VIDEO_PATH, videoPath);
        intent.putExtra(FIRST_FRAME, firstFrame);
        context.startActivity(intent);
    }

    @Override
    protected String videoPath() {
        return getIntent().getStringExtra(VIDEO_PATH);
    }

    @Override
    protected Bitmap cover() {
        String firstFrame = getIntent().getStringExtra(FIRST_FRAME);
        // The cover is decoded only when the path is non-empty and the file still exists;
        // otherwise null, and no cover is shown.
        return !TextUtils.isEmpty(firstFrame) && new File(firstFrame).exists() ? BitmapFactory.decodeFile(firstFrame) : null;
    }
}
