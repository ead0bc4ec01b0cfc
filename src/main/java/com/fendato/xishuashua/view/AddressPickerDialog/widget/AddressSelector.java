/*
 * Three parallel per-level arrays (levelLists, picked and pickedIndex), indexed 0 to 2, plus
 * currentLevel, hold the whole picker state. A list row click goes to pick, which records the
 * choice, clears deeper levels when the choice changed, and then either loads the next level
 * through loadLevel or reports through finishSelection. loadLevel stores the server answer, and
 * showLevel puts a stored list into the ListView with the previous pick highlighted. updateTabs
 * rebuilds the tab row from the state after each change. requestSerial and pendingRequest together
 * keep only one answer relevant at a time.
 */
package com.fendato.xishuashua.view.AddressPickerDialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.DialogAddressItemBean;
import com.fendato.xishuashua.model.DialogAddressItemRequestBean;
import com.fendato.xishuashua.ui.my.adapter.DialogAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * Three-level region picker: a tab per level (province, city, district) over the list of the
 * current level. The provinces are asked from the server by area level 1, each lower level by the
 * id of the region picked above it. Picking a district, or a region with nothing below it, reports
 * the whole choice; tapping a tab goes back to that level.
 */
public class AddressSelector extends LinearLayout {

    /**
     * Every per-level array below is sized by this count, and a level index from 0 to 2 selects
     * the province, city or district entry in each of them.
     */
    private static final int LEVEL_COUNT = 3;
    private static final String PLEASE_CHOOSE = "请选择";

    /**
     * tabs[i] and indicators[i] live together in one vertical tab box, and updateTabs finds that
     * box through the tab's parent.
     */
    private final TextView[] tabs = new TextView[LEVEL_COUNT];
    private final View[] indicators = new View[LEVEL_COUNT];
    private ListView listView;
    private ProgressBar progressBar;

    /**
     * A null entry means the level has not been loaded. An empty list can be stored only for level
     * 0, because an empty lower level ends the selection instead of being stored.
     */
    @SuppressWarnings("unchecked")
    private final List<DialogAddressItemBean.ResultBean>[] levelLists = new List[LEVEL_COUNT];
    /**
     * picked and pickedIndex are always set and cleared together, with null and -1 meaning nothing
     * is picked at that level.
     */
    private final DialogAddressItemBean.ResultBean[] picked = new DialogAddressItemBean.ResultBean[LEVEL_COUNT];
    private final int[] pickedIndex = {-1, -1, -1};
    private int currentLevel;
    /**
     * Incremented on every request, so an answer for a level the user has left is dropped.
     */
    private int requestSerial;
    /**
     * Non-null only while a request for the current serial is in flight. startIfEmpty relies on
     * this to avoid starting a second province load.
     */
    private DisposableObserver<DialogAddressItemBean> pendingRequest;

    /**
     * Indicators take textSelectedColor only when they are created; setIndicatorBackgroundColor is
     * what recolors them later.
     */
    private int textSelectedColor = Color.parseColor("#F02127");
    private int textUnSelectedColor = Color.parseColor("#333333");

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;
    private onSelectorAreaPositionListener onSelectorAreaPositionListener;

    public AddressSelector(Context context) {
        super(context);
        initView();
    }

