/*
 * Lets the user pick one bank from a list fetched from the server and hands it back to the calling
 * screen. initData builds the list with a sticky-header decoration and a side index bar, then
 * getData loads all banks once. On code 200 the new list is handed to the adapter, the index bar
 * and the decoration, so all three read the same list. Tapping a row finishes the screen with
 * result code 1001 and the chosen bean.
 */
package com.fendato.xishuashua.ui.my.bankmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AllBankListBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.view.IndexBarView;
import com.kiter.library.weights.MyToolbar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务描述: 选择银行列表
 */
public class ChoiceBankNameActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.indexBar)
    IndexBarView mIndexBar;

    @BindView(R.id.recycleView)
    RecyclerView mRv;
    private LinearLayoutManager mManager;
    private ChoiceBankListAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * Starts empty so the adapter and decoration can be built before any data arrives. getData
     * replaces this reference instead of filling it, which is why every consumer is handed the new
     * list again.
     */
    List<AllBankListBean.ResultBean> bankList = new ArrayList<>();


    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.choice_bank_name_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "选择银行卡");

        mManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mManager);
        mAdapter = new ChoiceBankListAdapter(this, bankList);
        mRv.setAdapter(mAdapter);

        // The decoration is built on the same empty list and is given the loaded list later
        // through setmDatas.
        mDecoration = new SuspensionDecoration(this, bankList);
        //如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(mDecoration);

        mDecoration.setColorTitleBg(getResources().getColor(R.color.color_f5f5f5));


        //侧边栏
        mIndexBar.setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);


        mAdapter.setmItemOnClickListener(new ChoiceBankListAdapter.ItemOnClickListener() {
            @Override
            public void itemOnclick(int position) {
                // Reads the activity field that getData replaced, so the adapter's position
                // indexes the same list the adapter is showing.
                AllBankListBean.ResultBean resultBean = bankList.get(position);
                Intent intent = new Intent();
                // putExtra with this bean compiles only because ResultBean is Serializable or
                // Parcelable; the caller reads it under "RESULT_DATA".
                intent.putExtra("RESULT_DATA", resultBean);

                setResult(1001, intent);
                ChoiceBankNameActivity.this.finish();
            }
        });

        getData();

    }

    @Override
    public void setListener() {

    }


    private void getData() {
        // The loading view is hidden in onError or onComplete, not in onNext.
        showLoading(getString(R.string.loading));
        Observable<AllBankListBean> observable = HttpMethods.getInstance().getHttpApi().selAllBankList();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<AllBankListBean>() {
            @Override
            public void onNext(AllBankListBean allBankListBean) {
                // Only code 200 replaces the data. Any other code shows the server message and
                // leaves the list as it was, which is empty on the first load.
                if (allBankListBean.getCode() == 200) {
                    bankList = allBankListBean.getResult();
                    mAdapter.setDatas(bankList);
                    mAdapter.notifyDataSetChanged();
                    // The index bar is redrawn after it gets the data, and the decoration gets the
                    // same list so its headers match the rows.
                    mIndexBar.setmSourceDatas(bankList)//设置数据
                            .invalidate();
                    mDecoration.setmDatas(bankList);
                } else {
                    showToast(allBankListBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }



}
