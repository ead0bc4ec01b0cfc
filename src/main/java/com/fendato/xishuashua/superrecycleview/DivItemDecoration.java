package com.fendato.xishuashua.superrecycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given height below each row. With a head, the first row gets no gap.
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private int height;
    private boolean hasHead;

    public DivItemDecoration(int height, boolean hasHead) {
        this.height = height;
        this.hasHead = hasHead;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasHead && position == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, height);
    }
}
