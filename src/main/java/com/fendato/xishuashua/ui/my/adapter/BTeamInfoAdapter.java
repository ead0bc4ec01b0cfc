/*
 * Binds team member rows from BTeamInfoBean.DataBean: a ranking, a nickname with a fallback label,
 * and a registration date formatted by AppKit.formatTimeYMR.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.BTeamInfoBean;
import com.fendato.xishuashua.utils.AppKit;

public class BTeamInfoAdapter extends BaseQuickAdapter<BTeamInfoBean.DataBean, BaseViewHolder> {
    private Context context;
    public BTeamInfoAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    protected void convert(BaseViewHolder helper, BTeamInfoBean.DataBean item) {
        int layoutPosition = helper.getLayoutPosition();
            if (item != null){
                // The footer shows only where the layout position equals the data count, e.g. with
                // 5 items only at layout position 5.
                if (layoutPosition == getData().size()){
                    helper.setVisible(R.id.bottom_over, true);
                }else {
                    helper.setVisible(R.id.bottom_over, false);
                }
                // Rankings above 1000 collapse to one label, so 1001 and 5000 both read 1000+,
                // while 1000 itself is shown as digits.
                if (item.getRanking() > 1000){
                    helper.setText(R.id.tv_ranking,"1000+");
                }else {
                    helper.setText(R.id.tv_ranking,item.getRanking()+"");
                }

                // The colour is set on every bind, so a reused row does not keep a colour from an
                // earlier item.
                helper.setTextColor(R.id.tv_ranking,context.getResources().getColor(R.color.color_333333));

                if (TextUtils.isEmpty(item.getNickname())) {
                    helper.setText(R.id.tv_name, "暂无数据");
                } else {
                    helper.setText(R.id.tv_name, item.getNickname());
                }

                helper.setText(R.id.tv_sales, AppKit.formatTimeYMR(item.getRegisterdate()));
            }
    }
}
