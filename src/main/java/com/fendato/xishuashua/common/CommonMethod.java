/*
 * Static helpers behind the app's order, refund, identity-recognition and consent screens: they
 * build dialogs, send requests through HttpMethods.getInstance() and report outcomes to
 * OrderListener or OcrListener callbacks. Each request helper calls the listener's busy callback
 * (cancelIng or upLoadIng) first, subscribes with toSubscribe, and then calls success,
 * discernSuccess or fail from the observer. Failures from the observers go to errorMessage, which
 * shows a toast or, on HTTP 401, hands off to sso to force a new login. The refund flow is a
 * chain: applyRefund fetches reasons, showRefundResonDialog picks one, commitApplyRefund submits
 * it, and showCommitSuccess confirms. Every toast goes through showToast and the one static toast
 * field.
 */
package com.fendato.xishuashua.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.OcrListener;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.model.ApplyRefundBean;
import com.fendato.xishuashua.model.IdAuthResultBean;
import com.fendato.xishuashua.model.IdentityFrontBean;
import com.fendato.xishuashua.model.ReasonBean;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.ui.auth.RegistrationHomepageActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * Has only static members and a private adapter; every dialog helper casts its Context to Activity
 * at some point, so callers pass an Activity.
 */
public class CommonMethod {
    /**
     * The last toast shown, shared by all callers of showToast so that a new message cancels the
     * one still on screen instead of queuing behind it.
     */
    private static Toast toast;

    /**
     * Resolves up to the first nine image URLs to files already in the ImageLoader disk cache.
     * URLs not found in the cache are skipped, so the list can be shorter than the input; a null
     * or empty input returns an empty list. For example, 12 URLs of which the third is uncached
     * give eight files.
     */
    public static List<File> getImageFiles(List<String> serviceDetailBeans) {
        List<File> files = new ArrayList<>();
        if (serviceDetailBeans != null && serviceDetailBeans.size() > 0) {
            int size;
            // Entries past the ninth are never looked up.
            if (serviceDetailBeans.size() > 9) {
                size = 9;
            } else {
                size = serviceDetailBeans.size();
            }
            for (int i = 0; i < size; i++) {
                File fileDiskCache = DiskCacheUtils.findInCache(serviceDetailBeans.get(i), ImageLoader.getInstance().getDiscCache());
                if (fileDiskCache != null) {
                    files.add(fileDiskCache);
                }
            }
        }
        return files;
    }

