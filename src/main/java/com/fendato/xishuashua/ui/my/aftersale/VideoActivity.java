/*
 * Plays one video in a VideoView, with a cover image shown until the player is prepared and a play
 * button that shows whenever playback is paused, finished or failed. initData reads the source and
 * cover through the overridable videoPath() and cover() hooks and starts playback at once when a
 * path exists. setListener wires the prepared, completion and error callbacks that hide the cover
 * or show the play button. Taps on the play button or the video toggle pause and start, onPause
 * pauses, and onDestroy stops playback.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.graphics.Bitmap;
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

/**
 * 售后视频播放。Extras: "path" (the video URL) and "bitmap" (its thumbnail as PNG bytes, shown
 * until the video plays).
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener {

    private VideoView videoView;
    private ImageView ivCover;
    private ImageView ivPlay;
    private ImageView ivBack;
    /**
     * Null or empty when no path was given; onClick then ignores taps on the play button and the
     * video.
     */
    private String path;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoView = (VideoView) findViewById(R.id.video_view);
        ivCover = (ImageView) findViewById(R.id.iv_video_cover);
        ivPlay = (ImageView) findViewById(R.id.iv_video_play);
        ivBack = (ImageView) findViewById(R.id.iv_video_back);

        // Read through the overridable hooks so a subclass can take the source and cover from
        // other extras.
        path = videoPath();
        Bitmap bitmap = cover();
        if (bitmap != null) {
            ivCover.setImageBitmap(bitmap);
            ivCover.setVisibility(View.VISIBLE);
        }
        // With no path nothing is started and the play button keeps the visibility the layout
        // gives it.
        if (!TextUtils.isEmpty(path)) {
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
            ivPlay.setVisibility(View.GONE);
        }
    }

    /**
     * The video to play: the "path" extra.
     */
    protected String videoPath() {
        return getIntent().getStringExtra("path");
    }

    /**
     * The thumbnail shown until the video plays: the "bitmap" extra's PNG bytes, or null.
     */
    protected Bitmap cover() {
        byte[] bytes = getIntent().getByteArrayExtra("bitmap");
        // An absent or empty array gives null, so the cover keeps its layout visibility;
        // decodeByteArray also returns null for bytes it cannot decode.
        return bytes != null && bytes.length > 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover is hidden only once the source is prepared, so the thumbnail fills the
                // blank view while loading.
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
                // Returning true marks the error handled, so the player does not also call the
                // completion listener.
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
                if (TextUtils.isEmpty(path)) {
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
        // The null check guards against videoView not yet being set; only a playing video is
        // paused and gets its play button back.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the player before the activity is torn down.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
