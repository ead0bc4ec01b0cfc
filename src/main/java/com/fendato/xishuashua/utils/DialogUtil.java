/*
 * Builds and shows the app's modal dialogs as static helpers, keeping no state between calls. Each
 * method creates a Dialog with R.style.dialog and shows it. It then sets a layout on the dialog's
 * window, looks up views from that layout, and fills in texts and click listeners. Each dialog
 * lives only in the closure of its own listeners. Those listeners may dismiss it, start another
 * activity, finish the host page, or clear the login session. Layouts are reused:
 * app_updata_dialog serves the auth, logout and unpaid-order dialogs, and connect_timeout_dialog
 * serves the three single-button alerts.
 */
package com.fendato.xishuashua.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.event.LoginOutEventListener;
import com.fendato.xishuashua.model.AppVersionBean;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.auth.RegistrationHomepageActivity;
import com.fendato.xishuashua.ui.my.OrdersDetailActivity;
import com.fendato.xishuashua.ui.my.RealNameVerificationActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.kiter.library.event.BusFactory;
import com.sobot.chat.SobotApi;

public class DialogUtil {
    public static void showAuthDialog(Activity activity,String realName) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        // The layout is set only after show(), and every findViewById below reads from this
        // layout, so those lookups must come after this call.
        window.setContentView(R.layout.app_updata_dialog);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(false);//点击空白处dialog不消失
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);//得到窗体中的text提示内容
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);//得到窗体中的text提示标题
        View line = (View) window.findViewById(R.id.line);//得到窗体中的分割线
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);//获取dialog里的控件
        Button cancelButton = (Button) window.findViewById(R.id.cancelButton);//获取dialog里的控件
        tvTitle.setText("温馨提示");
        tv_message.setText("账号尚未实名,请立即实名");
        // Hiding cancel and the divider leaves confirm as the only button, so the back key handled
        // below is the only other way out.
        cancelButton.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        confirmButton.setText("去完善");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that StringUtil.isFastClick(1500) flags returns early, so a quick double
                // tap can't open the verification page twice.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                Intent intent = new Intent(activity, RealNameVerificationActivity.class);
                // The host activity's onActivityResult gets request code 10002 when the
                // verification page returns.
                activity.startActivityForResult(intent, 10002);
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back with a repeat count of 0 dismisses the dialog. When realName is null or
                // empty, the host activity is finished too, so the page closes when no real name
                // is known.
                if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    if (TextUtils.isEmpty(realName)){
                        activity.finish();
                    }
                }
                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs after this block.
                return false;
            }
        });
    }

    /**
     * type picks the texts. Types 0 to 3 and 5 show a title and two tip rows. Type 4 shows one tip
     * row plus view1. Any other value leaves the layout's own texts. Outside touches are ignored,
     * so tvEnsure or the back key closes it.
     */
    public static void showTipDialog(Context context, int type) {
        final Dialog dialog = new Dialog(context, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        window.setContentView(R.layout.income_tip_dialog_layout);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(false);//点击空白处dialog不消失
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);//得到窗体中的text提示标题
        TextView tvTip1 = (TextView) window.findViewById(R.id.tv_tip1);//得到窗体中的text提示内容
        TextView tvTip2 = (TextView) window.findViewById(R.id.tv_tip2);//得到窗体中的text提示内容
        TextView view = (TextView) window.findViewById(R.id.tv_tip3);//得到窗体中的text提示内容
        RelativeLayout relTip3 = (RelativeLayout) window.findViewById(R.id.rel_tip3);
        RelativeLayout relTip2 = (RelativeLayout) window.findViewById(R.id.rel_tip2);
        TextView tvEnsure = (TextView) window.findViewById(R.id.tv_ensure);//确定按钮
        View view1 = window.findViewById(R.id.view1);
        if (type == 0) {
            relTip3.setVisibility(View.GONE);
            tvTitle.setText("上月预估");
            tvTip1.setText("喜宝与大喜宝的积分是平级推荐奖的奖励\n合伙人的积分包含分红与平级推荐奖2种奖励");
            tvTip2.setText("预估积分只作为参考预估数据，正式结算积分时需要根据积分奖励规则对业绩进行考核，根据考核结果进行发放。最终结算发放的奖励与预估不一定相等。");
        } else if (type == 1) {
            relTip3.setVisibility(View.GONE);
            tvTip1.setText("喜宝与大喜宝的积分是平级推荐奖的奖励\n合伙人的积分包含分红与平级推荐奖2种奖励");
            tvTip2.setText("预估积分只作为参考预估数据，正式结算积分时需要根据积分奖励规则对业绩进行考核，根据考核结果进行发放。最终结算发放的奖励与预估不一定相等。");
        } else if (type == 2) {
            tvTitle.setText("上月待结算");
            relTip3.setVisibility(View.GONE);
            tvTip1.setText("喜宝与大喜宝的积分是平级推荐奖的奖励\n合伙人的积分包含分红与平级推荐奖2种奖励");
            tvTip2.setText("预估积分只作为参考预估数据，正式结算积分时需要根据积分奖励规则对业绩进行考核，根据考核结果进行发放。最终结算发放的奖励与预估不一定相等。");
        } else if (type == 3) {
            tvTitle.setText("本月平推积分");
            relTip3.setVisibility(View.GONE);
            tvTip1.setText("当月积分结算时间为下个月20日");
            tvTip2.setText("预估积分与最终结算获得积分不一定相等，获得积分以考核结果，最后发放为准。");
        } else if (type == 4) {
            // Type 4 is the only case that shows view1 and hides the second tip row.
            view1.setVisibility(View.VISIBLE);
            relTip2.setVisibility(View.GONE);
            relTip3.setVisibility(View.GONE);
            tvTitle.setText("身份奖励");
            tvTip1.setText("根据会员的等级、身份划分不同的销售目标，根据销售业绩获得与业绩对应的结算比例。");
        } else if (type == 5) {
            tvTitle.setText("本月分红积分");
            relTip3.setVisibility(View.GONE);
            tvTip1.setText("当月积分结算时间为下个月20日");
            tvTip2.setText("预估积分与最终结算获得积分不一定相等，获得积分以考核结果，最后发放为准。");
        }
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Compares dataBean's latest version with AppKit.getVersion() and turns the dialog into either
     * an update prompt or an up-to-date notice. Version strings that contain a dot are parsed with
     * Integer.parseInt, so a non-numeric part such as "1.2a" throws NumberFormatException, which
     * this method does not catch.
     */
    public static void showVersionUpdate(Activity activity, AppVersionBean.ResultBean dataBean) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        window.setContentView(R.layout.version_update);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(true);//点击空白处dialog消失
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);//得到窗体中的text提示内容
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);//得到窗体中的text提示标题
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);//获取dialog里的控件
        int curCode;//当前版本号
        int newCode;//最新版本号
        String curversionCode = AppKit.getVersion();
        String latestVersion1 = dataBean.getLatestVersion();
        //最新版本号
        String latestVersion = latestVersion1;
        //当前版本号
        String mCurVersion[] = new String[]{};
        //最新版本号
        String mNewVersion[] = new String[]{};
        //当前版本号
        curCode = 0;
        //最新版本号
        newCode = 0;
        // hasNew stays false unless a comparison below finds the latest version higher. The
        // confirm listener then just dismisses.
        boolean hasNew = false;
        // A null or empty latest version skips the comparison and shows an error title with a
        // close button.
        if (TextUtils.isEmpty(latestVersion)) {
            //参数错误信息
            tvTitle.setText("后台配置错误，请稍后重试!");
            tv_message.setVisibility(View.GONE);
            confirmButton.setText("关闭");
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            //筛选数字截取版本号
            if (latestVersion.contains(".")) {
                // Each dotted version is kept two ways: split into segments for the segment loop,
                // and joined without dots into one integer for the fallback. For example, "1.2.3"
                // gives [1,2,3] and 123. A string without a dot keeps an empty array and code 0.
                mNewVersion = latestVersion.split("\\.");
                newCode = Integer.parseInt(latestVersion.replaceAll("\\.", "").trim());
            }
            //筛选数字截取版本号
            if (curversionCode.contains(".")) {
                mCurVersion = curversionCode.split("\\.");
                curCode = Integer.parseInt(curversionCode.replaceAll("\\.", "").trim());
            }
            //逐位比较版本号
            if (mNewVersion.length <= mCurVersion.length) {
                // Runs when the latest version has no more segments than the current one. Segments
                // are compared left to right: the first larger one means an update, the first
                // smaller one stops with no update, and equal ones move on. Example: latest 1.2.3
                // against current 1.2.0 passes 1 and 2 as equal, then 3 > 0 sets hasNew. A latest
                // version without a dot gives an empty array, so the loop runs zero times.
                for (int i = 0; i < mNewVersion.length; i++) {
                    //最新版本号
                    int i1 = Integer.parseInt(mNewVersion[i]);
                    //当前版本号
                    int i2 = Integer.parseInt(mCurVersion[i]);
                    if (i1 > i2) {
                        tvTitle.setText(UIUtils.getString(R.string.detected_latest_version));
                        tv_message.setText("V" + latestVersion);
                        confirmButton.setText("更新");
                        hasNew = true;
                        break;
                    } else {
                        // An equal or smaller segment writes the up-to-date texts. A later, larger
                        // segment can still overwrite them with the update texts.
                        tvTitle.setText(UIUtils.getString(R.string.latested_version));
                        tv_message.setVisibility(View.GONE);
                        confirmButton.setText("关闭");
                        if (i1 < i2) break;
                    }
                }
            } else {
                if (newCode > curCode) {
                    hasNew = true;
                    tvTitle.setText(UIUtils.getString(R.string.detected_latest_version));
                    tv_message.setText("V" + latestVersion);
                    confirmButton.setText("更新");
                } else {
                    tvTitle.setText(UIUtils.getString(R.string.latested_version));
                    tv_message.setVisibility(View.GONE);
                    confirmButton.setText("关闭");
                }
            }

            // An effectively final copy, so the anonymous listener can capture it.
            boolean finalHasNew = hasNew;
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click follows the same decision that set the button text above.
                    if (finalHasNew) {
                        // 跳转浏览器
                        Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.fendato.xishuashua");
                        // The update path opens the store page with an ACTION_VIEW intent and
                        // leaves the dialog open; only the no-update path dismisses it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /*
     * 弹出退出
     */
    public static void showLoginOutDialog(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        window.setContentView(R.layout.app_updata_dialog);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(false);//点击空白处dialog不消失
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);//得到窗体中的text提示内容
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);//得到窗体中的text提示标题
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);//获取dialog里的控件
        Button cancelButton = (Button) window.findViewById(R.id.cancelButton);//获取dialog里的控件
        tvTitle.setText(UIUtils.getString(R.string.tips));
        tv_message.setText(UIUtils.getString(R.string.confirm_exit));
        // Logging out runs in this order: leave the Sobot chat, and post LoginOutEventListener on
        // the bus for its subscribers. Then clear the cached preferences and drop the user held by
        // UserService. Finally, open the registration home page and finish this activity.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SobotApi.exitSobotChat(context);
                //退出清除登录信息
                BusFactory.getBus().post(new LoginOutEventListener());
                SharedPreferencesUtil.clearCacheInfo(context);
                UserService.getInstence().setUserInfo(null);
                Intent intent = new Intent(context, RegistrationHomepageActivity.class);
                context.startActivity(intent);
                context.finish();
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog and leaves the session untouched.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /*
     * 弹出提示
     * type = 1   拼团总额
     * type = 2   总笔数
     */
    public static void showTipDialogGroup(Context context, int type) {
        final Dialog dialog = new Dialog(context, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        window.setContentView(R.layout.group_tip_dialog_layout);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(true);//点击空白处dialog消失
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);//得到窗体中的text提示标题
        TextView tvMessage = (TextView) window.findViewById(R.id.tv_message);//得到窗体中的text提示内容
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);//获取dialog里的控件
        // Only types 1 and 2 set texts; any other type shows the layout's defaults.
        if (type == 1) {
            tvTitle.setText("今日拼团总额");
            tvMessage.setText("一个自然日内所有买家通过拼团且付款成功的订单交易总额");
        } else if (type == 2) {
            tvTitle.setText("今日拼团总笔数");
            tvMessage.setText("一个自然日内所有买家通过拼团且付款成功的订单总笔数");
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 弹出警告框
     */
    public static void showAlertDialog(Context context, String errMsg) {
        // Outside touches are ignored, but the dialog stays cancelable by default, so both the
        // back key and kButton close it.
        final Dialog dialog = new Dialog(context, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        window.setContentView(R.layout.connect_timeout_dialog);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(false);//点击空白处dialog不消失
        TextView tvMessage = (TextView) window.findViewById(R.id.tv_message);
        tvMessage.setText(errMsg);
        TextView kButton = (TextView) window.findViewById(R.id.kButton);
        kButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹出警告框,退出页面
     */
    public static void showAlertDialog2(Context context, String errMsg) {
        final Dialog dialog = new Dialog(context, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        window.setContentView(R.layout.connect_timeout_dialog);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(false);//点击空白处dialog不消失
        dialog.setCancelable(false);//dialog不可取消
        TextView tvMessage = (TextView) window.findViewById(R.id.tv_message);
        tvMessage.setText(errMsg);
        TextView kButton = (TextView) window.findViewById(R.id.kButton);
        // With cancelling disabled, kButton is the only way out. It sets result code 2002 for the
        // caller and finishes the page. context must be an Activity, or these casts throw
        // ClassCastException.
        kButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).setResult(2002);
                ((Activity) context).finish();
            }
        });
    }

    public static void showCheckDialog(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        window.setContentView(R.layout.connect_timeout_dialog);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(false);//点击空白处dialog不消失
        TextView tvMessage = (TextView) window.findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        TextView kButton = (TextView) window.findViewById(R.id.kButton);
        // kButton gets its own label here, unlike the other two alerts that share this layout.
        kButton.setText("进入商城");
        kButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the stored temp_phone_number into phone_number before opening the main
                // page, using an empty string when none is stored.
                SharedPreferencesUtil.setString(context, "phone_number", SharedPreferencesUtil.getString(context, "temp_phone_number", ""));
                Intent intent = new Intent(context, MainActivity.class);
                // NEW_TASK with CLEAR_TASK clears the task, so MainActivity starts as the new root
                // and back does not return to this page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹出会员订单未付款提示框
     */
    public static void showNoPayDialog(Context context, String orderId, int idType) {
        final Dialog dialog = new Dialog(context, R.style.dialog);//创建dialog
        dialog.show();//显示dialog
        Window window = dialog.getWindow();//得到dialog的窗体
        window.setContentView(R.layout.app_updata_dialog);//设置窗体布局
        window.setGravity(Gravity.CENTER);//窗体居中
        dialog.setCanceledOnTouchOutside(true);//点击空白处dialog消失
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);//得到窗体中的text提示内容
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);//得到窗体中的text提示标题
        //两个按钮
        LinearLayout llbtnBg = (LinearLayout) window.findViewById(R.id.llbtnBg);
        //我知道了
        LinearLayout llIKnow = (LinearLayout) window.findViewById(R.id.llIKnow);
        TextView tvbutton = (TextView) window.findViewById(R.id.tvbutton);
        tvTitle.setText(UIUtils.getString(R.string.tips));
        tv_message.setText("您的会员服务订单未付款");
        // Reuses the two-button layout but hides that row and shows the single llIKnow row. Its
        // tvbutton gets the color_f01e26 text color and the matching outlined background.
        llbtnBg.setVisibility(View.GONE);
        llIKnow.setVisibility(View.VISIBLE);
        tvbutton.setTextColor(context.getResources().getColor(R.color.color_f01e26));
        tvbutton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_bg_4_f01e26_stoke));
        tvbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then opens OrdersDetailActivity, passing orderId and idType as
                // extras under those same keys.
                dialog.dismiss();

                Intent intent = new Intent(context, OrdersDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("idType", idType);
                context.startActivity(intent);
            }
        });
    }
}