    /**
     * Rounds like SysUtils.dip2px; for example, 48 dp at density 3 gives 144.5, which is cast to
     * 144 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds the view tree top to bottom: title bar with close button, tab row, divider, then list
     * with a centred progress overlay. updateTabs runs last because it needs every tab already
     * placed inside its box.
     */
    private void initView() {
        Context context = getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        FrameLayout titleBar = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleBar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.parseColor("#999999"));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setPadding(dp(16), 0, dp(16), 0);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.dialogclose();
                }
            }
        });
        titleBar.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setPadding(dp(8), 0, dp(8), 0);
        for (int i = 0; i < LEVEL_COUNT; i++) {
            final int level = i;
            LinearLayout tabBox = new LinearLayout(context);
            tabBox.setOrientation(VERTICAL);
            tabBox.setPadding(dp(8), 0, dp(8), 0);
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(0, dp(10), 0, dp(8));
            tabBox.addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View indicator = new View(context);
            indicator.setBackgroundColor(textSelectedColor);
            tabBox.addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2)));
            // A tab tap only switches the displayed level; showLevel ignores it when the level
            // above has no pick.
            tabBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
            tabs[i] = tab;
            indicators[i] = indicator;
            tabBar.addView(tabBox, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        FrameLayout content = new FrameLayout(context);
        listView = new ListView(context);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses currentLevel at the moment of the tap. loadLevel empties the list while
                // loading, so a row from a level being left cannot be tapped.
                pick(currentLevel, position);
            }
        });
        content.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Zero height with weight 1 lets the list take all the height left under the title and
        // tabs.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        updateTabs();
    }

    /**
     * Loads the provinces when nothing has been loaded yet (or the last try failed).
     */
    void startIfEmpty() {
        // A failed load leaves both the list and the pending request null, so calling this again
        // retries the provinces.
        if (levelLists[0] == null && pendingRequest == null) {
            currentLevel = 0;
            updateTabs();
            loadLevel(0);
        }
    }

    /**
     * true shows the deepest picked level with its pick highlighted; false clears the picks and
     * starts again at the provinces.
     */
    void showSelection(boolean selected) {
        // With no pick at any level, deepest stays -1 and the picker stays where it is.
        if (selected) {
            int deepest = -1;
            for (int i = 0; i < LEVEL_COUNT; i++) {
                if (picked[i] != null) {
                    deepest = i;
                }
            }
            if (deepest >= 0) {
                showLevel(deepest);
            }
        } else {
            // The province list is kept when resetting, so showLevel(0) can show it without
            // another request.
            for (int i = 0; i < LEVEL_COUNT; i++) {
                picked[i] = null;
                pickedIndex[i] = -1;
                if (i > 0) {
                    levelLists[i] = null;
                }
            }
            showLevel(0);
        }
    }

    private void loadLevel(final int level) {
        // Cancelling the earlier request keeps at most one load in flight.
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
        // The observer captures this serial, and any answer arriving after requestSerial has moved
        // on is ignored.
        final int serial = ++requestSerial;
        // The callers here set picked[level - 1] before loading a lower level, and that region id
        // is the parent for the query.
        DialogAddressItemRequestBean requestBean = level == 0
                ? new DialogAddressItemRequestBean(null, 1)
                : new DialogAddressItemRequestBean(picked[level - 1].getRegionId(), null);
        // Emptying the list while loading keeps the previous level's rows from being tapped as
        // picks for this level.
        listView.setAdapter(null);
        progressBar.setVisibility(VISIBLE);
        Observable<DialogAddressItemBean> observable = HttpMethods.getInstance().getHttpApi()
                .searchDialogAddressItem(requestBean);
        pendingRequest = new DisposableObserver<DialogAddressItemBean>() {
            @Override
            public void onNext(DialogAddressItemBean bean) {
                if (serial != requestSerial) {
                    return;
                }
                progressBar.setVisibility(GONE);
                pendingRequest = null;
                // On a failed answer the level stays unloaded, so the next showLevel for it sends
                // the request again.
                if (bean == null || bean.getCode() != 200) {
                    if (bean != null && bean.getMessage() != null) {
                        android.widget.Toast.makeText(getContext(), bean.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                List<DialogAddressItemBean.ResultBean> result = bean.getResult();
                if (result == null) {
                    result = new ArrayList<>();
                }
                // Example: a city with no districts answers empty at level 2, so the city list is
                // shown again and the listeners receive a null district and position -1.
                if (result.isEmpty() && level > 0) {
                    // The region above has no lower level: the choice ends there.
                    showLevel(level - 1);
                    finishSelection();
                    return;
                }
                levelLists[level] = result;
                showLevel(level);
            }

            @Override
            public void onError(Throwable e) {
                // Only the current request may hide the spinner or show an error, so a cancelled
                // or stale load stays silent.
                if (serial == requestSerial) {
                    progressBar.setVisibility(GONE);
                    pendingRequest = null;
                    CommonMethod.errorMessage(getContext(), e);
                }
            }

            @Override
            public void onComplete() {
                // onNext has already cleared the field for a current answer, so this only matters
                // for a stream that completes without emitting.
                if (serial == requestSerial) {
                    pendingRequest = null;
                }
            }
        };
        HttpMethods.getInstance().toSubscribe(observable, pendingRequest);
    }

    private void showLevel(int level) {
        // Refuses a level whose parent is unpicked, so the parent region id used by loadLevel is
        // never null.
        if (level > 0 && picked[level - 1] == null) {
            return;
        }
        currentLevel = level;
        updateTabs();
        List<DialogAddressItemBean.ResultBean> list = levelLists[level];
        // The load's answer calls back into showLevel once the list is stored.
        if (list == null) {
            if (level == 0 || picked[level - 1] != null) {
                loadLevel(level);
            }
            return;
        }
        // Showing a stored list cancels any load for another level and bumps the serial. For
        // example, tapping the province tab while cities load drops the city answer.
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
        requestSerial++;
        progressBar.setVisibility(GONE);
        DialogAddressAdapter adapter = new DialogAddressAdapter(getContext(), R.layout.dialog_address_item_layout, list);
        adapter.setListener(new DialogAddressAdapter.onListener() {
            @Override
            public void OnListener(String str, DialogAddressItemBean.ResultBean data) {
                // The adapter reports the highlighted row each time it is drawn; the pick itself
                // is taken from the item click.
            }
        });
        adapter.setSelectItem(pickedIndex[level]);
        listView.setAdapter(adapter);
        // Scrolls the list so the earlier pick is in view.
        if (pickedIndex[level] >= 0) {
            listView.setSelection(pickedIndex[level]);
        }
    }

    private void pick(int level, int position) {
        List<DialogAddressItemBean.ResultBean> list = levelLists[level];
        // Taps outside the stored list are ignored.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        // Tapping the same row again keeps the deeper picks and lists. For example, re-tapping
        // province row 3 goes straight to the stored cities with the old city still highlighted,
        // while tapping row 4 clears city and district.
        boolean changed = pickedIndex[level] != position;
        picked[level] = list.get(position);
        pickedIndex[level] = position;
        if (changed) {
            for (int i = level + 1; i < LEVEL_COUNT; i++) {
                picked[i] = null;
                pickedIndex[i] = -1;
                levelLists[i] = null;
            }
        }
        // The district level has nothing below it, so the pick ends the selection.
        if (level == LEVEL_COUNT - 1) {
            showLevel(level);
            finishSelection();
        } else {
            // The next level becomes current before loading, so its tab shows the choose label and
            // is highlighted while the request runs.
            currentLevel = level + 1;
            updateTabs();
            if (levelLists[level + 1] == null) {
                loadLevel(level + 1);
            } else {
                showLevel(level + 1);
            }
        }
    }

    /**
     * Tabs are refreshed first, then the positions listener and the regions listener run; levels
     * never reached arrive as -1 and null.
     */
    private void finishSelection() {
        updateTabs();
        if (onSelectorAreaPositionListener != null) {
            onSelectorAreaPositionListener.selectorAreaPosition(pickedIndex[0], pickedIndex[1], pickedIndex[2]);
        }
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onAddressSelected(picked[0], picked[1], picked[2]);
        }
    }

    /**
     * Derived entirely from picked and currentLevel. For example, with only a province picked and
     * currentLevel 1, the first tab shows the province name, the second shows the choose label
     * highlighted, and the third is hidden.
     */
    private void updateTabs() {
        for (int i = 0; i < LEVEL_COUNT; i++) {
            TextView tab = tabs[i];
            View tabBox = (View) tab.getParent();
            boolean reachable = i == 0 || picked[i - 1] != null;
            if (picked[i] != null) {
                tab.setText(picked[i].getName());
            } else {
                tab.setText(PLEASE_CHOOSE);
            }
            // A level shows when it has a pick or is the one being chosen.
            boolean visible = reachable && (picked[i] != null || i == currentLevel);
            tabBox.setVisibility(visible ? VISIBLE : GONE);
            tab.setTextColor(i == currentLevel ? textSelectedColor : textUnSelectedColor);
            indicators[i].setVisibility(i == currentLevel ? VISIBLE : INVISIBLE);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.onSelectorAreaPositionListener = listener;
    }

    public void setTextSize(float size) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Takes a color resource id, which is resolved to a color before it is applied to all three
     * indicators.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        int color = getResources().getColor(colorRes);
        for (View indicator : indicators) {
            indicator.setBackgroundColor(color);
        }
    }

    /**
     * Both color setters call updateTabs so the change shows at once.
     */
    public void setTextSelectedColor(int colorRes) {
        textSelectedColor = getResources().getColor(colorRes);
        updateTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        textUnSelectedColor = getResources().getColor(colorRes);
        updateTabs();
    }

    /**
     * Told when the close button of the picker is tapped.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * Told the list positions of the picked province, city and district (-1 for a missing level).
     */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition);
    }
}
