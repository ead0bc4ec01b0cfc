/*
 * Single callback passing the position of the clicked item.
 */
package com.fendato.xishuashua.interfaces;

public interface OnItemClickListener {
    void onItemClick(int position);

}
