/*
 * Supplies a RecyclerView for a group-buy store. Adapter position 0 is a header with an endlessly
 * looping banner ViewPager and indicator dots, and each later position shows the datas entry at
 * index position minus one. setbannerInfo stores banner data and rebinds. Binding the header
 * rebuilds the dots, installs a MyViewPagerAdapter and restarts a single-thread scheduler that
 * advances the pager on the UI thread. Item rows get section titles, prices and click handlers
 * that open detail screens or pass the entry to the ShareListener. The context must be an
 * Activity, because auto-scroll casts it to one.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.ChannelInfo;
import com.fendato.xishuashua.model.PStoreBannerBean;
import com.fendato.xishuashua.model.PStoreDataBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.PTeamGoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.ShoppingStoreActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.kiter.library.log.XLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 拼团商城adapter
 */

public class FightGroupMallAdapter extends BaseRecycleViewAdapter {

    /**
     * Used for inflating, image loading and starting activities; the auto-scroll task casts it to
     * Activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setbannerInfo is called; while null, the header only sizes its banner area and
     * shows no pages.
     */
    private PStoreBannerBean bannerInfo;
    /**
     * Replaced on every header bind; stopAutoScroll shuts down the current one before a new one is
     * created.
     */
    private ScheduledExecutorService executor;
    /**
     * Index of the indicator dot currently enabled, shared by the header bind, which resets it to
     * 0, and the page listener, which moves it.
     */
    private int previousEnabledPosition = 0;
    private ShareListener shareListener;
    /**
     * Adapter positions at which a section title was made visible, appended to as rows are bound.
     */
    private ArrayList<Integer> posList = new ArrayList<>();
    /**
     * Read only by type-3 banner clicks; setting it does not trigger a rebind.
     */
    private ChannelInfo channelInfo;

    public FightGroupMallAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * notifyDataSetChanged makes the header rebind, which rebuilds the dots, the pager adapter and
     * the auto-scroll task.
     */
    public void setbannerInfo(PStoreBannerBean bannerInfo) {
        this.bannerInfo = bannerInfo;
        notifyDataSetChanged();
    }

    public interface ShareListener {
        void shareGo(Object o);
    }

    private class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Must be non-empty because pages are chosen by modulo its size; the header creates this
         * adapter only when the list has entries.
         */
        private List<PStoreBannerBean.ResultBean> photos;

        MyViewPagerAdapter(List<PStoreBannerBean.ResultBean> photos) {
            this.photos = photos;
        }

