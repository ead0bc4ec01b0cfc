/*
 * Binds rows of newly added team members. Each row shows a level badge, a display name, the phone
 * number and the register time, and a tap opens PersonDetailActivity with the member's id and
 * level. The rank number view is hidden and the badge view shown on every bind, before the null
 * check, so even a null item's row gets that layout.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.NewUserInfoBean;
import com.fendato.xishuashua.ui.my.teammanager.PersonDetailActivity;

import java.util.List;

public class TeamAddedAdapter extends BaseQuickAdapter<NewUserInfoBean.ResultBean, BaseViewHolder> {

    private List<NewUserInfoBean.ResultBean> datas;
    private Context context;

    public TeamAddedAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewUserInfoBean.ResultBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // These run on every bind, so a recycled row always shows the badge view instead of a rank
        // number.
        helper.setVisible(R.id.tv_ranking, false);
        helper.setVisible(R.id.iv_ranking, true);

        if (item != null) {
            // Levels 10, 11 and 12 each pick a badge. Other levels clear the badge.
            if (item.getBuyerLevel() == 10) {
                helper.setImageDrawable(R.id.iv_ranking, context.getResources().getDrawable(R.drawable.gold_horizontal));
            } else if (item.getBuyerLevel() == 11) {
                helper.setImageDrawable(R.id.iv_ranking, context.getResources().getDrawable(R.drawable.silver_horizontal));
            } else if (item.getBuyerLevel() == 12) {
                helper.setImageDrawable(R.id.iv_ranking, context.getResources().getDrawable(R.drawable.small_gold_horizontal));
            } else {
                helper.setImageDrawable(R.id.iv_ranking, null);
            }


            //first:if buyerName  != null ,show buyerName ,else show realName if realName != null
            //second if  realName != null ,show realName. else buyerTel
            if (!TextUtils.isEmpty(item.getBuyerName())) {
                helper.setText(R.id.tv_name, item.getBuyerName());
            } else if (!TextUtils.isEmpty(item.getRealName())) {
                helper.setText(R.id.tv_name, item.getRealName());
            } else if (!TextUtils.isEmpty(item.getBuyerTel())) {
                helper.setText(R.id.tv_name, item.getBuyerTel());
            } else {
                helper.setText(R.id.tv_name, "暂无数据");
            }

            //电话
            if (!TextUtils.isEmpty(item.getBuyerTel())) {
                // The phone number is shown as stored, with no masking.
                helper.setText(R.id.tvv_phoneNum, item.getBuyerTel());
            } else {
                helper.setText(R.id.tvv_phoneNum, "暂无数据");
            }

            //时间
            if (!TextUtils.isEmpty(item.getRegisterTime())) {
                // The register time text goes into the tv_sales view unchanged, with "暂无数据" when
                // it is empty.
                helper.setText(R.id.tv_sales, item.getRegisterTime());
            } else {
                helper.setText(R.id.tv_sales, "暂无数据");
            }


            helper.setOnClickListener(R.id.ll_item_sales_info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a member with a null userId does nothing, while an empty id string
                    // still opens the screen.
                    if (item.getUserId() != null) {
                        Intent intent = new Intent(context, PersonDetailActivity.class);
                        // These are the same USERID and USERLEVEL keys that SalesRankingAdapter
                        // sends to PersonDetailActivity.
                        intent.putExtra("USERID", item.getUserId());
                        intent.putExtra("USERLEVEL", item.getBuyerLevel());
                        context.startActivity(intent);
                    }
                }
            });

        }


    }
}
