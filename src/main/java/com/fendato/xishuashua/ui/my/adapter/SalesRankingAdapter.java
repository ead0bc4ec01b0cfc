/*
 * Shows a sales ranking list. Each row gets a coloured rank number, a display name chosen from
 * fallbacks, an optional avatar, a formatted sales figure and a tap handler that opens a detail
 * screen. setGoH5 and setType store values on the adapter, and only goH5 and level decide which
 * screen a tap opens. The four BindView fields are filled and cleared by
 * SalesRankingAdapter_ViewBinding, not by convert.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.SalesRankingBean;
import com.fendato.xishuashua.ui.my.teammanager.PersonDetailActivity;
import com.fendato.xishuashua.ui.my.teammanager.miniGoldTeam.MiniGoldTeamH5Activity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

public class SalesRankingAdapter extends BaseQuickAdapter<SalesRankingBean.ResultBean, BaseViewHolder> {
    private Context context;//上下文对象
    /**
     * Used together with level: a tap opens the H5 team page only when this is true and level is
     * 10.
     */
    private boolean goH5;
    private int level;
    private int type;
    @BindView(R.id.tv_my_ranking)
    TextView mTvMyRanking;
    @BindView(R.id.tv_my_name)
    TextView mTvMyName;
    @BindView(R.id.tv_my_phone)
    TextView mTvMyPhone;
    @BindView(R.id.tv_my_Sales)
    TextView mTvMySales;

    public SalesRankingAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    //goH5 true:再跳转内页的时候,跳转H5页面
    public void setGoH5(boolean goH5, int level) {
        // The tap listener reads goH5 and level when the tap happens, so calling this after rows
        // are bound still changes where those rows lead.
        this.goH5 = goH5;
        this.level = level;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the adapter position, so ids follow slots in the list rather than
        // particular items.
        return position;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SalesRankingBean.ResultBean item) {
        int layoutPosition = helper.getLayoutPosition();

        if (item != null) {
            helper.setVisible(R.id.bottom_over, false);
            // Layout positions 1 and 2 each get their own colour. Position 0 and every later
            // position fall to the shared default colour.
            if (layoutPosition == 1) {
                helper.setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.color_acbcce));
            } else if (layoutPosition == 2) {
                helper.setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.color_d3ac6b));
            } else {
                helper.setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.color_333333));
            }

            // Ranks above 1000 collapse to one label, so 1001 shows "1000+" while 1000 shows
            // "1000".
            if(item.getAmongNumber() > 1000){
                helper.setText(R.id.tv_ranking, "1000+");
            }else {
                helper.setText(R.id.tv_ranking, item.getAmongNumber() + "");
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
            //显示用户头像
            if (!TextUtils.isEmpty(item.getRankIconUrl())) {
                // The avatar is loaded only when rankIconUrl is non-empty, using the shared photo
                // display options.
                ImageView view = helper.getView(R.id.iv_buyer);
                ImageLoaderUtil.displayImage(context, view, item.getRankIconUrl(), ImageLoaderUtil.getPhotoImageOption());
            }
            //除以100

            try {

                // Values below 1000000 go to StringUtil.changeF2Y as text. Larger values are first
                // divided by 100 with long division and then passed to formatPlayCount. For
                // example, 1234567 becomes 12345 before it is formatted.
                if(item.getSales() < 1000000){
                    helper.setText(R.id.tv_sales, StringUtil.changeF2Y(item.getSales() + ""));
                }else {
                    helper.setText(R.id.tv_sales, StringUtil.formatPlayCount(item.getSales() / 100L));
                }

            } catch (Exception e) {
                // If formatting throws, the stack trace is printed and the sales view keeps
                // whatever text it already held.
                e.printStackTrace();
            }

            helper.setOnClickListener(R.id.ll_item_sales_info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that comes within 1500 ms of the previous check passed to isFastClick
                    // is ignored.
                    if (StringUtil.isFastClick(1500)) {//防快速点击
                        return;
                    }
                    Intent intent ;
                    // Both conditions are checked at tap time. Any other combination of goH5 and
                    // level opens PersonDetailActivity.
                    if (goH5 && level == 10) {//如果以小金团队管理身份进来，那么点击显示小金团队
                        intent = new Intent(context, MiniGoldTeamH5Activity.class);
                    } else {
                        intent = new Intent(context, PersonDetailActivity.class);
                    }
                    //buyerName为空，显示realName
                    //first:if buyerName  != null ,show buyerName ,else show realName if realName != null
                    //second if  realName != null ,show realName. else buyerTel
                    if (!TextUtils.isEmpty(item.getBuyerName())) {
                        intent.putExtra("USERNAME", item.getBuyerName());
                    } else if (!TextUtils.isEmpty(item.getRealName())) {
                        intent.putExtra("USERNAME", item.getRealName());
                    } else if (!TextUtils.isEmpty(item.getBuyerTel())) {
                        intent.putExtra("USERNAME", item.getBuyerTel());
                    }

                    // USERNAME is left out when buyerName, realName and buyerTel are all empty,
                    // but USERLEVEL and USERID are added on every tap.
                    intent.putExtra("USERLEVEL", item.getBuyerLevel());
                    intent.putExtra("USERID", item.getUserId());
                    context.startActivity(intent);
                }
            });

        }
    }


}
