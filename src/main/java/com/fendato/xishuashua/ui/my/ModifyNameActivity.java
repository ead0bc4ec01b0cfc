/*
 * Lets the user edit a nickname and submit it to the server. initData prefills the field from the
 * "NickName" intent extra, reads the detail id from "UserDetailId" and takes the user id from the
 * cached user info; commitModify later sends these ids with the new name. The text watcher shows
 * the clear icon only while the field has text. The menu button sends the request through
 * HttpMethods and closes the screen once the server answers with code 200.
 */
package com.fendato.xishuashua.ui.my;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.ModifyInfoRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rel_return)
    RelativeLayout mRelReturn;
    @BindView(R.id.menuIv)
    TextView mMenuIv;
    @BindView(R.id.edit_nickName)
    EditText mEditNickName;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * Stays 0 when UserService has no cached user info at initData time.
     */
    private int mUserId;
    /**
     * Defaults to 0 when the launching intent has no "UserDetailId" extra.
     */
    private int mUserDetailId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String nickName = getIntent().getStringExtra("NickName");
        mUserDetailId = getIntent().getIntExtra("UserDetailId", 0);

        // A null or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(nickName)) {
            mEditNickName.setText(nickName);
        }
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mUserId = userInfo.getResult().getUserId();
        }
    }

    @Override
    public void setListener() {
        mRelReturn.setOnClickListener(this);
        mMenuIv.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        // The limit of 10 and the "nickName" key go to EditTextUtils, which applies its own input
        // rules to this field.
        EditTextUtils.setEditTextInputSpace(context, mEditNickName, 10, "nickName");
        mEditNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One guard covers every button here, return and clear included: when
        // StringUtil.isFastClick(1500) reports true, the click is ignored.
        if (StringUtil.isFastClick(1500)) {
            return;
        }

        switch (v.getId()) {
            case R.id.rel_return:
                finish();
                break;
            case R.id.iv_delete:
                mEditNickName.setText("");
                break;
            case R.id.menuIv:
                // The length test runs on the raw text, while the value sent to the server is
                // trimmed.
                if (mEditNickName.getText().toString().length() >= 1) {
                    commitModify(mEditNickName.getText().toString().trim());
                } else {
                    showToast("不满足条件");
                }
                break;
        }
    }

    private void commitModify(String nickName) {
        showLoading(getString(R.string.loading));
        // Only the user id, detail id and nickname are filled; the other request fields are passed
        // as null.
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().modifyInfo(new
                ModifyInfoRequestBean(mUserId, mUserDetailId, null, nickName, null, null));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {

            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                // Loading is not hidden here, because onComplete or onError does that. A null
                // reply or any code other than 200 shows a failure toast and keeps the screen open
                // so the user can retry.
                if (baseReturnInfo != null && baseReturnInfo.getCode() == 200) {
                    showToast("修改成功");
                    finish();
                } else {
                    showToast("修改失败");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }
}
