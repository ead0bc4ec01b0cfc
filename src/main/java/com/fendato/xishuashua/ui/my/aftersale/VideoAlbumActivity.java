/*
 * Lists the device's videos from the media store in a grid, each with its thumbnail and an mm:ss
 * duration, keeping only rows whose file still exists. videoList is filled once in initData before
 * the adapter is attached, and both the adapter and the click listener index into it by grid
 * position. A tap grabs the video's opening frame, writes it as a JPEG to the cache directory,
 * returns both paths with result code 100 and finishes.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.FileUtils;
import com.kiter.library.weights.MyToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择视频。Lists the device's videos from the media store; the one tapped is returned with
 * result code 100, its path as "videoPath" and a saved first frame as "firstFrame".
 */
public class VideoAlbumActivity extends BaseActivity {

    private MyToolbar toolbar;
    private GridView gvVideo;
    private TextView tvEmpty;
    /**
     * Filled once by loadVideos; grid positions map one to one onto its indexes.
     */
    private List<VideoItem> videoList = new ArrayList<>();

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_album;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar = (MyToolbar) findViewById(R.id.toolbar);
        gvVideo = (GridView) findViewById(R.id.gv_video_album);
        tvEmpty = (TextView) findViewById(R.id.tv_video_album_empty);
        setToolbarUp(toolbar, "选择视频");
        // Loaded before the adapter is set and the empty label decided, so both see the full list;
        // the query runs synchronously here.
        loadVideos();
        gvVideo.setAdapter(new VideoAdapter());
        tvEmpty.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        gvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectVideo(videoList.get(position));
            }
        });
    }

    /**
     * Newest first.
     */
    private void loadVideos() {
        // Only the file path and the duration in milliseconds are read.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    // Rows with a null path or a missing file are skipped, so the list can be
                    // shorter than the cursor.
                    if (path != null && new File(path).exists()) {
                        videoList.add(new VideoItem(path, duration));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void selectVideo(VideoItem item) {
        // Stays empty when the frame cannot be read or saved; the video path is returned
        // regardless.
        String firstFrame = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(item.path);
            // Asks for the frame at time zero, in microseconds; null when no frame can be
            // extracted.
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap != null) {
                // getExternalCacheDir returns null when external storage is unavailable, so the
                // internal cache is used instead.
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                // The millisecond timestamp keeps frames from separate picks from overwriting each
                // other.
                File file = FileUtils.saveBitmap(dir.getAbsolutePath(), "video_frame_" + System.currentTimeMillis() + ".jpg", bitmap);
                if (file != null) {
                    firstFrame = file.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release has its own try so a failure there still lets the result be returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("videoPath", item.path);
        intent.putExtra("firstFrame", firstFrame);
        // The fixed code 100, not RESULT_OK, is what the caller must check for.
        setResult(100, intent);
        finish();
    }

    private static class VideoItem {
        String path;
        long duration;

        VideoItem(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }
    }

    private class VideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return videoList.size();
        }

        @Override
        public Object getItem(int position) {
            return videoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when possible, but the child views are looked up again each time.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_video_album, parent, false);
            }
            ImageView ivThumb = (ImageView) convertView.findViewById(R.id.iv_video_album_thumb);
            TextView tvDuration = (TextView) convertView.findViewById(R.id.tv_video_album_duration);
            VideoItem item = videoList.get(position);
            Glide.with(context).load(Uri.fromFile(new File(item.path))).into(ivThumb);
            // Example: 125400 ms gives 125 s, shown as 02:05; minutes are not capped, so 3725 s
            // shows as 62:05.
            long seconds = item.duration / 1000;
            tvDuration.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            return convertView;
        }
    }
}
