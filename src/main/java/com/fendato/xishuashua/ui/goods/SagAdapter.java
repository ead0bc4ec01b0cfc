/*
 * Feeds a RecyclerView in which position 0 is a header and each later position shows one URL
 * string from datas, shifted by one. The header has a 16:9 banner pager with guide dots, an
 * auto-scroll timer that restarts on every header bind, and a horizontal strip of goods. Tapping a
 * goods entry stores clickPosition, rebinds so the highlights are redrawn, and tells the listener.
 * Detail rows choose between a web view and an image view based on a height parsed from the URL.
 * The context must be an Activity, because the timer posts back through it. The timer thread keeps
 * running until stopAutoScroll() or the next header bind shuts it down.
 */
package com.fendato.xishuashua.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.BannerInfoBean;
import com.fendato.xishuashua.model.RegistGoodsBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.view.CenterShowHorizontalScrollView;
import com.kiter.library.log.XLog;
import com.kiter.library.weights.MyWebView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SagAdapter extends BaseRecycleViewAdapter<String, RecyclerView.ViewHolder> {

  /**
   * The number of header rows placed before the data rows; getItemCount adds it, and
   * onBindViewHolder subtracts it again.
   */
  public static final int HEADVIEW_SIZE = 1;

  private final static int TYPE_HEAD = 0;
  private BannerInfoBean bannerInfo;
  private List<RegistGoodsBean.ResultBean.BgAppIsRegisterVOBean> goodsBeanList;
  //自动滚动
  private ScheduledExecutorService executor;
  private ItemGoodsClickListener mItemGoodsClickListener;
  /**
   * The index in goodsBeanList of the highlighted goods entry. It starts at 0, so the first entry
   * is highlighted until another one is tapped.
   */
  private int clickPosition = 0;
  private Context context;
  private LayoutInflater inflater;

  //当前选中的引导点
  private int previousEnabledPosition = 0;
  public SagAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * A full rebind rebuilds the header, which resets the pager to the first banner and restarts the
   * timer.
   */
  public void setBannerInfo(BannerInfoBean bannerInfo) {
    this.bannerInfo = bannerInfo;
    notifyDataSetChanged();
  }

  /**
   * The list is stored by reference and only shown again on the next rebind.
   */
  public void setGoodsBeanList(List<RegistGoodsBean.ResultBean.BgAppIsRegisterVOBean> goodsBeanList) {
    this.goodsBeanList = goodsBeanList;
    notifyDataSetChanged();
  }

  public void setItemGoodsClickListener(ItemGoodsClickListener listener){
      mItemGoodsClickListener = listener;
  }

  public interface ItemGoodsClickListener{
      void itemClick(int position);
  }

  @Override
  public int getItemViewType(int position) {
    // Every position other than 0 is a detail row of type 1.
    if (position == 0) return TYPE_HEAD;
    else return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder viewHolder;
    if (viewType == TYPE_HEAD) {
      View headView = inflater.inflate(R.layout.shopassigngoods_header_view, parent, false);
      viewHolder = new HeaderViewHolder(headView);
    } else {
      View view = inflater.inflate(R.layout.goods_detail_item, parent, false);
      viewHolder = new ItemViewHolder(view);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    try {
      if (getItemViewType(position) == TYPE_HEAD) {
        HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
        // The header fills the screen width with a 16:9 height, using integer division; for
        // example, width 1080 gives 9720 / 16 = 607.
        ViewGroup.LayoutParams relyParams = holder.mainLayout.getLayoutParams();
        int width = SysUtils.getScreenWidth(context);
        relyParams.width = width;
        relyParams.height = width * 9/16;
        holder.mainLayout.setLayoutParams(relyParams);

        if (bannerInfo != null && bannerInfo.getResult() != null) {
          List<BannerInfoBean.ResultBean> bannerList = bannerInfo.getResult();
          //添加引导点
          if (bannerList.size() > 0) {
            // The old dots are removed first, otherwise each rebind would add another full set.
            holder.guideLayout.removeAllViews();
            for (int i = 0; i < bannerList.size(); i++) {
              // 创建点的图片
              View v = new View(context);
              v.setBackgroundResource(R.drawable.shopcircle_point_bg);
              // 设置点的属性
              LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
              if (i != 0) {
                params.leftMargin = 10;
              }
              v.setLayoutParams(params);
              // 默认未选中
              v.setEnabled(false);
              holder.guideLayout.addView(v);
            }
            //设置Adapter
            MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(bannerList);
            holder.bannerPager.setAdapter(mAdapter);

            // The new pager adapter starts at item 0, so the selected dot goes back to the first
            // one.
            previousEnabledPosition = 0;

            if ((holder.guideLayout != null)	&& (holder.guideLayout.getChildAt(0) != null)) {
              holder.guideLayout.getChildAt(previousEnabledPosition).setEnabled(true);
            }
            //设置当前的页面
            holder.bannerPager.setCurrentItem(0);
            //设置ViewPager页面滚动监听器
            holder.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

              @Override
              public void onPageScrolled(int position, float positionOffset,
                                         int positionOffsetPixels) {
              }

              @Override
              public void onPageSelected(int position) {
                // The pager reports Integer.MAX_VALUE pages, so the page index is reduced to a dot
                // index; with 3 banners, page 7 maps to dot 1.
                int newPosition = position % bannerList.size();
                if ((holder.guideLayout != null)
                        && (holder.guideLayout.getChildAt(previousEnabledPosition) != null)) {
                  holder.guideLayout.getChildAt(previousEnabledPosition).setEnabled(false);
                }
                if ((holder.guideLayout != null)
                        && (holder.guideLayout.getChildAt(newPosition) != null)) {
                  holder.guideLayout.getChildAt(newPosition).setEnabled(true);
                }
                // The dot stored here is the one the next page change turns off.
                previousEnabledPosition = newPosition;
              }

              @Override
              public void onPageScrollStateChanged(int state) {
              }
            });

          }
        }

        // The previous scheduler is shut down first; otherwise each header bind would leave
        // another timer advancing the pager.
        stopAutoScroll();
        //开启自动滚动
        executor = Executors.newSingleThreadScheduledExecutor();
        // The task runs on the scheduler's thread, so the page change is posted to the UI thread
        // through the Activity.
        Runnable command = new Runnable() {
          private void selectNextItem() {
            ((Activity) context).runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (holder.bannerPager != null) {
                  // The page only ever moves forward, because the endless page count means it
                  // never has to wrap back.
                  holder.bannerPager.setCurrentItem(holder.bannerPager.getCurrentItem() + 1);
                }
              }
            });
          }

          @Override
          public void run() {
            selectNextItem();
          }
        };

        // The first advance comes after 3 seconds and then one every 5 seconds, at a fixed rate.
        int delay = 3;
        int period = 5;
        executor.scheduleAtFixedRate(command, delay, period, TimeUnit.SECONDS);

        // The strip is emptied before it is refilled, so a rebind does not duplicate the goods
        // entries.
        holder.goodsScrollView.getLinear().removeAllViews();
        if (goodsBeanList != null) {

          for (int i=0; i<goodsBeanList.size(); i++) {
            View view = inflater.inflate(R.layout.sag_header_item_view, null);
            TextView goodsName = view.findViewById(R.id.goodsName);
            ImageView goodsiamge = view.findViewById(R.id.goodsiamge);
            LinearLayout llnameBg = view.findViewById(R.id.llnameBg);
            LinearLayout llItemBg = view.findViewById(R.id.llItemBg);
            ImageLoaderUtil.displayImage(context, goodsiamge, goodsBeanList.get(i).getPic(), ImageLoaderUtil.getPhotoImageOption());
            goodsName.setText(goodsBeanList.get(i).getCspuName());
            ViewGroup.LayoutParams relyMainParams = llItemBg.getLayoutParams();
            // Each goods card gets the same fixed width from a dimension resource.
            relyMainParams.width = context.getResources().getDimensionPixelSize(R.dimen.x119);
            llItemBg.setLayoutParams(relyMainParams);
            // The entry at clickPosition gets the outlined and tinted backgrounds, and all others
            // get white ones.
            if (clickPosition == i){
              llItemBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_bg_7_c7a879_stoke));
              llnameBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_bg_14_lr_f5e2c6));

            } else {
              llItemBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_bg_7_ffffff));
              llnameBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_bl_bg_white));
            }
            // The loop index is copied into a final local so the click listener can capture it.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (clickPosition == finalI) return;//点击的是这个商品，什么都不做
                // The rebind rebuilds this whole strip with the new highlight, and it also
                // restarts the banner timer.
                clickPosition = finalI;
                notifyDataSetChanged();
                // The strip is told which entry was tapped before the listener is notified.
                holder.goodsScrollView.onClicked(finalI);
                if (mItemGoodsClickListener != null) mItemGoodsClickListener.itemClick(finalI);
              }
            });
            holder.goodsScrollView.addItemView(view, i);
          }

        }


      } else {

        // Position 1 maps to datas index 0, because the header takes position 0.
        int itemPosition = position - 1;
        ItemViewHolder holder = (ItemViewHolder)viewHolder;
        String url = datas.get(itemPosition);
        int height = 0;
        try {
          // The height is read from the text after "_H" up to the first dot; for example,
          // "x_H4200.jpg" gives 4200. Any failure leaves it at 0, which selects the image view.
          String[] hs = url.split("_H");
          if (hs.length > 1) {
            String[] split = hs[1].split("\\.");
            height = Integer.parseInt(split[0]);
          }
        } catch (Exception e){

        }
        // Images taller than 3000 are loaded in the web view, and the image view is hidden;
        // everything else goes through the image loader.
        if (height > 3000) {
          holder.webView.setVisibility(View.VISIBLE);
          holder.webView.loadUrl(url);
          holder.image.setVisibility(View.GONE);
        } else {
          holder.image.setVisibility(View.VISIBLE);
          holder.webView.setVisibility(View.GONE);
          ImageLoaderUtil.displayImage(context, holder.image, url, ImageLoaderUtil.getPhotoImageOption());
        }

        // The description text is never shown for these rows.
        holder.descriptionText.setVisibility(View.GONE);
      }


    } catch (Exception e){
      // Any exception during binding is only logged, so the row can stay partly bound.
      e.printStackTrace();
    }

  }


  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemCount() {
    // Even with no data, the count is 1, so the header is always shown.
    return datas.size() + HEADVIEW_SIZE;
  }

  /**
   * Holds the three views of one detail row; only one of the image and the web view is visible at
   * a time.
   */
  private class ItemViewHolder extends RecyclerView.ViewHolder {
      TextView descriptionText;
      ImageView image;
      MyWebView webView;

      public ItemViewHolder(View itemView) {
        super(itemView);
        descriptionText = (TextView) itemView.findViewById(R.id.tvd);
        image = (ImageView) itemView.findViewById(R.id.image);
        webView = (MyWebView) itemView.findViewById(R.id.webView);
      }


  }

  /**
   * Holds the banner pager, its dot row, the header's sizing layout and the goods strip; these are
   * all looked up once per inflated header.
   */
  private class HeaderViewHolder extends RecyclerView.ViewHolder {
      ViewPager bannerPager;
      LinearLayout guideLayout;
      RelativeLayout mainLayout;


      CenterShowHorizontalScrollView goodsScrollView;

      public HeaderViewHolder(View itemView) {
        super(itemView);

        bannerPager = (ViewPager) itemView.findViewById(R.id.viewPager);
        mainLayout = itemView.findViewById(R.id.relyMain);
        guideLayout = itemView.findViewById(R.id.guideGroup);
        goodsScrollView = itemView.findViewById(R.id.horizontalScrollView);


      }


  }

  /**
   * Reports an endless page count and maps each page to a banner by taking the position modulo the
   * list size, so the list must not be empty. It is only created after that has been checked.
   */
  private class MyViewPagerAdapter extends PagerAdapter {

    private List<BannerInfoBean.ResultBean> photos;

    MyViewPagerAdapter(List<BannerInfoBean.ResultBean> photos) {
      this.photos = photos;
    }


    @Override
    public int getCount() {
      return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // A new ImageView is created for each page and added to the container; destroyItem removes
      // it again.
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      container.addView(imageView);
      ImageLoaderUtil.displayImage(context, imageView, photos.get(position % photos.size()).getUrl(), ImageLoaderUtil.getPhotoImageOption());
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
      });

      return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      XLog.d("destroyItem:", position + "", new Object[0]);
      // The returned object is the view itself, which is also what isViewFromObject compares
      // against.
      container.removeView((View) object);
    }

  }

  /**
   * Interrupts the timer task and stops further runs. The field is not cleared, so a repeated call
   * just shuts down the same executor again.
   */
  public void stopAutoScroll() {
    if (executor != null) executor.shutdownNow();
  }



}