        /**
         * Any page index maps to a photo by index modulo size, so with 3 photos page 7 shows photo
         * 1.
         */
        @Override
        public int getCount() {
            //需要无限轮播,返回一个很大的数
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Each page is a new ImageView added to the container here and removed again in
            // destroyItem.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            ImageLoaderUtil.displayImage(context, imageView,
                    photos.get(position % photos.size()).getUrl(),
                    ImageLoaderUtil.getPhotoImageRoundedOption(20));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo is looked up again at click time with the same modulo mapping used
                    // to load the image.
                    final PStoreBannerBean.ResultBean tag = photos.get(position % photos.size());
                    Intent intent;
                    // Type 2 opens a web view that receives the external value as its url and a
                    // fixed type of 15.
                    if (tag.getType() == 2) {
                        intent = new Intent(context, SomeWebViewActivity.class);
                        intent.putExtra("type", 15);
                        intent.putExtra("url", tag.getExternalSn());
                        context.startActivity(intent);
                    } else if (tag.getType() == 1) {
                        if (tag.getRemark() == 2) {
                            intent = new Intent(context, PTeamGoodsDetailActivity.class);
                        } else {
                            intent = new Intent(context, GoodsDetailActivity.class);
                        }
                        intent.putExtra("HOME", true);
                        intent.putExtra("cloudSpuId", tag.getExternalSn());
                        context.startActivity(intent);
                    } else if (tag.getType() == 3) {
                        if (tag.getRemark() == 1) {
                            if (channelInfo != null && channelInfo.getResult() != null && channelInfo.getResult().size() > 0) {
                                intent = new Intent(context, ShoppingStoreActivity.class);
                                // x stays 0 when no channel id matches, so the store opens at the
                                // first channel; for an external value "12" and channel ids 5 and
                                // 12, x becomes 1.
                                int x = 0;
                                for (int i = 0; i < channelInfo.getResult().size(); i++) {
                                    ChannelInfo.ResultBean bean = (ChannelInfo.ResultBean) channelInfo.getResult().get(i);
                                    if (tag.getExternalSn().equals("" + bean.getChannelid())) {
                                        x = i;
                                        break;
                                    }
                                }
                                intent.putExtra("position", x);
                                intent.putExtra("PT_STORE", true);
                                // The whole channel list is sent as a Serializable extra, so its
                                // runtime type must be serializable for the intent to be
                                // delivered.
                                intent.putExtra("channelList", (Serializable) channelInfo.getResult());
                                context.startActivity(intent);
                            }

                        }
                    }
                }
            });

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            XLog.d("destroyItem:", position + "");
            // Removes the page view that instantiateItem added for this position.
            container.removeView((View) object);
        }

    }

    /**
     * Only position 0 uses this view type; every other position is an item row of type 1.
     */
    private static final int TYPE_HEAD = 0;
    /**
     * Adapter positions are offset by this count, both in getItemCount and in the datas index used
     * when binding items.
     */
    public final static int HEADVIEW_SIZE = 1;

    /**
     * shutdownNow cancels the pending periodic run; calling this with no executor yet does
     * nothing.
     */
    private void stopAutoScroll() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {//头布局
            return TYPE_HEAD;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEAD) {
            View headView = inflater.inflate(R.layout.head_p_team_stroe, parent, false);
            viewHolder = new HeaderViewHolder(headView);
        } else {
            View view = inflater.inflate(R.layout.p_team_stroe_item, parent, false);
            viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        ViewPager viewPager;
        LinearLayout guideGroup;
        RelativeLayout relyMain;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            relyMain = (RelativeLayout) itemView.findViewById(R.id.relyMain);
            guideGroup = (LinearLayout) itemView.findViewById(R.id.guideGroup);//装载引导点（小圆点）
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Wraps the row view in ViewHolder so ButterKnife binds its annotated fields.
         */
        ViewHolder itemViews;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemViews = new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Exceptions during binding are caught and printed, so a failure leaves that row partly
        // bound instead of reaching RecyclerView.
        try {
            if (getItemViewType(position) == TYPE_HEAD) {
                final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                ViewGroup.LayoutParams relyMainParams = holder.relyMain.getLayoutParams();
                // The banner spans the screen minus 15dp on each side at a 16:9 ratio; on a 1080px
                // screen where 15dp is 45px, width is 990 and height is 990*9/16 = 556 after
                // integer division.
                int width = SysUtils.getScreenWidth(context) - SysUtils.dip2px(context, 15) * 2;
                relyMainParams.width = width;
                relyMainParams.height = width * 9 / 16;
                holder.relyMain.setLayoutParams(relyMainParams);
                if (bannerInfo != null && bannerInfo.getResult() != null) {
                    final List<PStoreBannerBean.ResultBean> bannerList = bannerInfo.getResult();
                    if (bannerList.size() > 0) {
                        // Old dots are removed first so that rebinding the header does not add a
                        // second set.
                        holder.guideGroup.removeAllViews();
                        for (int i = 0; i < bannerList.size(); i++) {
                            //引导点，引导点个数需要和广告页面个数保持一致
                            View v = new View(context);
                            v.setBackgroundResource(R.drawable.shopcircle_point_bg);
                            // Sizes and the margin below are raw pixels, not dp.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                            if (i != 0) {//第一个没有左边距
                                params.leftMargin = 10;
                            }
                            v.setLayoutParams(params);
                            // Every dot starts disabled, and only the dot for the first page is
                            // enabled just below.
                            v.setEnabled(false);
                            holder.guideGroup.addView(v);
                        }
                        //设置ViewPager的适配器
                        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(bannerList);
                        holder.viewPager.setAdapter(mAdapter);
                        // Reset together with the dots so that the listener later disables the dot
                        // that is really enabled.
                        previousEnabledPosition = 0;
                        if (holder.guideGroup != null && holder.guideGroup.getChildAt(0) != null) {
                            holder.guideGroup.getChildAt(previousEnabledPosition).setEnabled(true);
                        }
                        holder.viewPager.setCurrentItem(0);
                        holder.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Maps the unbounded page index back to a dot; with 3 banners page
                                // 4 selects dot 1.
                                int newPosition = position % bannerList.size();
                                if (holder.guideGroup != null && holder.guideGroup.getChildAt(previousEnabledPosition) != null) {
                                    holder.guideGroup.getChildAt(previousEnabledPosition).setEnabled(false);
                                }
                                if (holder.guideGroup != null && holder.guideGroup.getChildAt(newPosition) != null) {
                                    holder.guideGroup.getChildAt(newPosition).setEnabled(true);
                                }
                                previousEnabledPosition = newPosition;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                    // The previous scheduler is stopped before a new one is made, so repeated
                    // header binds keep one auto-scroll task at a time.
                    stopAutoScroll();
                    executor = Executors.newSingleThreadScheduledExecutor();
                    Runnable command = new Runnable() {
                        @Override
                        public void run() {
                            // This check runs on the scheduler thread; once the activity is
                            // finishing, the task shuts down its own executor.
                            if (((Activity) context).isFinishing()) {
                                stopAutoScroll();
                                return;
                            }
                            selectNextItem();
                        }

                        // ViewPager may only be changed on the UI thread, so the step to the next
                        // page is posted there.
                        private void selectNextItem() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.viewPager != null) {
                                        // Moving one page forward fires onPageSelected, which
                                        // updates the indicator dots.
                                        holder.viewPager.setCurrentItem(holder.viewPager.getCurrentItem() + 1);
                                    }
                                }
                            });
                        }
                    };
                    // The first advance comes 3 seconds after binding, then one every 5 seconds.
                    executor.scheduleAtFixedRate(command, 3, 5, TimeUnit.SECONDS);
                }
            } else {
                // Converts the adapter position to a datas index past the header; with 3 entries,
                // position 3 binds index 2, the last one.
                final int circlePosition = position - 1;
                final ItemViewHolder holder = (ItemViewHolder) viewHolder;
                final PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean itemBean = (PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean) datas.get(circlePosition);
                holder.itemViews.tvTopTi.setText(itemBean.getActivityName());
                // A section title shows on the first item and wherever the activity name differs
                // from the previous item, so items of one activity must be adjacent in datas. A
                // null name is compared like any other name.
                if (circlePosition == 0) {
                    holder.itemViews.tvTopTi.setVisibility(View.VISIBLE);
                    // Records the adapter position whenever a section title is shown.
                    posList.add(position);
                } else {
                    String name1 = ((PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean) datas.get(circlePosition - 1)).getActivityName();
                    String name2 = ((PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean) datas.get(circlePosition)).getActivityName();
                    if (TextUtils.equals(name1, name2)) {
                        holder.itemViews.tvTopTi.setVisibility(View.GONE);
                    } else {
                        posList.add(position);
                        holder.itemViews.tvTopTi.setVisibility(View.VISIBLE);
                    }
                }
                // The bottom view is shown only on the row bound to the last datas entry.
                if (circlePosition == datas.size() - 1) {
                    holder.itemViews.overBottom.setVisibility(View.VISIBLE);
                } else {
                    holder.itemViews.overBottom.setVisibility(View.GONE);
                }
                ImageLoaderUtil.displayImage(context, holder.itemViews.ivGoodsIcon,
                        itemBean.getPicUrl(), ImageLoaderUtil.getPhotoImageOption());
                // A group size of 1 shows a fixed single-purchase label; any other size shows the
                // number followed by a suffix, such as "3人团" for 3.
                if (itemBean.getGroupNum() == 1) {
                    holder.itemViews.tvPteamNum.setText("单独买");
                } else {
                    holder.itemViews.tvPteamNum.setText(itemBean.getGroupNum() + "人团");
                }
                holder.itemViews.tvTitle.setText(itemBean.getGoodsName());
                // Each amount is turned into a string and passed through StringUtil.changeF2Y
                // before the currency sign and label are prepended.
                holder.itemViews.tvFastMoney.setText("预估收益：¥" + StringUtil.changeF2Y(String.valueOf(itemBean.getEstimatedReturn())));
                holder.itemViews.tvMoney.setText("¥" + StringUtil.changeF2Y(String.valueOf(itemBean.getActivityPrice())));
                holder.itemViews.tvOnlyBuyMoney.setText("单买价 ¥" + StringUtil.changeF2Y(String.valueOf(itemBean.getOriginalPrice())));
                holder.itemViews.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing is silently skipped until setShareListener has been called.
                        if (shareListener != null) {
                            shareListener.shareGo(itemBean);
                        }
                    }
                });
                holder.itemViews.constrainItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Item rows always open the group-buy detail screen for the entry's
                        // cloudSpuId, unlike banners, which choose a screen by remark.
                        Intent intent = new Intent(context, PTeamGoodsDetailActivity.class);
                        intent.putExtra("cloudSpuId", itemBean.getCloudSpuId());
                        context.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so ids follow the position rather than the entry.
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty datas list still yields a count of 1 and shows
        // the banner.
        return getDatas().size() + HEADVIEW_SIZE;
    }

    /**
     * Views of one goods row, filled in by FightGroupMallAdapter$ViewHolder_ViewBinding when bind
     * runs.
     */
    class ViewHolder {
        @BindView(R.id.tvTopTi)
        TextView tvTopTi;
        @BindView(R.id.ivGoodsIcon)
        ImageView ivGoodsIcon;
        @BindView(R.id.tvPteamNum)
        TextView tvPteamNum;
        @BindView(com.sobot.chat.R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvFastMoney)
        TextView tvFastMoney;
        @BindView(R.id.tvby)
        TextView tvby;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvOnlyBuyMoney)
        TextView tvOnlyBuyMoney;
        @BindView(R.id.tvShare)
        TextView tvShare;
        @BindView(R.id.over_bottom)
        RelativeLayout overBottom;
        @BindView(R.id.constrainItem)
        ConstraintLayout constrainItem;

        ViewHolder(View view) {
            // Every annotated id must be present in the inflated row, or binding fails for that
            // row.
            ButterKnife.bind(this, view);
        }
    }
}
