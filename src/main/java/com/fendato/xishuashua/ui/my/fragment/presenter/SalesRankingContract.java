/*
 * Declares the sales ranking screen contract: the presenter loads a page by URL, type, page size,
 * page number and team type, and the view receives the ranking list, the total page count and the
 * loadType.
 */
package com.fendato.xishuashua.ui.my.fragment.presenter;

import com.fendato.xishuashua.model.SalesRankingBean;

import java.util.List;

public interface SalesRankingContract
{
    public interface View
    {
        void update2loadData(int loadType, List<SalesRankingBean.ResultBean> list, int totalPage);

        void so(String str);
    }

    public interface Presenter
    {
        void loadData(int loadType, String url, int type, int pagesize, int pageno, int teamtype);
    }
}
