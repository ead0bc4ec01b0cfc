/*
 * Hosts a camera view set to record video only, saving recordings into a "video" folder under the
 * cache directory. When a recording succeeds, the first-frame bitmap supplied by the library is
 * saved as a JPEG, and the video and frame paths are returned with result code 100, the same
 * extras the album picker returns. The left button closes without a result, and onResume and
 * onPause are forwarded to the camera view.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.FileUtils;

import java.io.File;

/**
 * 拍摄视频。Records one video with the camera view; the recording is returned with result code
 * 100, its path as "videoPath" and its saved first frame as "firstFrame".
 */
public class VideoCameraActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView mJCameraView;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_camera;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the screen awake while recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // External cache when available, otherwise internal; the folder is created before its path
        // is handed to the camera view.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mJCameraView.setSaveVideoPath(dir.getAbsolutePath());
        // Video only: the after-sale form takes photos through its own picker.
        mJCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
    }

    @Override
    public void setListener() {
        mJCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {

            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // Stays empty when no frame was supplied or saving failed; the video path is still
                // returned.
                String firstFramePath = "";
                if (firstFrame != null) {
                    try {
                        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                        // The millisecond timestamp keeps frames from separate recordings from
                        // overwriting each other.
                        File file = FileUtils.saveBitmap(dir.getAbsolutePath(), "video_frame_" + System.currentTimeMillis() + ".jpg", firstFrame);
                        if (file != null) {
                            firstFramePath = file.getAbsolutePath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("videoPath", url);
                intent.putExtra("firstFrame", firstFramePath);
                setResult(100, intent);
                finish();
            }
        });
        mJCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is resumed and paused with the activity so it follows the activity's
        // lifecycle.
        mJCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJCameraView.onPause();
    }
}
