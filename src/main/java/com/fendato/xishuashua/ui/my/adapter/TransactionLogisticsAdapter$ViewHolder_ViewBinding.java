package com.fendato.xishuashua.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

/**
 * Copies each view from the item layout into the holder fields and clears them again on unbind.
 */
public class TransactionLogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionLogisticsAdapter.ViewHolder target;

  @UiThread
  public TransactionLogisticsAdapter$ViewHolder_ViewBinding(TransactionLogisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given type.
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvTransactionNum = Utils.findRequiredViewAsType(source, R.id.tv_transaction_num, "field 'mTvTransactionNum'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mBottomOver = Utils.findRequiredViewAsType(source, R.id.bottom_over, "field 'mBottomOver'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionLogisticsAdapter.ViewHolder target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so any later unbind call fails at the check above.
    this.target = null;

    target.mLlItem = null;
    target.mTvTime = null;
    target.mIvRed = null;
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mTvDesc = null;
    target.mTvTransactionNum = null;
    target.mTv2 = null;
    target.mBottomOver = null;
  }
}
