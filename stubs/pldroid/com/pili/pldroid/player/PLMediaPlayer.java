/*
 * Small replacement for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player, not served by Maven Central;
 * the original plays through a native core), written from its one caller: a player over
 * android.media.MediaPlayer with the SDK's listener shapes. MediaPlayer's info codes (3, 701, 702, ...) are
 * handed on as they are; an I/O or time-out error is reported as -3, any other error as -1.
 */
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;

public class PLMediaPlayer {

    private static final String TAG = "PLMediaPlayer";
    public static final int ERROR_CODE_IO_ERROR = -3;
    public static final int ERROR_CODE_UNKNOWN = -1;

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp, int preparedTime);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    private final MediaPlayer mPlayer = new MediaPlayer();
    private final AVOptions mOptions;
    private boolean mDebugLogging;
    private long mPrepareStart;

    public PLMediaPlayer(Context context, AVOptions options) {
        mOptions = options;
    }

    public void setDebugLoggingEnabled(boolean enabled) {
        mDebugLogging = enabled;
    }

    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    public void setDataSource(String path) throws IOException {
        log("setDataSource " + path);
        mPlayer.setDataSource(path);
    }

    public void setDisplay(SurfaceHolder holder) {
        mPlayer.setDisplay(holder);
    }

    public void prepareAsync() {
        mPrepareStart = SystemClock.elapsedRealtime();
        mPlayer.prepareAsync();
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void stop() {
        mPlayer.stop();
    }

    public void release() {
        mPlayer.release();
    }

    /** What is known of the stream: its video size and duration. */
    public HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();
        metadata.put("width", String.valueOf(mPlayer.getVideoWidth()));
        metadata.put("height", String.valueOf(mPlayer.getVideoHeight()));
        metadata.put("duration", String.valueOf(mPlayer.getDuration()));
        return metadata;
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        mPlayer.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(PLMediaPlayer.this, (int) (SystemClock.elapsedRealtime() - mPrepareStart));
            }
        });
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        mPlayer.setOnVideoSizeChangedListener(listener == null ? null : new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                listener.onVideoSizeChanged(PLMediaPlayer.this, width, height);
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(PLMediaPlayer.this);
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        mPlayer.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                log("onError what=" + what + " extra=" + extra);
                boolean io = extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT;
                return listener.onError(PLMediaPlayer.this, io ? ERROR_CODE_IO_ERROR : ERROR_CODE_UNKNOWN);
            }
        });
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        mPlayer.setOnInfoListener(listener == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(PLMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        mPlayer.setOnBufferingUpdateListener(listener == null ? null : new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                listener.onBufferingUpdate(PLMediaPlayer.this, percent);
            }
        });
    }

    private void log(String message) {
        if (mDebugLogging) {
            Log.d(TAG, message);
        }
    }
}
