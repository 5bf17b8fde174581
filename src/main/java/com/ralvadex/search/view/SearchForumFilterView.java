/*
 * Shows a horizontal bar with a time filter radio, a forum filter radio and a sort checkbox;
 * checking one builds its popup on first use and passes it to the registered ForumFilterListener
 * to display. setForumData rebuilds the forumOptions list from a search result, and the forum
 * popup is given that same list, which is passed to setItems again on each rebuild. Choices come
 * back through onFilterSelected for sort and time and through onFilterSelected2 for forums, where
 * they update button labels and are forwarded as ids. Dismissing any popup clears the radio group
 * and reports a reset.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchPriceAdapter;
import com.ralvadex.search.adapter.SearchSortAdapter;
import com.ralvadex.search.bean.DefSortDatra;
import com.ralvadex.search.bean.SearchForumBean;
import com.ralvadex.search.utils.SearchEventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The view handles its own popup callbacks: each popup is built with this view as both its
 * selection listener and its dismiss listener.
 */
public class SearchForumFilterView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener, FiltratePricePopupWindow.OnFilterSelectedListener, SortPopupWindow.OnFilterSelectedListener {
    private ForumFilterListener listener;
    private RadioButton timeRadio;
    private RadioButton forumRadio;
    private CheckBox orderCheck;
    private RadioGroup filterGroup;
    /**
     * Each popup stays null until its button is first checked and is then reused, which is why
     * every access below is null-guarded.
     */
    private SortPopupWindow timePopup, sortPopup;
    private FiltratePricePopupWindow forumPopup;
    /**
     * Index into forumOptions of the preselected entry: 0 for the unrestricted first entry, 1 when
     * setForumData was given a current forum.
     */
    private int selectedIndex;
    /**
     * The time choices are fixed in the constructor; choosing the entry with id "1" puts back a
     * fixed label in onFilterSelected.
     */
    private List<SearchSortAdapter.SortItem> timeOptions = new ArrayList<>(4);
    /**
     * The sort choices use ids "1" and "3", which reach onRelateSelected unchanged.
     */
    private List<SearchSortAdapter.SortItem> relateOptions;
    private List<SearchPriceAdapter.FilterItem> forumOptions;

    public SearchForumFilterView(Context context) {
        this(context, null);
    }

    public SearchForumFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        timeOptions.add(new DefSortDatra("1", "全部"));
        timeOptions.add(new DefSortDatra("2", "最近一周"));
        timeOptions.add(new DefSortDatra("3", "最近一个月"));
        timeOptions.add(new DefSortDatra("4", "最近半年"));
        relateOptions = new ArrayList<>(2);
        relateOptions.add(new DefSortDatra("1", "最相关"));
        relateOptions.add(new DefSortDatra("3", "最新发表"));
        // Stays empty until setForumData, which clears and refills this same list object rather
        // than replacing it.
        forumOptions = new ArrayList<>(11);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, so the findViewById lookups below search inside it.
        DensityUtils2.inflate(context, R.layout.search_view_forum_filter, this, true);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        filterGroup = (RadioGroup) findViewById(R.id.rg_item_filter);
        timeRadio = (RadioButton) findViewById(R.id.rb_filter_time);
        forumRadio = (RadioButton) findViewById(R.id.rb_filter_forum);
        orderCheck = (CheckBox) findViewById(R.id.cb_forum_order);

