/*
 * Holds a SalesRankingContract.View and a SalesRankingModel, both set in the constructor. loadData
 * takes the ranking query arguments but has an empty body. recycle drops the view reference.
 */
package com.fendato.xishuashua.ui.my.fragment.presenter;

import com.fendato.xishuashua.ui.my.fragment.model.SalesRankingModel;

public class SalesRankingPresenter implements SalesRankingContract.Presenter
{
    private final SalesRankingModel mSalesRankingModel;
    private SalesRankingContract.View view;

    public SalesRankingPresenter(SalesRankingContract.View view)
    {
        this.mSalesRankingModel = new SalesRankingModel();
        this.view = view;
    }

    @Override
    public void loadData(final int loadType, String url, final int type, int pagesize, int pageno, int teamtype)
    {
    }

    public void recycle()
    {
        view = null;
    }
}
