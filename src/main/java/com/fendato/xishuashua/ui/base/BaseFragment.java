package com.fendato.xishuashua.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onAttach keeps the host and passes it to onAttachToContext;
 * onCreateView inflates getLayoutId() into rootView and binds it; once the host activity is
 * created, initData runs and after it setListener. Messages sent to getUiHadler() arrive in
 * onHandleMessage on the main thread. A fragment whose useEventBus() returns true is registered
 * with the event bus from onCreate until onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, under the names the subclasses use.
     */
    protected Activity mActivity;
    protected Activity mContext;
    protected Activity context;
    protected Activity activity;

    /**
     * The inflated layout, under the names the subclasses use.
     */
    protected View rootView;
    protected View mRootView;

    private final HandleMessageHelper messageHelper = new HandleMessageHelper();
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };
    private ProgressDialog loadingDialog;
    private Toast toast;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void onHandleMessage(Message msg);

    /**
     * Fragments that subscribe to bus events return true.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        onAttachToContext(ctx);
    }

    /**
     * Keeps the host; subclasses call super and then take their host interfaces from it.
     */
    public void onAttachToContext(Context ctx) {
        Activity host = ctx instanceof Activity ? (Activity) ctx : getActivity();
        mActivity = host;
        mContext = host;
        context = host;
        activity = host;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        mRootView = rootView;
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void onDestroyView() {
        goneLoading();
        uiHandler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public Handler getUiHadler() {
        return uiHandler;
    }

    public void showToast(String msg) {
        if (mActivity == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows the loading dialog with the given text until goneLoading() is called.
     */
    public void showLoading(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mActivity);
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
     * Title plus a back arrow that acts as the host's back key.
     */
    public void setToolbarUp(MyToolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.return_img);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            }
        });
    }

    /**
     * Plain title, without the back arrow.
     */
    public void setToolBarTitle(MyToolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(null);
    }

    public HandleMessageHelper getMessageHelper() {
        return messageHelper;
    }
}
