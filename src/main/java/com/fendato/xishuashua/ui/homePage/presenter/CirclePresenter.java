/*
 * Connects the contract's view to the network and to CircleModel. loadData asks HttpMethods for
 * one page of all goods and reports either the result or the error to the view. addFavort and
 * deleteFavort go through CircleModel and report true on success and false on failure. Each
 * callback that reaches the view checks it for null first, so once recycle has run, late responses
 * do not touch the screen.
 */
package com.fendato.xishuashua.ui.homePage.presenter;

import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.IDataRequestListener;
import com.fendato.xishuashua.model.HomeAllGoodsBean;
import com.fendato.xishuashua.ui.homePage.model.CircleModel;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class CirclePresenter implements CircleContract.Presenter {

    private CircleModel circleModel;
    private CircleContract.View view;

    public CirclePresenter(CircleContract.View view) {
        this.circleModel = new CircleModel();
        this.view = view;
    }

    @Override
    public void loadData(int loadType, int pageSize, int pageNum) {
        // The API takes pageNum before pageSize, the reverse of this method's parameter order.
        Observable<HomeAllGoodsBean> observable = HttpMethods.getInstance().getHttpApi().selAllGoods( pageNum, pageSize);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<HomeAllGoodsBean>() {
            @Override
            public void onNext(@NonNull HomeAllGoodsBean response) {
                if (view != null) {
                    // loadType is handed back unchanged, so the view can tell which kind of load
                    // this response belongs to.
                    view.update2loadData(loadType, response);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (view != null) {
                    view.update2loadDataFail(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void loadDataForkeyWords(String userId, int loadType, String userName, int pageSize, int pageNum) {

    }

    @Override
    public void queryFodder(String userId, int goodsid, int loadType, int pageSize, int pageNum) {

    }
    public void deleteCircle(String circleId) {
        circleModel.deleteCircle(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                }
            }

            @Override
            public void loadFail(Throwable ex) {
            }
        });
    }

    public void addFavort(int goodsintroductionid) {

        // Success and failure both arrive through update2AddFavorite, so the view must branch on
        // the flag.
        circleModel.addFavort(goodsintroductionid, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2AddFavorite(true);

                }
            }

            @Override
            public void loadFail(Throwable ex) {
                if (view != null) {
                    view.update2AddFavorite(false);
                }
            }
        });
    }

    public void deleteFavort(int goodsintroductionid) {

        // As with addFavort, a single view method receives both outcomes, with true for success
        // and false for failure.
        circleModel.deleteFavort(goodsintroductionid, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteFavort(true);
                }
            }

            @Override
            public void loadFail(Throwable ex) {
                if (view != null) {
                    view.update2DeleteFavort(false);
                }
            }
        });

    }

    /**
     * Dropping the view makes every later callback skip its update, because each one checks for
     * null before calling the view.
     */
    public void recycle(){
        this.view = null;
    }
}
