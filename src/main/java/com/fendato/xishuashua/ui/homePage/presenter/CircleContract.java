/*
 * Declares the callbacks a screen receives and the paged load requests it can make of a presenter.
 * The callbacks deliver loaded goods with their load type, load failures, and true or false
 * results for adding and deleting favorites.
 */
package com.fendato.xishuashua.ui.homePage.presenter;

import com.fendato.xishuashua.model.HomeAllGoodsBean;

public interface CircleContract {
    interface View {
        void update2loadData(int loadType, HomeAllGoodsBean circlesBean);

        void update2loadDataFail(Throwable ex);

        void update2AddFavorite(boolean flag);

        void update2DeleteFavort(boolean flag);

    }

    interface Presenter {
        void loadData(int loadType, int pageSize, int pageNum);
        void loadDataForkeyWords(String userId, int loadType, String userName, int pageSize, int pageNum);
        void queryFodder(String userId, int goodsid, int loadType, int pageSize, int pageNum);
    }
}
