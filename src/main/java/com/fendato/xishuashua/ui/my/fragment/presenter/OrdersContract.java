/*
 * Declares the orders screen contract: the presenter loads a page of orders by status, and the
 * view gets back either the result tagged with the caller's loadType or the error.
 */
package com.fendato.xishuashua.ui.my.fragment.presenter;

import com.fendato.xishuashua.model.OrdersBean;

public interface OrdersContract {
    public interface View {
        void update2loadData(int loadType, OrdersBean ordersBean);

        void loadFail(Throwable error);
    }

    public interface Presenter {
        void loadData(int loadType, int status, int pagesize, int pageno);
    }
}
