/*
 * Fetches one page of the user's orders from the server and reports the outcome through an
 * IDataRequestListener. loadData forwards to requestServer. requestServer builds a JSON body
 * holding status, pageNum and pageSize, gets the order-list observable from the shared HttpMethods
 * instance and subscribes to it. The observer passes each response to loadSuccess and any error to
 * loadFail, and skips both when the listener is null.
 */
package com.fendato.xishuashua.ui.my.fragment.model;

import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.IDataRequestListener;
import com.fendato.xishuashua.model.OrdersBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrdersModel {

    public void loadData(int status, int pagesize, int pageno, IDataRequestListener callBack) {
        requestServer(status, pagesize, pageno, callBack);
    }

    /**
     * status arrives boxed from the int given to loadData, so it is never null on this path.
     */
    private void requestServer(final Integer status, int pagesize, int pageno, IDataRequestListener listener) {
        final IDataRequestListener l = listener;
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("pageNum", pageno);
        object.addProperty("pageSize", pagesize);
        // The JSON is sent as the raw request body with an application/json media type, so the
        // keys status, pageNum and pageSize must match what the order-list endpoint reads.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Observable<OrdersBean> observable = HttpMethods.getInstance().getHttpApi().selUserAllOrderListNew(requestBody);

        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<OrdersBean>() {
            @Override
            public void onNext(@NonNull OrdersBean response) {
                if (l != null) {
                    l.loadSuccess(response);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (l != null) {
                    l.loadFail(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
