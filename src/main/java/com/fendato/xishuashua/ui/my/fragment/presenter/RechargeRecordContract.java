/*
 * Declares the recharge record screen contract: the presenter loads records described by a
 * RechargeRecordRequestBean, and the view receives the result list with the caller's loadType, or
 * a string through so.
 */
package com.fendato.xishuashua.ui.my.fragment.presenter;

import com.fendato.xishuashua.model.RechargeRecordBean;
import com.fendato.xishuashua.model.RechargeRecordRequestBean;

import java.util.List;

public interface RechargeRecordContract {
    public interface View {
        void update2loadData(int loadType, List<RechargeRecordBean.ResultBean> data);

        void so(String str);
    }

    public interface Presenter {
        void loadData(int loadType, RechargeRecordRequestBean requestBean);
    }
}
