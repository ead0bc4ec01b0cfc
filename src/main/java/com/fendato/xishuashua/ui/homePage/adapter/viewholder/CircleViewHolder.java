package com.fendato.xishuashua.ui.homePage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.fendato.xishuashua.R;

/**
 * Base holder of the feed items: the item layout holds a ViewStub (id viewStub) whose body each
 * subclass inflates for its view type.
 */
public abstract class CircleViewHolder extends RecyclerView.ViewHolder {

    public int viewType;

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
        initSubView(viewType, viewStub);
    }

    public abstract void initSubView(int viewType, ViewStub viewStub);
}
