package com.fendato.xishuashua.ui.homePage.model;

import com.fendato.xishuashua.interfaces.IDataRequestListener;

/**
 * The data side of CirclePresenter for deleting a circle post and adding or removing a favourite.
 * The server API (HttpAPI) offers no endpoint for any of these, so each request reports failure to
 * its listener.
 */
public class CircleModel {

    public CircleModel() {
    }

    public void deleteCircle(IDataRequestListener listener) {
        listener.loadFail(new UnsupportedOperationException("deleteCircle: no such server endpoint"));
    }

    public void addFavort(int goodsintroductionid, IDataRequestListener listener) {
        listener.loadFail(new UnsupportedOperationException("addFavort: no such server endpoint"));
    }

    public void deleteFavort(int goodsintroductionid, IDataRequestListener listener) {
        listener.loadFail(new UnsupportedOperationException("deleteFavort: no such server endpoint"));
    }
}
