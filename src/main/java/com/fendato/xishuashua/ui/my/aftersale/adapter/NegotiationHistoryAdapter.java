/*
 * Binds each after-sale negotiation record to a list row. The row shows a sender name and avatar
 * chosen by the record's mark, its time and description, and either one video thumbnail or up to
 * eight images from the attached file's URLs. BaseQuickAdapter calls convert for every row it
 * binds, including recycled rows, so convert tags the row with its record and empties the image
 * slots before filling them. A video thumbnail is decoded on a new thread and posted back through
 * the Activity's UI thread, where the tag decides whether the row still shows that record. Taps
 * open VideoActivity with the path and thumbnail bytes, or FullScreenImageActivity with the tapped
 * image URL.
 */
package com.fendato.xishuashua.ui.my.aftersale.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.NegotiationHistoryBean;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.aftersale.FullScreenImageActivity;
import com.fendato.xishuashua.ui.my.aftersale.VideoActivity;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

import java.io.ByteArrayOutputStream;

/**
 * Every row inflates the same layout resource, the one given to the constructor, so all rows hold
 * the same views and convert decides for each record which of them to fill or show.
 */
public class NegotiationHistoryAdapter extends BaseQuickAdapter<NegotiationHistoryBean.ResultBean, BaseViewHolder> {

    /**
     * Used for resources, image loading and starting activities. The video path also casts it to
     * Activity to reach runOnUiThread, so it must be an Activity whenever a record with format 1
     * and at least one URL is bound.
     */
    Context context;
    /**
     * Not written by convert. Each video row keeps the thumbnail decoded for its own record, and its
     * click listener reads that one.
     */
    Bitmap mVideoThumb;

