/*
 * loadData forwards its URL, type, page size, page number, team type and listener unchanged to the
 * private requestServer, which has an empty body.
 */
package com.fendato.xishuashua.ui.my.fragment.model;

import com.fendato.xishuashua.interfaces.IDataRequestListener;

public class SalesRankingModel {
    public void loadData(String url, Integer type, Integer pagesize, Integer pageno, Integer teamtype, IDataRequestListener callBack) {
        requestServer(url, type, pagesize, pageno, teamtype, callBack);
    }

    private void requestServer(String url, final Integer type, Integer pagesize, Integer pageno, Integer teamtype, IDataRequestListener listener) {
    }
}
