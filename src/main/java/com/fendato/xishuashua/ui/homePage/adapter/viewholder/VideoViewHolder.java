/*
 * Holds the views of a feed item whose body is a video. The base holder is built with type 2.
 * initSubView fills the given stub with the video body layout and keeps its background image, play
 * button and container in public fields for binding code to use.
 */
package com.fendato.xishuashua.ui.homePage.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendato.xishuashua.R;

/**
 * 功能描述：视频（可以包含图片）的ViewHolder
 **/

public class VideoViewHolder extends CircleViewHolder {

    public ImageView videoBg;
    public ImageView play_btn;
    public RelativeLayout videoBody;

    public VideoViewHolder(View itemView) {
        super(itemView, 2);
    }

    @Override
    public void initSubView(int type, ViewStub viewStub) {
        // A missing stub fails at once with IllegalArgumentException instead of a
        // NullPointerException at setLayoutResource.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_videobody);
        View inflate = viewStub.inflate();
        ImageView videoBg = (ImageView) inflate.findViewById(R.id.video_bg);
        RelativeLayout videoBody = (RelativeLayout) inflate.findViewById(R.id.videoBody);
        ImageView play_btn = (ImageView) inflate.findViewById(R.id.play_btn);
        // All three fields are set together, and only when the background and play button are both
        // found. Otherwise they keep their old values, which are null on a new holder.
        if (videoBg != null && play_btn != null) {
            this.videoBg = videoBg;
            this.play_btn = play_btn;
            this.videoBody = videoBody;
        }
    }
}