    /**
     * The layout must contain every id convert looks up: tv_name, iv_avater, tv_time,
     * tv_description, iv1 to iv8, ll_pic1, ll_pic2, iv_video_play and rel1 to rel6.
     */
    public NegotiationHistoryAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Runs on the UI thread for each bind. A recycled row arrives still showing the last record
     * bound to it, so any view this method leaves unset keeps that record's content.
     */
    @Override
    protected void convert(BaseViewHolder helper, NegotiationHistoryBean.ResultBean item) {
        // Tagging the row with its record, under the key R.id.iv1, lets the background thumbnail
        // callback compare by identity and skip a row that has since been rebound to another
        // record.
        helper.itemView.setTag(R.id.iv1, item);
        NegotiationHistoryBean.ResultBean bean = item;
        // A null record binds nothing, so the row keeps whatever it showed before.
        if (bean != null) {
            // Binding sits in one try block, so a null anywhere in a getter chain or URL list
            // stops binding at that point. The remaining views keep what the recycled row had.
            try {
                // The mark picks the sender. Mark 1 shows the record's own creator, while marks 2
                // and 3 show a fixed label and icon. Any other mark sets neither name nor avatar.
                if (bean.getMark() == 1) {
                    // TextUtils.isEmpty is true for both null and "", so either falls back to the
                    // placeholder text. The time and description below use the same fallback.
                    if (!TextUtils.isEmpty(bean.getCreateBy())) {
                        helper.setText(R.id.tv_name, bean.getCreateBy());
                    } else {
                        helper.setText(R.id.tv_name, "暂无数据");
                    }
                    if (TextUtils.isEmpty(bean.getAvatar())) {
                        // With no avatar URL, the gender comes from the logged-in user held by
                        // UserService, not from this record. A null anywhere in that chain ends
                        // binding through the catch.
                        int gender = UserService.getInstence().getUserInfo().getResult().getGender();
                        // Gender 1 selects the nan drawable. Every other value, including 0,
                        // selects mengmeizi.
                        if (gender == 1) {
                            helper.setImageDrawable(R.id.iv_avater, context.getResources().getDrawable(R.drawable.nan));
                        } else {
                            helper.setImageDrawable(R.id.iv_avater, context.getResources().getDrawable(R.drawable.mengmeizi));
                        }
                    } else {
                        // A non-empty avatar is fetched by URL through ImageLoaderUtil with its
                        // circle option.
                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv_avater), bean.getAvatar(),
                                ImageLoaderUtil.getCircleBitmapOption(5));
                    }
                } else if (bean.getMark() == 2) {
                    helper.setText(R.id.tv_name, "平台客服");
                    helper.setImageDrawable(R.id.iv_avater, context.getResources().getDrawable(R.drawable.platform_service));
                } else if (bean.getMark() == 3) {
                    helper.setText(R.id.tv_name, "系统");
                    helper.setImageDrawable(R.id.iv_avater, context.getResources().getDrawable(R.drawable.system_icon));
                }

                // The time string is shown exactly as received, with no parsing or formatting.
                if (!TextUtils.isEmpty(bean.getCreateTime())) {
                    helper.setText(R.id.tv_time, bean.getCreateTime());
                } else {
                    helper.setText(R.id.tv_time, "暂无数据");
                }

                if (!TextUtils.isEmpty(bean.getDescription())) {
                    helper.setText(R.id.tv_description, bean.getDescription());
                } else {
                    helper.setText(R.id.tv_description, "暂无数据");
                }

                // Format 1 is bound as a video and format 2 as an image set. Any other format
                // only empties the image slots.
                if (bean.getBoAfterSaleFileVO() != null) {
                    NegotiationHistoryBean.ResultBean.BoAfterSaleFileVOBean boAfterSaleFileVOBean = bean.getBoAfterSaleFileVO();
                    // Every slot starts empty, so a slot this record does not fill shows no image
                    // from the record the recycled row held before.
                    helper.setImageDrawable(R.id.iv1, null);
                    helper.setImageDrawable(R.id.iv2, null);
                    helper.setImageDrawable(R.id.iv3, null);
                    helper.setImageDrawable(R.id.iv4, null);
                    helper.setImageDrawable(R.id.iv5, null);
                    helper.setImageDrawable(R.id.iv6, null);
                    helper.setImageDrawable(R.id.iv7, null);
                    helper.setImageDrawable(R.id.iv8, null);
                    if (boAfterSaleFileVOBean.getFormat() == 1) {
                        if (boAfterSaleFileVOBean.getUrl() != null) {
                            NegotiationHistoryBean.ResultBean.BoAfterSaleFileVOBean.UrlBean urlBean = boAfterSaleFileVOBean.getUrl();
                            // A one-element array gives the background Runnable and the click
                            // listener one shared, writable slot while the captured variable stays
                            // final. Each bind creates its own array, so a listener only reads the
                            // thumbnail decoded for its own binding.
                            final Bitmap[] videoThumb = new Bitmap[1];
                            if (urlBean != null) {
                                // Only the first URL is treated as the video. Any further URLs are
                                // ignored on this path.
                                if (urlBean.getUrl().size() > 0) {
                                    // The two log lines bracket only the thread start, which
                                    // returns at once, so the gap between them does not include
                                    // the decode.
                                    Log.i("saaa", "convert: before "+ System.currentTimeMillis());
                                    // The frame is decoded off the UI thread. A new thread starts
                                    // on every bind, so scrolling back to the row decodes the same
                                    // video again.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Bitmap thumb = FileUtils.getVideoThumb(urlBean.getUrl().get(0));
                                            // A null thumbnail posts nothing. iv1 stays empty, and
                                            // a tap sends no bitmap extra.
                                            if (thumb != null) {
                                                ((Activity) context).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Stored before the tag check, so this binding's
                                                        // listener can still send the thumbnail even after
                                                        // the row has moved on to another record.
                                                        videoThumb[0] = thumb;
                                                        // This compares by identity with the tag set at bind
                                                        // time. If the row was rebound while decoding, for
                                                        // example after a scroll, the tag holds a different
                                                        // record and the bitmap is dropped instead of
                                                        // appearing on the wrong row.
                                                        if (helper.itemView.getTag(R.id.iv1) == item) {
                                                            helper.setImageBitmap(R.id.iv1, thumb);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }).start();
                                    Log.i("saaa", "convert:after "+ System.currentTimeMillis());
                                    // The video uses the first row only. The play overlay shows,
                                    // ll_pic1 holds the thumbnail in iv1, and the second row is
                                    // hidden.
                                    helper.setVisible(R.id.iv_video_play, true);
                                    helper.setVisible(R.id.ll_pic1, true);
                                    helper.setVisible(R.id.ll_pic2, false);
                                } else {
                                    // A format 1 record with an empty URL list shows neither media
                                    // row.
                                    helper.setVisible(R.id.ll_pic1, false);
                                    helper.setVisible(R.id.ll_pic2, false);
                                }
                            }
                            // Sends the first URL as "path", and the thumbnail as PNG bytes
                            // under "bitmap" once one has been decoded for this row.
                            helper.setOnClickListener(R.id.rel1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, VideoActivity.class);
                                    intent.putExtra("path", urlBean.getUrl().get(0));
                                    // If the decode has not finished yet, or returned null, the
                                    // video screen starts with only the path.
                                    if (videoThumb[0] != null) {
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        // 将bitmap写入到字节数组输出流中
                                        videoThumb[0].compress(Bitmap.CompressFormat.PNG, 100, baos);
                                        // The compress call writes PNG, which is lossless, so its
                                        // quality value of 100 has no effect. The whole encoded
                                        // frame travels in the extra as a byte array.
                                        byte[] b = baos.toByteArray();
                                        intent.putExtra("bitmap", b);
                                    }
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // With no URL object there is nothing to show for this video record,
                            // so both rows are hidden.
                            helper.setVisible(R.id.ll_pic1, false);
                            helper.setVisible(R.id.ll_pic2, false);
                        }
                    } else if (boAfterSaleFileVOBean.getFormat() == 2) {
                        // Image records hide the play overlay, which a recycled video row may
                        // still have visible.
                        helper.setVisible(R.id.iv_video_play, false);
                        if (boAfterSaleFileVOBean.getUrl() != null) {
                            NegotiationHistoryBean.ResultBean.BoAfterSaleFileVOBean.UrlBean urlBean = boAfterSaleFileVOBean.getUrl();
                            if (urlBean != null) {
                                // Layout by image count. 1 image fills iv1. 2 to 4 fill the first
                                // row, ll_pic1. 5 to 8 show both rows. For example, 6 URLs show
                                // ll_pic1 and ll_pic2, fill iv1 to iv6, and leave iv7 and iv8
                                // empty. 0 or more than 8 hide both rows.
                                if (urlBean.getUrl().size() == 1) {
                                    // A single image uses only iv1. The other first-row slots were
                                    // cleared above and stay empty.
                                    helper.setVisible(R.id.ll_pic1, true);
                                    helper.setVisible(R.id.ll_pic2, false);
                                    ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv1), urlBean.getUrl().get(0),
                                            ImageLoaderUtil.getPhotoImageOption());
                                } else if (urlBean.getUrl().size() > 1 && urlBean.getUrl().size() <= 4) {
                                    helper.setVisible(R.id.ll_pic1, true);
                                    helper.setVisible(R.id.ll_pic2, false);
                                    if (urlBean.getUrl().size() == 2) {
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv1), urlBean.getUrl().get(0),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv2), urlBean.getUrl().get(1),
                                                ImageLoaderUtil.getPhotoImageOption());
                                    } else if (urlBean.getUrl().size() == 3) {
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv1), urlBean.getUrl().get(0),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv2), urlBean.getUrl().get(1),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv3), urlBean.getUrl().get(2),
                                                ImageLoaderUtil.getPhotoImageOption());
                                    } else if (urlBean.getUrl().size() == 4) {
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv1), urlBean.getUrl().get(0),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv2), urlBean.getUrl().get(1),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv3), urlBean.getUrl().get(2),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv4), urlBean.getUrl().get(3),
                                                ImageLoaderUtil.getPhotoImageOption());
                                    }
                                } else if (urlBean.getUrl().size() > 4 && urlBean.getUrl().size() <= 8) {
                                    // From 5 images on, the first row is always full with iv1 to
                                    // iv4, and the inner branches add iv5 onward up to the count.
                                    // For example, 5 URLs add iv5 only.
                                    helper.setVisible(R.id.ll_pic1, true);
                                    helper.setVisible(R.id.ll_pic2, true);
                                    ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv1), urlBean.getUrl().get(0),
                                            ImageLoaderUtil.getPhotoImageOption());
                                    ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv2), urlBean.getUrl().get(1),
                                            ImageLoaderUtil.getPhotoImageOption());
                                    ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv3), urlBean.getUrl().get(2),
                                            ImageLoaderUtil.getPhotoImageOption());
                                    ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv4), urlBean.getUrl().get(3),
                                            ImageLoaderUtil.getPhotoImageOption());
                                    if (urlBean.getUrl().size() == 5) {
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv5), urlBean.getUrl().get(4),
                                                ImageLoaderUtil.getPhotoImageOption());
                                    } else if (urlBean.getUrl().size() == 6) {
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv5), urlBean.getUrl().get(4),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv6), urlBean.getUrl().get(5),
                                                ImageLoaderUtil.getPhotoImageOption());
                                    } else if (urlBean.getUrl().size() == 7) {
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv5), urlBean.getUrl().get(4),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv6), urlBean.getUrl().get(5),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv7), urlBean.getUrl().get(6),
                                                ImageLoaderUtil.getPhotoImageOption());
                                    } else if (urlBean.getUrl().size() == 8) {
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv5), urlBean.getUrl().get(4),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv6), urlBean.getUrl().get(5),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv7), urlBean.getUrl().get(6),
                                                ImageLoaderUtil.getPhotoImageOption());
                                        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.iv8), urlBean.getUrl().get(7),
                                                ImageLoaderUtil.getPhotoImageOption());
                                    }
                                } else {
                                    // A count of zero or above eight hides both rows. For example,
                                    // a list of nine shows no images at all rather than the first
                                    // eight.
                                    helper.setVisible(R.id.ll_pic1, false);
                                    helper.setVisible(R.id.ll_pic2, false);
                                }

                                // All eight listeners share this one Intent. Each click overwrites
                                // the "pic" extra before starting, so only the tapped image's URL
                                // is sent. The seventh and eighth images take their handlers on
                                // iv7 and iv8.
                                final Intent intent = new Intent(context, FullScreenImageActivity.class);
                                // Setting rel1 here replaces any video listener a recycled row may
                                // still carry from a format 1 record.
                                helper.setOnClickListener(R.id.rel1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The size guard keeps a tap on an empty slot from
                                        // indexing past the list. Each of the eight handlers applies
                                        // the same check to its own position.
                                        if (urlBean.getUrl().size() >= 1) {
                                            intent.putExtra("pic", urlBean.getUrl().get(0));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.rel2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (urlBean.getUrl().size() >= 2) {
                                            intent.putExtra("pic", urlBean.getUrl().get(1));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.rel3, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (urlBean.getUrl().size() >= 3) {
                                            intent.putExtra("pic", urlBean.getUrl().get(2));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.rel4, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (urlBean.getUrl().size() >= 4) {
                                            intent.putExtra("pic", urlBean.getUrl().get(3));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.rel5, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (urlBean.getUrl().size() >= 5) {
                                            intent.putExtra("pic", urlBean.getUrl().get(4));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.rel6, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (urlBean.getUrl().size() >= 6) {
                                            intent.putExtra("pic", urlBean.getUrl().get(5));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.iv7, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (urlBean.getUrl().size() >= 7) {
                                            intent.putExtra("pic", urlBean.getUrl().get(6));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                                helper.setOnClickListener(R.id.iv8, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (urlBean.getUrl().size() >= 8) {
                                            intent.putExtra("pic", urlBean.getUrl().get(7));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                helper.setVisible(R.id.ll_pic1, false);
                                helper.setVisible(R.id.ll_pic2, false);
                            }
                        } else {
                            // A format 2 record with no URL object shows neither image row.
                            helper.setVisible(R.id.ll_pic1, false);
                            helper.setVisible(R.id.ll_pic2, false);
                        }
                    }
                } else {
                    // With no attached file object, both media rows are hidden and the image slots
                    // are left as they were.
                    helper.setVisible(R.id.ll_pic1, false);
                    helper.setVisible(R.id.ll_pic2, false);
                }
            } catch (Exception e) {
                // Only the message is logged, at info level and without a stack trace. The row
                // keeps every view that was set before the failure.
                Log.i("saaa", "convert: " + e.getMessage());
            }


        }
    }
}
