/*
 * Supplies the search video header: a row of category tabs built from a string array, and a sort
 * checkbox that opens a sort popup. Tab changes, sort choices, popup creation and popup dismissal
 * are all forwarded to one Callback. The popup is built lazily on the first checkbox toggle and
 * reused after that. The popup is handed to the callback rather than shown here.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.adapter.SearchSortAdapter;
import com.ralvadex.search.bean.DefSortDatra;
import com.ralvadex.search.widget.CategoryButton;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoHeaderView extends LinearLayout
        implements CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener,
        RadioGroup.OnCheckedChangeListener, SortPopupWindow.OnFilterSelectedListener {

    private static final int SORT_BY_RELEVANCE = 1;
    private static final int SORT_BY_TIME = 2;

    @BindView(R2.id.rg_category)
    RadioGroup mRadioGroup;
    @BindView(R2.id.cb_video)
    CheckBox mCbVideoOrder;

    private List<SearchSortAdapter.SortItem> sortItems;
    private SortPopupWindow sortPopupWindow;

    /**
     * Receiver for every tab, sort and popup event; each handler calls it without a null check, so
     * setInterface must run before the user can touch the header.
     */
    private Callback callback;

    public interface Callback {
        void onTabChanged(RadioGroup radioGroup, int tab);
        void onSortSelected(String sortKey);

        void onPopupCreated(SortPopupWindow popupWindow);
        void onPopupDismissed();
    }

    public void setInterface(Callback callback) {
        this.callback = callback;
    }

    public SearchVideoHeaderView(Context context) {
        super(context);
        init(context);
    }

    public SearchVideoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = DensityUtils2.inflate(context, R.layout.search_video_header_view, this, true);
        // Binding must follow inflation, because both @BindView fields are looked up in the
        // inflated hierarchy.
        ButterKnife.bind(view);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mCbVideoOrder.setOnCheckedChangeListener(this);

        String[] titles = getResources().getStringArray(R.array.search_video_tab);
        // Button ids are the 1-based index of each title, so three titles yield ids 1, 2 and 3,
        // and onTabChanged receives that number.
        for (int i = 0, titlesLength = titles.length; i < titlesLength; i++) {
            mRadioGroup.addView(createCategoryButton(titles[i], i + 1));
        }
        // Registered after the buttons are added, so checking the first tab by default does not
        // fire onTabChanged during construction.
        mRadioGroup.setOnCheckedChangeListener(this);

        sortItems = new ArrayList<>();
        initSortData();
    }

    private void initSortData() {
        // Ids are stored as strings via String.valueOf, and this order is the order the popup
        // receives through setData.
        sortItems.add(new DefSortDatra(String.valueOf(SORT_BY_RELEVANCE), "最相关"));
        sortItems.add(new DefSortDatra(String.valueOf(SORT_BY_TIME), "最新"));
    }

    private View createCategoryButton(String title, int tab) {
        CategoryButton categoryButton =
                (CategoryButton) DensityUtils2.inflate(getContext(), R.layout.search_card_category, this.mRadioGroup, false);
        categoryButton.setText(title);
        categoryButton.setId(tab);
        if (tab == 1) {
            categoryButton.setChecked(true);
        }
        return categoryButton;
    }

    //  OnCheckedChangeListener(Tab)
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int tab) {
        callback.onTabChanged(radioGroup, tab);
    }

    //  OnFilterSelectedListener(Sort)
    @Override
    public void onFilterSelected(String id, String name, int pos) {
        // Only the id of the chosen item is forwarded; the second item sends "2".
        callback.onSortSelected(id);
    }

    //  OnCheckedChangeListener(Sort)
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Runs on both check and uncheck of the sort box; the popup is built from sortItems only
        // once.
        if (sortPopupWindow == null) {
            SortPopupWindow.Builder pBuilder = new SortPopupWindow.Builder(getContext());
            sortPopupWindow = pBuilder.setData(sortItems).setListener(this).build();
        }
        // The callback gets the same popup on every toggle, and this view registers itself as its
        // dismiss listener after the hand-off.
        callback.onPopupCreated(sortPopupWindow);
        sortPopupWindow.setOnDismissListener(this);
    }

    //  OnDismissListener
    @Override
    public void onDismiss() {
        callback.onPopupDismissed();
    }

    public void dismissSortPopup() {
        // Does nothing when the popup was never built or is already hidden.
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            sortPopupWindow.dismiss();
        }
    }

}
