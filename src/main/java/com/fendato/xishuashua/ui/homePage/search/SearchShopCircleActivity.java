/*
 * Lets the user type a keyword or tap a past search to open HomeSearchResultActivity. It keeps a
 * most-recent-first list of searches in SharedPreferences under Search_history. onResume reloads
 * that list and rebuilds the chips in flowlayout, showing at most 10. Each search moves its
 * keyword to the front and saves the whole list again. listHistory is the in-memory copy that the
 * chip taps, the search button and the clear action all read and change.
 */
package com.fendato.xishuashua.ui.homePage.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.FlowViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchShopCircleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.relyReturn)
    RelativeLayout relyReturn;
    @BindView(R.id.llhistory)
    LinearLayout llhistory;
    @BindView(R.id.flowlayout)
    FlowViewGroup flowlayout;
    @BindView(R.id.clearHistory)
    RelativeLayout clearHistory;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.relClose)
    RelativeLayout relClose;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;


    private String searchText;
    /**
     * Null after a clear, and also whenever SharedPreferencesUtil.getList yields null.
     */
    private List<String> listHistory;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.search_chopcircle_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the chips match the list saved by the last search made
        // here.
        initHistory(1);
    }

    private void initHistory(int type) {
        switch (type) {
            // Type 1 reloads from storage. Type 2 only clears the chips and rebuilds them from the
            // current listHistory.
            case 1:
                listHistory = SharedPreferencesUtil.getList(context, "Search_history");
                // avoid duplicating history entries when returning to this screen
                flowlayout.removeAllViews();
                break;
            case 2:
                flowlayout.removeAllViews();
                break;

        }

        if (listHistory != null) {
            llhistory.setVisibility(View.VISIBLE);
            int count = listHistory.size();
            // Only the first 10 entries become chips, and longer stored lists are kept but not
            // shown.
            if (count > 10) {
                count = 10;
            }
            for (int i = 0; i < count; i++) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow, flowlayout, false);
                tv.setText(listHistory.get(i));

                // finalI is the chip's index when the chips were built. A tap removes that index
                // and puts the text at index 0, so tapping the third chip of three moves it to the
                // front and the other two shift down.
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtil.isFastClick(1500)){
                            return;
                        }

                        // The chip's own text becomes the keyword and is also shown in the search
                        // field.
                        searchText = ((TextView)v).getText().toString().trim();
                        editSearch.setText(searchText);
                        Intent intent = new Intent(context, HomeSearchResultActivity.class);
                        intent.putExtra(HomeSearchResultActivity.SEARCHTEXT,searchText);
                        startActivity(intent);

                        listHistory.remove(finalI);
                        listHistory.add(0,searchText);
                        SharedPreferencesUtil.setList(context, "Search_history", listHistory);
                    }
                });
                flowlayout.addView(tv);
            }
        } else {
            llhistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        relyReturn.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        clearHistory.setOnClickListener(this);
        relClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relyReturn:
                finish();
                break;
            // The stored value is overwritten and listHistory is dropped, so neither
            // initHistory(2) from relClose nor a new search can bring the old entries back.
            case R.id.clearHistory:
                llhistory.setVisibility(View.GONE);
                listHistory = null;
                try {
                    SharedPreferencesUtil.put(context, "Search_history", "");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvSearch:
                if(StringUtil.isFastClick(1500)){
                    return;
                }
                // The keyword is trimmed, so input made only of spaces counts as empty and shows
                // the prompt.
                searchText = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    showToast("请输入搜索关键字");
                    return;
                }
                Intent intent = new Intent(context, HomeSearchResultActivity.class);
                intent.putExtra(HomeSearchResultActivity.SEARCHTEXT,searchText);
                startActivity(intent);
                // A first search after a clear, or with nothing stored, starts a new list.
                if (listHistory == null) {
                    listHistory = new ArrayList<>();
                }
                // An earlier entry equal to the keyword is removed, so searching again moves it to
                // the front instead of adding another copy.
                for (int i = 0; i < listHistory.size(); i++) {
                    if (searchText.equals(listHistory.get(i))) {
                        listHistory.remove(searchText);
                    }
                }
                listHistory.add(0, searchText);
                SharedPreferencesUtil.setList(context, "Search_history", listHistory);
                break;
            case R.id.relClose:
                // Clearing the field also brings the history back into view, rebuilt from
                // listHistory without rereading storage. After a clear, listHistory is null, so
                // initHistory hides the section again.
                editSearch.setText("");
                if (llhistory.getVisibility() == View.GONE) {
                    llhistory.setVisibility(View.VISIBLE);
                }
                initHistory(2);
                break;

        }
    }


}
