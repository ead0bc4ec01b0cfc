package com.fendato.xishuashua.ui.my.aftersale;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;

import java.io.File;

/**
 * 预览已拍摄/选择的视频。The first frame is shown until the video plays.
 */
public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {

    private static final String VIDEO_PATH = "videoPath";
    private static final String FIRST_FRAME = "firstFrame";

    private VideoView videoView;
    private ImageView ivCover;
    private ImageView ivPlay;
    private ImageView ivBack;
    private String videoPath;

    public static void startActivity(Context context, String videoPath, String firstFrame) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(VIDEO_PATH, videoPath);
        intent.putExtra(FIRST_FRAME, firstFrame);
        context.startActivity(intent);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        // Same player layout as VideoActivity.
        return R.layout.activity_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoView = (VideoView) findViewById(R.id.video_view);
        ivCover = (ImageView) findViewById(R.id.iv_video_cover);
        ivPlay = (ImageView) findViewById(R.id.iv_video_play);
        ivBack = (ImageView) findViewById(R.id.iv_video_back);

        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        String firstFrame = getIntent().getStringExtra(FIRST_FRAME);
        if (!TextUtils.isEmpty(firstFrame) && new File(firstFrame).exists()) {
            ivCover.setImageBitmap(BitmapFactory.decodeFile(firstFrame));
            ivCover.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(videoPath)) {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
            ivPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ivCover.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ivPlay.setVisibility(View.VISIBLE);
                showToast("视频播放失败");
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_back:
                finish();
                break;
            case R.id.iv_video_play:
            case R.id.video_view:
                if (TextUtils.isEmpty(videoPath)) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    ivPlay.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
