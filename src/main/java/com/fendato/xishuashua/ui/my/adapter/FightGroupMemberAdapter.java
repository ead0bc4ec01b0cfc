/*
 * Shows each FightGroupMemberBean as an avatar with a role badge. For a member with no avatar, the
 * status from setStauts and the gender from the constructor choose a placeholder image. A
 * one-character avatar is read as an index into the headPicMan drawable array, and a longer one is
 * loaded through ImageLoaderUtil as a circle image. isHead picks between two badge texts and
 * backgrounds, and any exception while binding is logged with the row left as it was.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.FightGroupMemberBean;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

public class FightGroupMemberAdapter extends BaseQuickAdapter<FightGroupMemberBean, BaseViewHolder> {

    /**
     * Gender code: 1 and 2 pick the placeholder images, and other values leave the image
     * unchanged.
     */
    private int gender;
    /**
     * Stays 0 until setStauts is called; 1 and 3 switch members without an avatar to the failure
     * image.
     */
    private int status;
    private Context context;
    /**
     * Obtained and recycled within a single bind, so it holds nothing between rows.
     */
    private TypedArray mTypedArray;

    public FightGroupMemberAdapter(Context context, int layoutResId, int gender) {
        super(layoutResId);
        this.context = context;
        this.gender = gender;
    }
    public void setStauts(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupMemberBean item) {
        if (item != null) {
            try {
                ImageView ivMember = helper.getView(R.id.iv_member);
                TextView tvMemberInfo = helper.getView(R.id.tv_member_info);
                if (ivMember != null) {
                    if (TextUtils.isEmpty(item.getAvater())) {
                        // Status 1 or 3 shows the failure image and hides the badge with
                        // INVISIBLE, so the row keeps its size.
                        if (status == 3 || status == 1) {
                            ivMember.setImageResource(R.drawable.member_failure);
                            tvMemberInfo.setVisibility(View.INVISIBLE);
                        }else{
                            if (gender == 1) {
                                ivMember.setImageResource(R.drawable.nan);
                            } else if (gender == 2) {
                                ivMember.setImageResource(R.drawable.mengmeizi);
                            }
                            if (item.isHead()) {
                                tvMemberInfo.setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_member_info, "团长");
                                helper.setBackgroundRes(R.id.tv_member_info, R.drawable.bg_f31d25_corner_100);
                            } else {
                                tvMemberInfo.setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_member_info, "团员");
                                helper.setBackgroundRes(R.id.tv_member_info, R.drawable.bg_f09d38_corner_100);
                            }
                        }
                    } else {
                        // For example, avatar "3" takes the resource at index 3 of headPicMan. An
                        // index past the end gives 0, and a non-numeric character makes
                        // Integer.valueOf throw, which the outer catch logs.
                        if(item.getAvater().trim().length()==1){
                             mTypedArray = context.getResources().obtainTypedArray(R.array.headPicMan);
                            try {
                                ivMember.setImageResource(mTypedArray.getResourceId(Integer.valueOf(item.getAvater()), 0));
                            } finally {
                                // Recycling in finally releases the TypedArray even when the
                                // lookup throws.
                                mTypedArray.recycle();
                            }
                        }else{
                            ImageLoaderUtil.displayImage(context, ivMember, item.getAvater(), ImageLoaderUtil.getCircleBitmapOption(1.0f));
                        }
                        // The same badge rule as the branch for members without an avatar: head
                        // members get the first label and background, all others get the second.
                        if (item.isHead()) {
                            tvMemberInfo.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_member_info, "团长");
                            helper.setBackgroundRes(R.id.tv_member_info, R.drawable.bg_f31d25_corner_100);
                        } else {
                            tvMemberInfo.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_member_info, "团员");
                            helper.setBackgroundRes(R.id.tv_member_info, R.drawable.bg_f09d38_corner_100);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
