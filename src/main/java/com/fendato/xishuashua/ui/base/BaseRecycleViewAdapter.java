/*
 * Base adapter for RecyclerView lists that holds the item list and an item click listener for
 * subclasses to bind and read.
 */
package com.fendato.xishuashua.ui.base;

import android.support.v7.widget.RecyclerView;

import com.fendato.xishuashua.superrecycleview.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> datas = new ArrayList<>();
    protected RecyclerItemClickListener itemListener;

    /**
     * setDatas may store null, so this getter replaces a null list with a new empty one and
     * callers get a list rather than null.
     */
    public List<T> getDatas() {
        if(this.datas == null){
            this.datas = new ArrayList();
        }
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setItemListener(RecyclerItemClickListener listener) {
        itemListener = listener;
    }
}