        // One handler serves all three buttons, and onCheckedChanged tells them apart by identity.
        timeRadio.setOnCheckedChangeListener(this);
        forumRadio.setOnCheckedChangeListener(this);
        orderCheck.setOnCheckedChangeListener(this);

    }

    /**
     * Builds the choices in order: an unrestricted entry with an empty id, then the current forum
     * when forumId is non-empty, then at most ten queried forums. For example, forumId "12" with
     * 15 queried forums, "12" among the first ten, gives 1 + 1 + 9 = 11 entries and selectedIndex
     * 1.
     */
    public void setForumData(SearchForumBean.Forum data, String forumId, String forumName, boolean isFirstLoad) {
        // When isFirstLoad is true nothing changes: options, labels and button visibility keep
        // their earlier state.
        if (isFirstLoad) {
            return;
        }
        int defaultSelected = 0;
        forumOptions.clear();
        forumOptions.add(new DefSortDatra("", "不限"));
        if (!TextUtils.isEmpty(forumId)) {
            forumOptions.add(new DefSortDatra(forumId, forumName));
            defaultSelected = 1;
        }
        // data must not be null, because its queryForumList is read here.
        if (!CollectionUtils.isEmpty(data.queryForumList)) {
            // at most the first 10 queried forums, skipping the current one
            for (int i = 0, size = data.queryForumList.size() > 10 ? 10 : data.queryForumList.size(); i < size; i++) {
                // TextUtils.equals accepts null, so a null forumId matches no queried id and every
                // queried forum is kept.
                if (!TextUtils.equals(forumId, data.queryForumList.get(i).id)) {
                    forumOptions.add(new DefSortDatra(data.queryForumList.get(i).id, data.queryForumList.get(i).forumName));
                }
            }
        }
        if (forumPopup != null)
            forumPopup.setItems(forumOptions);
        selectedIndex = defaultSelected;
        updateLabels(forumId, forumName);
        // Sort and time popups lose their highlight, and the forum popup highlights the default
        // index.
        refreshPopups(selectedIndex);
        // With only the unrestricted entry, meaning no current forum and no queried forums, the
        // forum button is hidden but keeps its space.
        forumRadio.setVisibility(forumOptions.size() <= 1 ? INVISIBLE : VISIBLE);
    }

    private void refreshPopups(int selectedIndex) {
        if (sortPopup != null)
            sortPopup.clearSelection();
        if (timePopup != null)
            timePopup.clearSelection();
        if (forumPopup != null)
            forumPopup.selectItem(selectedIndex);
    }

    private void updateLabels(String forumId, String forumName) {
        timeRadio.setText(DensityUtils2.getString(R.string.search_forum_filter_time));
        forumRadio.setText(TextUtils.isEmpty(forumId) ? DensityUtils2.getString(R.string.search_forum_filter_relate) : forumName);
    }

    public void dismissPopups() {
        if (sortPopup != null && sortPopup.isShowing())
            sortPopup.dismiss();
        if (timePopup != null && timePopup.isShowing()) {
            timePopup.dismiss();
        }
        if (forumPopup != null && forumPopup.isShowing()) {
            forumPopup.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == orderCheck) {
            SearchEventTracker.trackClickTitle("paixushaixuan");
            if (sortPopup == null) {
                sortPopup = new SortPopupWindow.Builder(getContext())
                        .setData(relateOptions)
                        .setFilterType(1)
                        .setListener(this)
                        .build();
                sortPopup.setOnDismissListener(this);
            }
            if (listener == null) return;
            listener.onPopupOpen(sortPopup);
        } else if (buttonView == timeRadio && isChecked) {
            SearchEventTracker.trackClickTitle("shijianshaixuan");
            if (timePopup == null) {
                timePopup = new SortPopupWindow.Builder(getContext())
                        .setData(timeOptions)
                        .setFilterType(2)
                        .setListener(this)
                        .build();
                timePopup.setOnDismissListener(this);
            }
            if (listener == null) return;
            listener.onPopupOpen(timePopup);
        } else if (buttonView == forumRadio && isChecked) {
            SearchEventTracker.trackClickTitle("luntanshaixuan");
            if (forumPopup == null) {
                forumPopup = new FiltratePricePopupWindow.Builder(getContext())
                        .setFilterType(4)
                        .setItems(forumOptions)
                        .setSelectedId(selectedIndex)
                        .setListener(this)
                        .build();
                forumPopup.setOnDismissListener(this);
            }
            if (listener == null) return;
            listener.onPopupOpen(forumPopup);
        }
    }

    @Override
    public void onFilterSelected2(String id, String name, int type) {
        if (type == 4) {
            // An empty id is the unrestricted entry and restores the default label; the label
            // changes even when no listener is set.
            forumRadio.setText("".equals(id) ? DensityUtils2.getString(R.string.search_forum_filter_relate) : name);
            if (listener == null) return;
            listener.onForumIdSelected(id);
        }
    }

    @Override
    public void onDismiss() {
        // Unchecking the group lets a tap on the same radio fire onCheckedChanged again and reopen
        // its popup.
        filterGroup.clearCheck();
        if (listener == null) return;
        listener.onFilterReset();
    }

    @Override
    public void onFilterSelected(String id, String name, int type) {
        // Without a listener the time label is not updated either.
        if (listener == null) return;
        switch (type) {
            case 1:
                listener.onRelateSelected(id);
                break;
            case 2:
                timeRadio.setText("1".equals(id) ? "发布时间" : name);
                listener.onTimeSelected(id);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; a null one turns off all callbacks.
     */
    public void setForumCheckedChangeListener(ForumFilterListener forumCheckedChangeListener) {
        listener = forumCheckedChangeListener;
    }

    public interface ForumFilterListener {
        void onPopupOpen(PopupWindow popupWindow);

        void onRelateSelected(String id);

        void onTimeSelected(String id);

        void onForumIdSelected(String id);

        void onFilterReset();
    }
}