    /*
    确认和取消订单
     */
    public static void showConfirmDialog(Context context, String message, String id, int status, OrderListener orderListener) {
        // Asks for confirmation and then acts by status: 1 sends a cancel request, 7 or 100 sends
        // a delete request, and any other status only closes the dialog, so the listener hears
        // nothing. Tapping cancel or outside the dialog dismisses it without calling the listener.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.confirm_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText(message);

        window.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: status 7 goes to deleteOrder, and if the server answers code 200 the
                // listener gets success(7), the same status passed in here.
                if (status == 1) {
                    cancelOrder(context, id, status, orderListener);
                } else if (status == 7 || status == 100) {
                    deleteOrder(context, id, status, orderListener);
                }
                // Dismisses as soon as the request starts; the result arrives later, only through
                // the listener.
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /*
    确认删除订单
     */
    public static void showConfirmDeleteDialog(Context context, String message, String id, int status, OrderListener orderListener) {
        // Same dialog as showConfirmDialog, but the confirm button deletes for statuses 4, 6, 7
        // and 9 and never cancels; other statuses just close the dialog.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.confirm_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText(message);

        window.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 7 || status == 9 || status == 6 || status == 4) {
                    deleteOrder(context, id, status, orderListener);
                }
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /*
    取消订单
     */
    private static void cancelOrder(Context context, String id, int status, OrderListener orderListener) {
        // Sends {"orderSupplierId": id} to cancelUserOrder. The listener gets cancelIng before the
        // request, then success(status) on code 200, fail with no toast on any other code, and
        // fail after the errorMessage toast on a transport or HTTP error. Every call on the
        // listener is guarded, so a null listener is allowed.
        if (orderListener != null) {
            orderListener.cancelIng();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderSupplierId", id);
        // JsonObject.toString produces the JSON text, e.g. id "A1" gives {"orderSupplierId":"A1"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().cancelUserOrder(body);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString resultString) {
                // The caller's status is echoed back so one listener can tell which action
                // finished.
                if (200 == resultString.getCode()) {
                    if (orderListener != null) {
                        orderListener.success(status);
                    }
                } else {
                    if (orderListener != null) {
                        orderListener.fail();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonMethod.errorMessage(context, e);
                if (orderListener != null) {
                    orderListener.fail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
        删除订单
         */
    private static void deleteOrder(Context context, String id, int status, OrderListener orderListener) {
        // Same request shape and callbacks as cancelOrder, sent to delUserOrder; the listener also
        // gets cancelIng first here, not a separate delete-specific callback.
        if (orderListener != null) {
            orderListener.cancelIng();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderSupplierId", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().delUserOrder(body);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString resultString) {
                if (200 == resultString.getCode()) {
                    if (orderListener != null) {
                        orderListener.success(status);
                    }
                } else {
                    if (orderListener != null) {
                        orderListener.fail();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonMethod.errorMessage(context, e);
                if (orderListener != null) {
                    orderListener.fail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * activity UI线程弹toast 提示
     *
     * @param context
     * @param msg
     */
    public static void showToast(final Context context, final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread through runOnUiThread, so network callbacks on other
                // threads may call showToast; the context must be an Activity because of the cast.
                // The earlier toast is cancelled so only the newest message is visible, centered
                // on screen.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * 网络错误提示
     *
     * @param context
     * @param e
     */
    public static boolean errorMessage(Context context, Throwable e) {
        // Turns a request failure into a message and returns whether the forced-login dialog was
        // shown. Only HTTP 401 returns true, and in that case sso is shown instead of any toast;
        // every other case shows a toast and returns false. The checks run in order and the first
        // matching exception type wins, e.g. an HttpException with code 404 shows "请求的地址不存在404".
        boolean isShowDialog = false;
        String errorMsg = e.toString();
        try {
            /*网络超时的*/
            if (e instanceof SocketTimeoutException) {
                errorMsg = "网络连接超时";
            } else if (e instanceof ConnectException) {
                errorMsg = "服务器连接失败";
            } else if (e instanceof SSLHandshakeException) {
                errorMsg = "安全证书异常";
            } else if (e instanceof HttpException) {
                // The HTTP status comes from Retrofit's HttpException; codes other than 504, 404
                // and 401 are shown with the generic "请求失败" prefix and the code.
                int code = ((HttpException) e).code();
                if (code == 504) {
                    errorMsg = "服务器异常" + code;
                } else if (code == 404) {
                    errorMsg = "请求的地址不存在" + code;
                } else if (code == 401) {
                    isShowDialog = true;
                    CommonMethod.sso(context, "用户信息失效，请重新登录");
                    // Returns before the toast at the end, so the user sees only the login dialog.
                    return isShowDialog;
                } else {
                    errorMsg = "请求失败 ,errorCode:" + code;
                }
            } else if (e instanceof UnknownHostException) {
                errorMsg = "域名解析失败";
            } else if (e instanceof UnknownServiceException) {
                errorMsg = "服务地址解析失败";
            } else {
                errorMsg = e.toString();
            }
        } catch (Exception e2) {
            // If classification throws, errorMsg still holds the e.toString() set before the try,
            // so a toast is shown anyway.
            e2.printStackTrace();
        }
        CommonMethod.showToast(context, errorMsg);
        return isShowDialog;
    }


    /*
        去除字符串中的多余空格
         */
    public static String repaceWhiteSapce(String str) {
        // Collapses each run of spaces (char 32) and tabs (char 9) into its first character; other
        // characters pass through and the ends are not trimmed. Trace for "a \t b": 'a' is kept,
        // the space is kept and sets the flag, the tab and second space are dropped, 'b' clears
        // the flag, giving "a b". An empty string returns "", and a null str throws on
        // str.length().
        StringBuilder stringBuilder = new StringBuilder();
        boolean b = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == 32 || c == 9) {
                if (!b) {
                    b = true;
                    stringBuilder.append(c);
                }
            } else {
                b = false;
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }


    /**
     * 用户信息失效
     *
     * @param context
     * @param s
     */
    public static void sso(final Context context, final String s) {
        // Posts to the main looper so it can be called from network callback threads; the dialog
        // work runs there. Both exits, the confirm button and the back key, clear cached info,
        // drop the in-memory user, start RegistrationHomepageActivity as a fresh task and finish
        // the current Activity.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(context, R.style.dialog);
                dialog.show();
                final Window window = dialog.getWindow();
                window.setContentView(R.layout.lost_login_dialog);
                window.setGravity(Gravity.CENTER);
                // Outside taps are ignored so the user must choose an exit path.
                dialog.setCanceledOnTouchOutside(false);
                // Whenever the dialog closes, the host Activity is finished as well.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((Activity) context).finish();
                    }
                });

                TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
                tv_message.setText(s);

                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // A repeat count of 0 ignores auto-repeated key events from a held back
                        // key. Returning false leaves the dialog's own back handling in place.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            SharedPreferencesUtil.clearCacheInfo(context);
                            UserService.getInstence().setUserInfo(null);
                            Intent intent = new Intent(context, RegistrationHomepageActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TASK works only together with
                            // FLAG_ACTIVITY_NEW_TASK; together they remove the existing task so
                            // the registration screen starts with nothing behind it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            dialog.dismiss();
                            ((Activity) context).finish();
                        }
                        return false;
                    }
                });
                window.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferencesUtil.clearCacheInfo(context);
                        UserService.getInstence().setUserInfo(null);
                        Intent intent = new Intent(context, RegistrationHomepageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        dialog.dismiss();
                        ((Activity) context).finish();
                    }
                });
            }
        });
    }


    /*
    申请退款
     */
    public static void applyRefund(Context context, List<String> ids, int orderType, OrderListener orderListener) {
        // First step of the refund chain. On confirm it calls cancelIng and fetches the refund
        // reasons; success(0) is called on any reply before the code is checked, so the listener
        // leaves its busy state either way. Code 200 opens the reason sheet with the same ids,
        // orderType and listener, other codes toast the server message, and transport errors call
        // fail and then errorMessage.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.confirm_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText("您确定要申请退款？");

        window.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.cancelIng();
                }
                Observable<ReasonBean> observable = HttpMethods.getInstance().getHttpApi().selRefundReasonList();
                HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ReasonBean>() {
                    @Override
                    public void onNext(@NonNull ReasonBean reasonBean) {
                        if (orderListener != null) {
                            orderListener.success(0);
                        }
                        if (reasonBean.getCode() == 200) {
                            showRefundResonDialog(context, reasonBean, ids, orderType, orderListener);
                        } else {
                            CommonMethod.showToast(context, reasonBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (orderListener != null) {
                            orderListener.fail();
                        }
                        CommonMethod.errorMessage(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                // Closes the question right away; the reason sheet appears as a separate dialog
                // once the reply arrives.
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /*
    退款原因列表
     */
    public static void showRefundResonDialog(Context context, ReasonBean reasonBean, List<String> ids, int orderType, OrderListener orderListener) {
        // Bottom sheet listing the refund reasons. Width and height are set through the window
        // attributes after show so the sheet spans the full screen width and wraps its content.
        Dialog dialog = new Dialog(context, R.style.bottom_dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.resason_dialog);
        dialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.rv);
        ImageView ivClose = (ImageView) window.findViewById(R.id.ivClose);
        TextView commit = (TextView) window.findViewById(R.id.commit);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter works on reasonBean.getResult() directly, so the select flags changed below
        // live in those same objects.
        MyAdapter myAdapter = new MyAdapter(R.layout.resason_dialog_item, reasonBean.getResult());
        recyclerView.setAdapter(myAdapter);

        // A one-element array is a mutable holder the anonymous listeners can write to, since they
        // may only capture effectively final locals; it stays null until a reason is tapped.
        ReasonBean.ResultBean[] bean = new ReasonBean.ResultBean[1];
        bean[0] = null;

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped item is marked and every other item cleared.
                // Example with three reasons and a tap at position 1: flags become false, true,
                // false and bean[0] points at the second reason.
                for (int i = 0; i < reasonBean.getResult().size(); i++) {
                    if (position == i) {
                        reasonBean.getResult().get(i).setSelect(true);
                        bean[0] = reasonBean.getResult().get(i);
                    } else {
                        reasonBean.getResult().get(i).setSelect(false);
                    }
                }
                // Rebinds all rows so convert redraws each checkmark from the new flags.
                myAdapter.notifyDataSetChanged();
            }
        });

        // Tapping the dimmed area or the close icon dismisses without submitting or calling the
        // listener.
        window.findViewById(R.id.touchView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only once a reason is chosen; otherwise the sheet stays open and a
                // prompt is shown.
                if (bean[0] != null) {
                    commitApplyRefund(context, bean[0].getReasonId(), ids, orderType, orderListener);
                    dialog.dismiss();
                } else {
                    CommonMethod.showToast(context, "请选择退款原因");
                }
            }
        });
    }


