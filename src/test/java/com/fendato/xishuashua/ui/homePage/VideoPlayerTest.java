/*
 * Checks that the video screen plays a local file once its surface exists. The test writes a
 * placeholder file, tells Robolectric's media player its duration, and captures the created player
 * through a create listener. It starts the screen with the file path as an extra and then fires
 * `surfaceCreated` by hand. It checks the data source, looping, stopping on pause and resuming,
 * and that the close control finishes the activity.
 */
package com.fendato.xishuashua.ui.homePage;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayerTest extends AppTestBase {

    @Test
    public void playsALocalFileOnceItsSurfaceExists() throws Exception {
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file only has to exist at the path; its bytes are never read, since the shadow
            // plays from the registered media info.
            out.write(new byte[1024]);
        }
        // Robolectric's media player is told how long the file plays and that it prepares at once
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A one-element array lets the listener lambda store the player, because a lambda cannot
        // assign a local variable.
        final MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);

        Intent intent = new Intent(app, VideoPlayerActivity.class);
        intent.putExtra("videoPath", video.getAbsolutePath());
        VideoPlayerActivity activity = start(VideoPlayerActivity.class, intent);
        SurfaceView surface = activity.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The fake holder does not call its callbacks by itself, so the test calls
        // `surfaceCreated` on each registered one.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // `player[0]` stays null until the activity creates a `MediaPlayer`, so null is checked
        // before `isPlaying`.
        waitFor("playing", () -> player[0] != null && player[0].isPlaying());
        assertEquals(DataSource.toDataSource(video.getAbsolutePath()), shadowOf(player[0]).getDataSource());
        assertTrue(player[0].isLooping());
        // the video stops while the screen is left and plays on when the user is back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertFalse(player[0].isPlaying());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertTrue(player[0].isPlaying());

        // Tapping `bg_finish` finishes the activity.
        tap(activity.findViewById(R.id.bg_finish));
        assertTrue(activity.isFinishing());
    }
}
