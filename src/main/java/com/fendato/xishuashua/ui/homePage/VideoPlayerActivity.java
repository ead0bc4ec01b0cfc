/*
 * Plays one video full screen: the path and a thumbnail URL come from the launching Intent, and
 * the thumbnail is shown as a cover until the first frame renders. A PLMediaPlayer draws into a
 * SurfaceView. The player is built when the surface is first created, not in onCreate, and later
 * surface callbacks only attach or detach its display, so the same player outlives a recreated
 * surface. mPrepared and mPaused are shared by the lifecycle methods and the prepared callback, so
 * playback starts only once preparation is done and the screen is resumed. Completion or most
 * errors close the screen, and onDestroy stops and frees the player and gives up audio focus.
 */
package com.fendato.xishuashua.ui.homePage;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

public class VideoPlayerActivity extends VideoPlayerBaseActivity {


    private static final String TAG = VideoPlayerActivity.class.getSimpleName();
    private PLMediaPlayer mMediaPlayer;
    private SurfaceView mSurfaceView;
    /**
     * Screen size in pixels, read once in onCreate; onVideoSizeChanged fits the video inside this
     * box.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    /**
     * Replaced in onCreate by the Intent extra, which is null if the launcher did not supply it.
     */
    private String videoPath = "";
    //Option
    private AVOptions mAVOptions;

    private View mLoadingView;
    private ImageView mCoverView;
    // pause()/start() are only valid once prepared; a player prepared while paused waits for onResume
    private boolean mPrepared;
    private boolean mPaused;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        videoPath = getIntent().getStringExtra("videoPath");
        String videoThumb = getIntent().getStringExtra("videoThumb");

        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        mSurfaceView.getHolder().addCallback(mCallback); //设置回调

        mLoadingView = findViewById(R.id.loadingView);
        findViewById(R.id.bg_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0,R.anim.pic_out);
            }
        });

        // Returning true consumes the long press, so lifting the finger does not also fire the
        // click that would close the screen.
        findViewById(R.id.bg_finish).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        mCoverView = (ImageView) findViewById(R.id.CoverView);
        ImageLoaderUtil.displayImage(this,mCoverView, videoThumb,
                ImageLoaderUtil.getPhotoImageOption());

        mSurfaceWidth = getResources().getDisplayMetrics().widthPixels;
        mSurfaceHeight = getResources().getDisplayMetrics().heightPixels;

        //player
        mAVOptions = new AVOptions();
        // the unit of timeout is ms
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("mediacodec", 0);
        mAVOptions.setInteger("live-streaming", 0);

        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with a null listener, and onDestroy abandons it with the same null
        // listener.
        audioMgr.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);


    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // Resumes a player whose prepareAsync already finished; a player still preparing is
        // started from onPrepared instead, because mPaused is now false.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release() stops and frees the native player and clears the field, so the surface
        // callbacks that may follow find no player to touch.
        release();
        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioMgr.abandonAudioFocus(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0,R.anim.pic_out);
    }

    /**
     * A SurfaceView's surface can be destroyed and recreated while the activity lives, for example
     * when it goes to the background. Creation builds or reattaches the player, and destruction
     * only detaches it, so the player and its position survive in between.
     */
    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            prepare();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseWithoutStop();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
    };


    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
            // A zero dimension is skipped to avoid dividing by zero. Each side is divided by the
            // larger of the two video-to-screen ratios, so the whole frame fits and keeps its
            // aspect. For example, 1280x720 on a 1080x1920 screen gives ratios 1.185 and 0.375, so
            // the view becomes 1080x608. Smaller videos have ratios below 1 and are scaled up.
            if (width != 0 && height != 0) {
                float widthRatio = (float) width / (float) mSurfaceWidth;
                float heightRatio = (float) height / (float) mSurfaceHeight;
                float maxRatio = Math.max(widthRatio, heightRatio);
                int surfaceViewWidth = (int) Math.ceil((float) width / maxRatio);
                int surfaceViewHeight = (int) Math.ceil((float) height / maxRatio);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(surfaceViewWidth, surfaceViewHeight);
                layoutParams.gravity = Gravity.CENTER;
                mSurfaceView.setLayoutParams(layoutParams);
            }
        }
    };


    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp, int preparedTime) {
            Log.i(TAG, "On Prepared ! prepared time = " + preparedTime + " ms");
            // Starts as soon as preparation finishes, with no user action, unless the screen is paused.
            mPrepared = true;
            if (!mPaused) {
                mMediaPlayer.start();
            }
        }
    };


    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 701:
                    // buffering started
                    mLoadingView.setVisibility(View.VISIBLE);
                    break;
                case 702:
                case 10002:
                    mLoadingView.setVisibility(View.GONE);
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 3:
                    // first video frame rendered
                    mLoadingView.setVisibility(View.GONE);
                    // The cover thumbnail is hidden only here, so it stays over the surface until
                    // real video is drawn.
                    mCoverView.setVisibility(View.GONE);
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Log.i(TAG, mMediaPlayer.getMetadata().toString());
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
            Log.d(TAG, "onBufferingUpdate: " + percent + "%");
            long currentPosition = System.currentTimeMillis();

        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            Log.d(TAG, "Play Completed !");
            // Finishes the activity; onDestroy then releases the player and audio focus.
            finish();
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // every error except -3 closes the player
            if (errorCode != -3) {
                finish();
                return true;
            }
            return false;
        }
    };

    /**
     * Detaches the surface without stopping or freeing the player, so prepare() can hand it the
     * next surface and it keeps its position.
     */
    public void releaseWithoutStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * Stops and frees the native player, then drops the reference so the next prepare() would
     * build a new one; a second call does nothing because of the null check.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * Runs on every surfaceCreated. An existing player only receives the new holder. Otherwise a
     * player is built, configured and prepared asynchronously, and onPrepared starts it later.
     */
    private void prepare() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            return;
        }
        try {
            mMediaPlayer = new PLMediaPlayer(this, mAVOptions);
            mMediaPlayer.setDebugLoggingEnabled(true);
            mMediaPlayer.setLooping(true);
            // Listeners are attached before setDataSource and prepareAsync so callbacks raised
            // during preparation reach them.
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);

            // A partial wake lock keeps the CPU running while the video plays.
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

            mMediaPlayer.setDataSource(videoPath);
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            mMediaPlayer.prepareAsync();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (IOException e) {
            // If the data source fails, the player is freed, the reference is cleared and the
            // screen closes.
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            finish();
        }
    }

}
