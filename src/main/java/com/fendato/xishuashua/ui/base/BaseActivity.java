package com.fendato.xishuashua.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.my.OrdersDetailActivity;
import com.fendato.xishuashua.ui.my.PTeamOrdersDetailActivity;
import com.kiter.library.weights.MyToolbar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId(), binds the views, then
 * calls initData and after it setListener. Messages sent to getUiHadler() arrive in
 * onHandleMessage on the main thread. A screen whose useEventBus() returns true is registered
 * with the event bus from onCreate until onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The screen itself, under the names the subclasses use.
     */
    protected Activity context;
    protected Activity mContext;
    protected Activity mActivity;
    protected Activity activity;

    /**
     * Set to true by a screen (in initData) that must not pop the update dialog.
     * 强制这个页面不弹弹框
     */
    protected boolean is_close_update = false;

    private final HandleMessageHelper messageHelper = new HandleMessageHelper();
    private Handler uiHandler;
    private ProgressDialog loadingDialog;
    private Toast toast;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void onHandleMessage(Message msg);

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps a subscription of this screen; it is disposed when the screen is destroyed.
     */
    public void subscribe(Disposable d) {
        disposables.add(d);
    }

    /**
     * Screens that subscribe to bus events return true.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        mActivity = this;
        activity = this;
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onHandleMessage(msg);
            }
        };
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    protected void onDestroy() {
        goneLoading();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        disposables.clear();
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public Handler getUiHadler() {
        return uiHandler;
    }

    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows the loading dialog with the given text until goneLoading() is called.
     */
    public void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void goneLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Title plus a back arrow that acts as the back key.
     */
    public void setToolbarUp(MyToolbar toolbar, String title) {
        toolbar.setTitle(title);
        setToolbarUp(toolbar);
    }

    /**
     * Back arrow that acts as the back key; the title is left as it is.
     */
    public void setToolbarUp(MyToolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.return_img);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Title only, without the back arrow.
     */
    public void setToolBar(MyToolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(null);
    }

    /**
     * Opens the order detail for the order id; the keys are the ones OrdersDetailActivity reads.
     */
    public void toOrderDetail(String orderId, int idType) {
        Intent intent = new Intent(this, OrdersDetailActivity.class);
        intent.putExtra(OrdersDetailActivity.ORDERID, orderId);
        intent.putExtra(OrdersDetailActivity.IDTYPE, idType);
        startActivity(intent);
    }

    /**
     * Opens the fight-group (拼团) order detail.
     */
    public void toPTOrderDetail(String orderId, int idType) {
        Intent intent = new Intent(this, PTeamOrdersDetailActivity.class);
        intent.putExtra(PTeamOrdersDetailActivity.ORDERID, orderId);
        intent.putExtra(PTeamOrdersDetailActivity.IDTYPE, idType);
        startActivity(intent);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        if (focus == null) {
            focus = getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public HandleMessageHelper getMessageHelper() {
        return messageHelper;
    }
}
