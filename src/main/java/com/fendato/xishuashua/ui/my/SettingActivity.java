/*
 * Runs the account settings screen. initData measures an image cache folder on external storage
 * and shows its size. It also marks the real-name row as verified or not from a "REALNAME" intent
 * extra, and shows the app version. Row taps go through onClick, which opens other screens,
 * deletes the cache folder or asks the server for the latest Android version. Results arrive as
 * Messages to onHandleMessage: CLEAR_SUCCESS after a 3000 ms delay, and UPDATE_INFO_SUCCESS or
 * UPDATE_INFO_FAIL from checkVersion. The path, formatSize and isClear fields are set in initData
 * and later read by the click and message handlers.
 */
package com.fendato.xishuashua.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AppVersionBean;
import com.fendato.xishuashua.model.AppVersionRequestBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.adressmanager.AddressManagerActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Private what-codes for handler messages. CLEAR_SUCCESS is posted by the clear-cache tap and
     * handled in onHandleMessage.
     */
    private static final int CLEAR_SUCCESS = 1;
    private static final int QUERYSUCCESS = 2;
    /**
     * Public what-codes sent from checkVersion's observer. With UPDATE_INFO_SUCCESS, msg.obj
     * carries the AppVersionBean.
     */
    public static final int UPDATE_INFO_SUCCESS = 10003;
    public static final int UPDATE_INFO_FAIL = 10004;
    /**
     * Filled by SettingActivity_ViewBinding from these layout ids, and set back to null by its
     * unbind.
     */
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_verified)
    TextView mTvVerified;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.btnLoginOut)
    TextView mBtnLoginOut;
    @BindView(R.id.personal_info)
    RelativeLayout mPersonalInfo;
    @BindView(R.id.auth_name)
    RelativeLayout mAuthName;
    @BindView(R.id.count_safe)
    RelativeLayout mCountSafe;
    @BindView(R.id.addrassManager)
    RelativeLayout mAddrassManager;
    @BindView(R.id.clearCache)
    RelativeLayout mClearCache;
    @BindView(R.id.check_update)
    RelativeLayout mCheckUpdate;
    @BindView(R.id.fac_info)
    RelativeLayout mFacInfo;
    @BindView(R.id.about_app)
    RelativeLayout mAboutApp;
    @BindView(R.id.version_update)
    RelativeLayout mVersionUpdate;

    /**
     * Receives the messages sent through getUiHadler(), and msg.what selects the case.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case CLEAR_SUCCESS:
                goneLoading();
                // formatSize is the size measured in initData, not a fresh measurement. It is reset
                // once reported, so a second clear reports an empty cache.
                showToast("为您清除了"+formatSize+"缓存");
                formatSize = "0.0M";
                if (tvCache != null) {
                    tvCache.setText("0.0M");
                }
                // Once isClear is true, later clear taps skip the loading indicator, but the
                // folder delete and the delayed message still run.
                isClear = true;
                break;
            case UPDATE_INFO_SUCCESS:
                // msg.obj is the bean from checkVersion's onNext, which sends this code only for a
                // non-null bean with code 200.
                AppVersionBean updataInfo = (AppVersionBean) msg.obj;
                Log.i("saaa", "onHandleMessage: "+updataInfo.getResult());
                // The update dialog opens only when the bean also has a non-null result. Otherwise
                // the message does nothing.
                if (updataInfo != null && updataInfo.getCode() == 200 && updataInfo.getResult() != null) {
                    DialogUtil.showVersionUpdate(SettingActivity.this, updataInfo.getResult());
                }
                break;
            case UPDATE_INFO_FAIL:
                // Sent when onNext receives a null bean. Request failures go to onError instead
                // and never reach this case.
                showToast(getString(R.string.net_error));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    /**
     * path is the absolute cache folder built in initData, and it stays null until then.
     * formatSize is the readable size from FileUtils.getFormatSize, shown in tvCache and reused in
     * the clear toast.
     */
    private String path;
    private String formatSize;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.account_settings));
        // All setup shares this one try. If, for example, getFolderSize throws, the verification
        // row and version text keep their layout defaults, and the error is only logged.
        try {
            //获取缓存目录
            path = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "xishuashua"
                    + File.separator + "imageCacheFile";
            long folderSize = FileUtils.getFolderSize(new File(path));
            formatSize = FileUtils.getFormatSize(folderSize);
            if (tvCache != null) {
                tvCache.setText(formatSize);
            }
            // isClear starts true only when the formatted size is exactly the text "0.0M".
            if ("0.0M".equals(formatSize)) {
                isClear = true;
            }
            String realname = getIntent().getStringExtra("REALNAME");
            // A non-empty extra counts as verified: the arrow icon is hidden, "已认证" turns grey and
            // the row is disabled so verification cannot reopen. Otherwise the row shows red "去认证"
            // and stays enabled.
            if (!TextUtils.isEmpty(realname)) {
                if (mTvVerified != null) {
                    mTvVerified.setVisibility(View.VISIBLE);
                }
                mIv.setVisibility(View.GONE);
                mTvVerified.setTextColor(getResources().getColor(R.color.color_999999));
                mTvVerified.setText("已认证");
                mAuthName.setEnabled(false);
            } else {
                mTvVerified.setText("去认证");
                mTvVerified.setTextColor(getResources().getColor(R.color.color_ff3938));
                mAuthName.setEnabled(true);
                mIv.setVisibility(View.VISIBLE);
            }
            if (mTvCurrentVersion != null) {
                mTvCurrentVersion.setText("当前版本V" + AppKit.getVersion());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("saaa", "initData: "+e.getLocalizedMessage());
        }
    }


    @Override
    public void setListener() {
        // Logout has its own listener and dialog. Every other row shares this activity's onClick.
        mBtnLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showLoginOutDialog(SettingActivity.this);
            }
        });
        mPersonalInfo.setOnClickListener(SettingActivity.this);
        mCountSafe.setOnClickListener(SettingActivity.this);
        mAddrassManager.setOnClickListener(SettingActivity.this);
        mClearCache.setOnClickListener(SettingActivity.this);
        mCheckUpdate.setOnClickListener(SettingActivity.this);
        mFacInfo.setOnClickListener(SettingActivity.this);
        mAboutApp.setOnClickListener(SettingActivity.this);
        mVersionUpdate.setOnClickListener(SettingActivity.this);
        mAuthName.setOnClickListener(SettingActivity.this);
    }


    /**
     * True once the cache is known to be empty, either measured as "0.0M" at start or after a
     * CLEAR_SUCCESS message. It only decides whether the loading indicator is shown.
     */
    private boolean isClear = false;

    @Override
    public void onClick(View view) {
        try {
            // When StringUtil.isFastClick(1500) returns true, the tap is dropped. This one check
            // guards every row.
            if (StringUtil.isFastClick(1500)) {
                return;
            }
            // One Intent is shared, and only the cases that call setClass use it.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.personal_info:
                    //个人资料
                    intent.setClass(SettingActivity.this, PersonalInfoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.auth_name:
                    //实名认证
                    intent.setClass(SettingActivity.this, RealNameVerificationActivity.class);
                    // onActivityResult matches request code 1001 together with result code 1002.
                    startActivityForResult(intent,1001);
                    break;
                case R.id.count_safe:
                    //账号安全
                    intent.setClass(SettingActivity.this, CountSafeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.addrassManager:
                    //地址管理
                    intent.setClass(SettingActivity.this, AddressManagerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.clearCache:
                    //清理缓存
                    if (!isClear) {
                        showLoading(getString(R.string.loading));
                    }
                    // The delete runs at once on the click. CLEAR_SUCCESS is posted 3000 ms later
                    // whatever deleteDir did, and its toast reports the size measured in initData.
                    FileUtils.deleteDir(path);
                    getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), CLEAR_SUCCESS, 3000);
                    break;
                case R.id.check_update:
                    //检查更新
                    showToast("检查更新");
                    break;
                case R.id.fac_info:
                    //设备信息
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS), 0);
                    break;
                case R.id.about_app:
                    //关于我们
                    intent.setClass(SettingActivity.this, AboutAppActivity.class);
                    startActivity(intent);
                    break;
                case R.id.version_update:
                    //版本更新
                    checkVersion();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a centered dialog saying the service fee is short by oweFee, passed through
     * StringUtil.changeF2Y as a string. Both buttons dismiss it, and confirm is also debounced
     * with isFastClick(1500).
     */
    public void showOweFeeDialog(int oweFee) {
        final Dialog oweFeedialog = new Dialog(SettingActivity.this, R.style.dialog);
        // The dialog is shown first and its window gets the layout next, so the findViewById calls
        // below must come after setContentView.
        oweFeedialog.show();
        Window window = oweFeedialog.getWindow();
        window.setContentView(R.layout.app_updata_dialog);
        window.setGravity(Gravity.CENTER);
        oweFeedialog.setCanceledOnTouchOutside(true);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // This title id comes from the com.sobot.chat R class, not the app's R. If the inflated
        // layout lacks that id, findViewById returns null.
        TextView tvTitle = (TextView) window.findViewById(com.sobot.chat.R.id.tvTitle);

        View line = window.findViewById(R.id.line);
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);
        Button cancelButton = (Button) window.findViewById(R.id.cancelButton);

        tvTitle.setText("温馨提示");
        // If changeF2Y throws, the message text keeps its layout default.
        try {
            tv_message.setText("服务费不足" + StringUtil.changeF2Y(String.valueOf(oweFee)) + "元,是否去充值？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelButton.setText("否");
        cancelButton.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        confirmButton.setText("是");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                oweFeedialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oweFeedialog.dismiss();
            }
        });
    }

    /**
     * Requests the latest version for platform "android" through HttpMethods.toSubscribe. Its
     * outcome goes to the UI handler as a message, not handled here.
     */
    private void checkVersion() {
        try {
            Observable<AppVersionBean> appVersion = HttpMethods.getInstance().getHttpApi().queryAppVersion(new AppVersionRequestBean("android"));
            HttpMethods.getInstance().toSubscribe(appVersion, new DisposableObserver<AppVersionBean>() {
                @Override
                public void onNext(@NonNull AppVersionBean appVersionBean) {
                    if (appVersionBean != null) {
                        // Code 200 forwards the bean as UPDATE_INFO_SUCCESS. Any other code shows
                        // the server's own message as a toast.
                        if (appVersionBean.getCode() == 200) {
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), appVersionBean, UPDATE_INFO_SUCCESS);
                        } else {
                            showToast(appVersionBean.getMessage());
                        }
                    } else {
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), appVersionBean, UPDATE_INFO_FAIL);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Request or parse errors go to CommonMethod.errorMessage, not to
                    // UPDATE_INFO_FAIL.
                    CommonMethod.errorMessage(SettingActivity.this,e);
                }

                @Override
                public void onComplete() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1002 from request 1001 applies the same verified look as initData's REALNAME
        // branch. Any other result leaves the row as it was.
        if (requestCode == 1001 && resultCode == 1002) {
            if (mTvVerified != null) {
                mTvVerified.setVisibility(View.VISIBLE);
            }
            mIv.setVisibility(View.GONE);
            mTvVerified.setTextColor(getResources().getColor(R.color.color_999999));
            mTvVerified.setText("已认证");
            mAuthName.setEnabled(false);
        }
    }
}
