/*
 * Connects an OrdersContract.View to an OrdersModel it creates itself. loadData asks the model for
 * a page of orders and relays the result or the error to the view. It echoes back the caller's
 * loadType so the view can tell which kind of request answered. recycle clears the view reference,
 * and after that any late response is dropped by the null checks in both callbacks.
 */
package com.fendato.xishuashua.ui.my.fragment.presenter;

import com.fendato.xishuashua.interfaces.IDataRequestListener;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.ui.my.fragment.model.OrdersModel;

public class OrdersPresenter implements OrdersContract.Presenter {

    private OrdersContract.View view;
    private OrdersModel ordersModel;

    public OrdersPresenter(OrdersContract.View view) {
        this.ordersModel = new OrdersModel();
        this.view = view;
    }

    @Override
    public void loadData(final int loadType, final int status, final int pagesize, final int pageno) {
        ordersModel.loadData(status, pagesize, pageno, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view == null) {
                    return;
                }
                // This cast holds because OrdersModel only calls loadSuccess with the OrdersBean
                // emitted by its observable.
                OrdersBean  ordersBean = (OrdersBean) object;
                view.update2loadData(loadType, ordersBean);
            }

            @Override
            public void loadFail(Throwable error) {
                if (view == null) {
                    return;
                }
                view.loadFail(error);
            }
        });
    }

    /**
     * Call this when the view goes away, so that callbacks still in flight no longer reach it.
     */
    public void recycle() {
        view = null;
    }
}
