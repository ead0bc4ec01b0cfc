/*
 * Screen that unbinds a bank card once the user enters a payment password. The card id arrives in
 * the launching intent. When the password widget reports a complete entry, the password is
 * RSA-encrypted with a built-in public key, Base64-encoded and posted with the id as JSON to
 * delBankCard. A success response sets UBBIND_SUCCESS as the activity result and closes the
 * screen. Any failure empties the password field so the user can try again.
 */
package com.fendato.xishuashua.ui.my.bankmanager;

import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BoolenBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.view.PwdEditText;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UnBindBankActivity extends BaseActivity {

    private static final int SHOWSOFTINPUT = 0x0B;
    private static final int HIDESOFTINPUT = 0x16;

    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.pet_pwd)
    PwdEditText petPwd;
    private String bankId;
    public static final int UBBIND_SUCCESS = 0x0B;

    /**
     * Only SHOWSOFTINPUT is handled here; initData posts it with a 100 ms delay, so the keyboard
     * opens after the screen is up.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case SHOWSOFTINPUT:
                showKeyboard();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.unbind_bank_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // 返回
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 软键盘
        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100);

        // Null if the caller passed no such extra; the value goes unchanged into the request's id
        // property.
        bankId = getIntent().getStringExtra("BAND_ID");
    }

    @Override
    public void setListener() {
        // 密码输入完成监听
        petPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                unBindCommit(password);
            }
        });
    }

    private void unBindCommit(String payPassWord) {
        showLoading(getString(R.string.loading));

        // Exceptions while encrypting or building the request land in the catch block below;
        // failures of the network call itself arrive later in onError instead.
        try {
            // RSA加密密码
            String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTeM13DJ/Njmxfj5K6eO6kY1Qv/CI7OA5W6Y5mURUmLxWKW8aPhtzXxALwDmdDI+5P3a5C9XiZY2oK7188JO50lcLNSHrG43UFq2CaHX82fQURgtv5+s7iZBoCkm7+RPka8WTVAlpCzfIqvccDqYbNK3UjG+9TDLYSU5H+NIFTMQIDAQAB";
            // The key text is Base64-decoded to raw bytes for RSAUtil, and the ciphertext is
            // Base64-encoded again so it fits in a JSON string.
            byte[] publicBytes = RSAUtil.encryptByPublicKey(payPassWord.getBytes(), Base64.decode(key, Base64.DEFAULT));

            String encry_password = Base64.encodeToString(publicBytes, Base64.DEFAULT);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", bankId);  // 银行卡id
            jsonObject.addProperty("payPassword", encry_password);  // 支付密码

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Observable<BoolenBean> observable = HttpMethods.getInstance().getHttpApi().delBankCard(requestBody);
            HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BoolenBean>() {
                @Override
                public void onNext(BoolenBean boolenBean) {

                    // Both the code 200 and the result flag must hold; a 200 with result false
                    // counts as a refusal and shows the server message.
                    if (boolenBean.getCode() == 200 && boolenBean.isResult()) {
                        showToast("银行卡解绑成功 ");
                        setResult(UBBIND_SUCCESS);
                        finish();
                    } else {
                        showToast(boolenBean.getMessage());
                        // Emptying the field lets the user type the password again, which starts a
                        // fresh attempt.
                        petPwd.setText("");
                    }
                }

                @Override
                public void onError(Throwable e) {

                    // Reopens the keyboard and empties the field so a retry can begin at once.
                    showKeyboard();
                    petPwd.setText("");
                    goneLoading();

                    CommonMethod.errorMessage(mActivity, e);
                }

                @Override
                public void onComplete() {
                    goneLoading();
                }
            });
        } catch (Exception e) {
            goneLoading();
            showToast("密码格式输入错误");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tvReturn and petPwd through UnBindBankActivity_ViewBinding, which searches the
        // window's decor view, so the layout must already be attached to the window.
        ButterKnife.bind(this);

    }
}