    /**
     * Sends the order ids, order type and chosen reason id to applyRefund. Like applyRefund, it
     * calls success(-1) on any reply before looking at the code; code 200 then opens the success
     * dialog and other codes toast the server message. Transport errors call fail and then
     * errorMessage.
     */
    private static void commitApplyRefund(Context context, int refundReasonId, List<String> ids, int orderType, OrderListener orderListener) {
        if (orderListener != null) {
            orderListener.cancelIng();
        }
        ApplyRefundBean applyRefundBean = new ApplyRefundBean();
        applyRefundBean.setIds(ids);
        applyRefundBean.setOrderType(orderType);
        applyRefundBean.setRefundReasonId(refundReasonId);

        Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().applyRefund(applyRefundBean);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString reasonBean) {
                if (orderListener != null) {
                    orderListener.success(-1);
                }
                if (reasonBean.getCode() == 200) {
                    showCommitSuccess(context, orderListener);
                } else {
                    CommonMethod.showToast(context, reasonBean.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (orderListener != null) {
                    orderListener.fail();
                }
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Reuses confirm_dialog as a one-button notice: the divider and cancel button are hidden and
     * the confirm button is relabelled "关闭". Tapping it dismisses and calls success(10); an
     * outside tap dismisses without calling the listener.
     */
    private static void showCommitSuccess(Context context, OrderListener orderListener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.confirm_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText("您的申请已提交");
        window.findViewById(R.id.line).setVisibility(View.GONE);
        window.findViewById(R.id.cancelButton).setVisibility(View.GONE);
        Button okBtn = (Button) window.findViewById(R.id.confirmButton);
        okBtn.setText("关闭");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (orderListener != null) {
                    orderListener.success(10);
                }
            }
        });
    }


    /*
    银行卡号识别
     */
    public static void bankCardOcr(Context context, File identityBackImg, OcrListener listener) {
        // Uploads a bank-card photo for recognition. The listener gets upLoadIng first, then
        // discernSuccess with the whole reply on code 200, or a toast of the server message and
        // fail on any other code. The handling is inside a try, so any exception while reading the
        // reply or inside discernSuccess becomes the "识别失败" toast followed by fail.
        if (listener != null) {
            listener.upLoadIng();
        }

        // OkHttp reads the file's contents when the request body is written, so the file must
        // still exist until the upload runs; a null file throws here, before any request.
        RequestBody fileReqBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                identityBackImg);
        // Sent as the multipart form field "img" with the file's own name as the filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", identityBackImg.getName(),
                fileReqBody);

        Observable<IdentityFrontBean> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi()
                .bankCardOcr(part);
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable,
                new DisposableObserver<IdentityFrontBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull IdentityFrontBean returnInfo) {
                        try {
                            if (returnInfo.getCode() == 200) {
                                if (listener != null) {
                                    listener.discernSuccess(returnInfo);
                                }
                            } else {
                                CommonMethod.showToast(context, returnInfo.getMessage());
                                if (listener != null) {
                                    listener.fail();
                                }
                            }
                        } catch (Exception e) {
                            CommonMethod.showToast(context, "识别失败");
                            if (listener != null) {
                                listener.fail();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        CommonMethod.errorMessage(context, e);
                        if (listener != null) {
                            listener.fail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /*
    拍照上传身份证图片
     */
    public static void upLoadPicture(Context context, File identityFrontImg, OcrListener listener) {
        // Same flow and callbacks as bankCardOcr, but the photo goes to identityOcrDiscernFront
        // together with the argument 1.
        if (listener != null) {
            listener.upLoadIng();
        }

        RequestBody fileReqBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                identityFrontImg);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", identityFrontImg.getName(),
                fileReqBody);
        Observable<IdentityFrontBean> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi()
                .identityOcrDiscernFront(part, 1);
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable,
                new DisposableObserver<IdentityFrontBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull IdentityFrontBean returnInfo) {
                        try {
                            if (returnInfo.getCode() == 200) {
                                if (listener != null) {
                                    listener.discernSuccess(returnInfo);
                                }
                            } else {
                                CommonMethod.showToast(context, returnInfo.getMessage());
                                if (listener != null) {
                                    listener.fail();
                                }
                            }
                        } catch (Exception e) {
                            CommonMethod.showToast(context, "识别失败");
                            if (listener != null) {
                                listener.fail();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        CommonMethod.errorMessage(context, e);
                        if (listener != null) {
                            listener.fail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
    上传认证照片
     */
    public static void upLoadIdentity(Context context, File identityBackImg, OcrListener listener) {
        // Uploads the photo to identityOcr with the argument 2 and two fixed date-form strings.
        // Unlike the two recognition helpers, it hands the listener only the ocrId from the
        // reply's result via success. Its onNext has no try, so failures there are not turned into
        // fail.
        if (listener != null) {
            listener.upLoadIng();
        }

        RequestBody fileReqBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                identityBackImg);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", identityBackImg.getName(),
                fileReqBody);

        Observable<IdAuthResultBean> observable = HttpMethods.getInstance().getHttpApi()
                .identityOcr(part, 2, "19700101", "19700101");
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<IdAuthResultBean>() {
            @Override
            public void onNext(@NonNull IdAuthResultBean resultBean) {
                if (resultBean.getCode() == 200) {
                    if (listener != null) {
                        listener.success(resultBean.getResult().getOcrId());
                    }
                } else {
                    CommonMethod.showToast(context, resultBean.getMessage());
                    if (listener != null) {
                        listener.fail();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonMethod.errorMessage(context, e);
                if (listener != null) {
                    listener.fail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
    三项认证要素识别
     */
    public static void copyInfoOcr(Context context, String num, String name, int type, OcrListener listener) {
        // Sends typed-in identity details instead of a photo. The body is JSON with identityNo,
        // name and a numeric type, e.g. num "X", name "Y", type 1 gives
        // {"identityNo":"X","name":"Y","type":1}. Callbacks match upLoadIdentity: upLoadIng, then
        // success with the ocrId, or a toast and fail.
        if (listener != null) {
            listener.upLoadIng();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("identityNo", num);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<IdAuthResultBean> observable = HttpMethods.getInstance().getHttpApi().copyInfoOcr(body);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<IdAuthResultBean>() {
            @Override
            public void onNext(@NonNull IdAuthResultBean resultBean) {
                if (resultBean.getCode() == 200) {
                    if (listener != null) {
                        listener.success(resultBean.getResult().getOcrId());
                    }
                } else {
                    CommonMethod.showToast(context, resultBean.getMessage());
                    if (listener != null) {
                        listener.fail();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonMethod.errorMessage(context, e);
                if (listener != null) {
                    listener.fail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /*
   *  通用弹窗
   */
    public static void showAlertDialog(Context context, String s) {
        // One-button notice with the caller's text and a "知道了" button; tapping the button or
        // outside the dialog closes it.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText(s);
        Button confirm = (Button) window.findViewById(R.id.confirmButton);
        confirm.setText("知道了");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /*
   *  各种确定弹窗
   */
    public static void showCommitDialog(Context context, String s, String btnMsg, boolean isFinish) {
        // Notice whose button text is supplied by the caller. Outside taps are ignored; when
        // isFinish is true the button also finishes the host Activity after dismissing, which
        // requires the context to be an Activity.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.commit_success_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText(s);
        TextView confirm = (TextView) window.findViewById(R.id.confirmButton);
        confirm.setText(btnMsg);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFinish) {
                    ((Activity) context).finish();
                }
            }
        });
    }


    /**
     * 用户服务协议弹窗
     */
    public static void userServiceDialog(Context context, boolean isFinish) {
        // Consent dialog for the service agreement and privacy policy. The message contains two
        // tappable titles that open SomeWebViewActivity with different urls and type extras.
        // Agreeing stores "agree" under the key "agree"; declining, or pressing back when isFinish
        // is true, finishes the host Activity.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.user_service_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvMessage = (TextView) window.findViewById(R.id.tvMessage);
        //正文
        String str1 = "请你务必审慎阅读、充分理解“服务协议”和“隐私协议”各条款，包括但不限于：为了您提供商品交易购买服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在设置中查看、变更、删除个人信息并管理你的授权。你可阅读";
        //标题1
        String title1 = "《服务协议》";
        //连接符
        String str2 = "和";
        //标题2
        String title2 = "《隐私政策》";
        //正文
        String str3 = "了解详细信息。如果你同意，请点击“同意”开始接受我们的服务。";
        //总的
        String content = str1 + title1 + "和" + title2 + str3;
        // Span offsets below are computed from the pieces in the order str1, title1, connector,
        // title2, so the content must be built in that order. The content uses the literal "和"
        // while the offsets use str2; both are one character, so the ranges line up.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content);
        //设置监听器
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SomeWebViewActivity.class);
                intent.putExtra("url", Constants.USERAGRERNMENT);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@android.support.annotation.NonNull TextPaint ds) {
                // Drops the default link underline; the red color comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SomeWebViewActivity.class);
                intent.putExtra("url", Constants.PRIVACYPOLICYURL);
                intent.putExtra("type", 4);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@android.support.annotation.NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // With L = str1.length(), the first link covers [L, L+6) and the second [L+7, L+13),
        // because each title is six characters and the connector is one; the end index is
        // exclusive.
        spannableString.setSpan(clickableSpan, str1.length(), str1.length() + title1.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, str1.length() + title1.length() + str2.length(), str1.length() + title1.length() + str2.length() + title2.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

        // Colors the same two ranges as the clickable spans; each range gets its own span object.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff3938));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff3938));

        spannableString.setSpan(colorSpan, str1.length(), str1.length() + title1.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan2, str1.length() + title1.length() + str2.length(), str1.length() + title1.length() + str2.length() + title2.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        //设置该行为后点击响应才生效
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(spannableString);

        Button cancelButton = (Button) window.findViewById(R.id.cancelButton);
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFinish) {
                    ((Activity) context).finish();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only this button records consent; declining or closing the dialog any other way
                // stores nothing.
                SharedPreferencesUtil.setString(context, "agree", "agree");
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With isFinish false the key falls through to the dialog's default back handling
                // because onKey returns false; with isFinish true the first back press dismisses
                // and finishes the host Activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && isFinish && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    ((Activity) context).finish();
                }
                return false;
            }
        });
    }


    /**
     * Binds each refund reason row. The selection state is the isSelect flag on each bean, set by
     * the sheet's item-click listener, not state held in the adapter.
     */
    private static class MyAdapter extends BaseQuickAdapter<ReasonBean.ResultBean, BaseViewHolder> {
        List<ReasonBean.ResultBean> reasonList;

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<ReasonBean.ResultBean> data) {
            super(layoutResId, data);
            reasonList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, ReasonBean.ResultBean item) {
            // The checkmark is shown only for the bean whose flag is set, so after
            // notifyDataSetChanged at most one row shows it.
            helper.setVisible(R.id.iv_select, item.isSelect());
            helper.setText(R.id.tvText, item.getReason());
        }
    }
}
