/*
 * Shows a bar of sort and filter controls (price, fuel, level) above a car search list and turns
 * the user's choices into Callback events. setData fills three option lists from a
 * SearchCarFilter, keeps only the keys listed in the matching resource arrays, and hides the
 * controls whose data is empty. Each popup is built the first time its button is checked and is
 * handed to Callback.onPopupReady to be shown. Choices come back through onFilterSelected or
 * onFilterSelected2, which update button labels and pass keys on to the callback. Dismissing a
 * popup clears the radio group and reports onPopupsDismissed.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchPriceAdapter;
import com.ralvadex.search.adapter.SearchSortAdapter;
import com.ralvadex.search.bean.DefSortDatra;
import com.ralvadex.search.bean.SearchCarFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchCarHeaderView extends FrameLayout
        implements PopupWindow.OnDismissListener, FiltratePricePopupWindow.OnFilterSelectedListener, SortPopupWindow.OnFilterSelectedListener {
    /**
     * Sort codes; sortData stores each one as its decimal string in the entry key.
     */
    private static final int SORT_HOT = 1;
    private static final int SORT_PRICE_ASC = 2;
    private static final int SORT_PRICE_DESC = 3;
    @BindView(R.id.cb_car_order)
    CheckBox mCbCarOrder;
    @BindView(R.id.price_holder)
    View mPriceHolder;
    @BindView(R.id.car_header)
    View rootView;
    @BindView(R.id.level_holder)
    View mLevelHolder;
    @BindView(R.id.rb_filter_price)
    RadioButton mRbPrice;
    @BindView(R.id.rb_filter_fuel)
    RadioButton mRbFuel;
    @BindView(R.id.rb_filter_level)
    RadioButton mRbLevel;
    @BindView(R.id.rg_item_filtrate)
    RadioGroup mRadioGroup;

    private FiltratePricePopupWindow pricePopup;
    private FiltratePricePopupWindow fuelPopup;
    private FiltratePricePopupWindow levelPopup;
    private SortPopupWindow sortPopup;
    private Callback callback;

    /**
     * Sort options in display order: SORT_HOT, then SORT_PRICE_DESC, then SORT_PRICE_ASC. The
     * constructors fill this list, and the sort popup gets it when it is first built.
     */
    private List<SearchSortAdapter.SortItem> sortData = new ArrayList<>(3);
    /**
     * setData rebuilds these option lists. Each filter popup is built with one of them and later
     * refreshed through setItems.
     */
    private List<SearchPriceAdapter.FilterItem> oilList;
    private List<SearchPriceAdapter.FilterItem> levelList;
    private List<SearchPriceAdapter.FilterItem> priceList;
    /**
     * Allowed filter keys, read from string-array resources. Their order sets the order of entries
     * in the matching list, and map keys not listed here are dropped.
     */
    private String[] oilKeys;
    private String[] levelKeys;
    private String[] priceKeys;

    /**
     * Both constructors fill sortData and load the key arrays before initView, so the lists exist
     * before setData can run.
     */
    public SearchCarHeaderView(@NonNull Context context) {
        super(context);
        {
            sortData.add(new DefSortDatra(String.valueOf(SORT_HOT), "最热门"));

            sortData.add(new DefSortDatra(String.valueOf(SORT_PRICE_DESC), "价格最高"));
            sortData.add(new DefSortDatra(String.valueOf(SORT_PRICE_ASC), "价格最低"));
            oilList = new ArrayList<>(7);
            levelList = new ArrayList<>(9);
            priceList = new ArrayList<>(9);

            oilKeys = getResources().getStringArray(R.array.search_oil_filter_key);
            levelKeys = getResources().getStringArray(R.array.search_level_filter_key);
            priceKeys = getResources().getStringArray(R.array.search_price_filter_key);
        }
        initView(context);
    }

    /**
     * Does the same setup as the one-argument constructor; this is the constructor used when the
     * view is inflated from XML with attributes.
     */
    public SearchCarHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        {
            sortData.add(new DefSortDatra(String.valueOf(SORT_HOT), "最热门"));

            sortData.add(new DefSortDatra(String.valueOf(SORT_PRICE_DESC), "价格最高"));
            sortData.add(new DefSortDatra(String.valueOf(SORT_PRICE_ASC), "价格最低"));
            oilList = new ArrayList<>(7);
            levelList = new ArrayList<>(9);
            priceList = new ArrayList<>(9);

            oilKeys = getResources().getStringArray(R.array.search_oil_filter_key);
            levelKeys = getResources().getStringArray(R.array.search_level_filter_key);
            priceKeys = getResources().getStringArray(R.array.search_price_filter_key);
        }
        initView(context);
    }

    /**
     * Call this before any button change or popup selection, because those paths use the callback
     * without a null check.
     */
    public void setInterface(Callback callback) {
        this.callback = callback;
    }

    private void initView(Context context) {
        // Inflates the layout attached to this view and binds the annotated fields, which wires
        // onCheckedChanged to the four buttons.
        View view = DensityUtils2.inflate(context, R.layout.search_car_header_view, this, true);
        ButterKnife.bind(view);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setData(SearchCarFilter filter) {
        // A null filter, or one whose three maps are all null, hides the whole header and returns
        // without touching lists, labels or popups. Maps that are present but empty pass this
        // check; the header is shown and each empty control is hidden below.
        if (filter == null || (filter.price == null && filter.level == null && filter.oil == null)) {
            rootView.setVisibility(GONE);
            return;
        }

        // The lists are cleared in place, so the setItems calls below give the popups the
        // refreshed contents.
        priceList.clear();
        levelList.clear();
        oilList.clear();


        // Only popups already built need a reset, since any popup built later is created from the
        // refreshed lists. Each label goes back to its default text and the first item is selected
        // again.
        if (pricePopup != null) {
            mRbPrice.setText("价格");
            pricePopup.selectItem(0);
        }

        if (fuelPopup != null) {
            mRbFuel.setText("燃料");
            fuelPopup.selectItem(0);
        }

        if (levelPopup != null) {
            mRbLevel.setText("级别");
            levelPopup.selectItem(0);
        }

        if (sortPopup != null) {
            sortPopup.clearSelection();
        }

        if (filter.price == null || filter.price.isEmpty()) {
            mRbPrice.setVisibility(GONE);
            mPriceHolder.setVisibility(GONE);
            // INVISIBLE rather than GONE keeps the sort box's space in the layout while the price
            // filter is hidden.
            mCbCarOrder.setVisibility(View.INVISIBLE);
        } else {
            fillFilterList(filter.price, priceKeys, priceList);
            mRbPrice.setVisibility(VISIBLE);
            mPriceHolder.setVisibility(VISIBLE);
            mCbCarOrder.setVisibility(VISIBLE);
            if (pricePopup != null) {
                pricePopup.setItems(priceList);
            }
        }

        if (filter.level == null || filter.level.isEmpty()) {
            mRbLevel.setVisibility(GONE);
            mLevelHolder.setVisibility(GONE);
        } else {
            fillFilterList(filter.level, levelKeys, levelList);
            mRbLevel.setVisibility(VISIBLE);
            mLevelHolder.setVisibility(VISIBLE);
            if (levelPopup != null) {
                levelPopup.setItems(levelList);
            }
        }

        if (filter.oil == null || filter.oil.isEmpty()) {
            // The price and level controls are removed with GONE, but the fuel button is only made
            // INVISIBLE, so it keeps its place in the row.
            mRbFuel.setVisibility(View.INVISIBLE);
        } else {
            fillFilterList(filter.oil, oilKeys, oilList);
            mRbFuel.setVisibility(VISIBLE);
            if (fuelPopup != null) {
                fuelPopup.setItems(oilList);
            }
        }

        rootView.setVisibility(VISIBLE);
    }

    /**
     * Appends one item for each key in keys, in array order, when the options map holds that key
     * with a non-empty value; map entries missing from keys are ignored. Example: keys {a, b, c}
     * and options {b=X, c=""} add only (b, X). A key listed twice is added twice. Callers clear
     * the list first because this only appends.
     */
    private void fillFilterList(Map<String, String> options, String[] keys, List<SearchPriceAdapter.FilterItem> items) {
        for (String key : keys) {
            if (!options.containsKey(key) || TextUtils.isEmpty(options.get(key))) {
                continue;
            }
            items.add(new DefSortDatra(key, options.get(key)));
        }
    }

    // Opens the matching popup when the sort box or a filter button changes
    @OnCheckedChanged({R.id.cb_car_order, R.id.rb_filter_price, R.id.rb_filter_fuel, R.id.rb_filter_level})
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        // The sort box is handled before the isChecked test, so its popup goes to the callback on
        // both check and uncheck.
        if (buttonView == mCbCarOrder) {
            if (sortPopup == null) {
                sortPopup = new SortPopupWindow.Builder(getContext())
                        .setData(sortData)
                        .setListener(this)
                        .build();
            }
            callback.onPopupReady(sortPopup);
            sortPopup.setOnDismissListener(this);
        }

        // A radio button reports false when another button is checked or the group is cleared.
        // Those events end here and open nothing.
        if (!isChecked) {
            return;
        }

        if (buttonView == mRbPrice) {
            // The filter type given to each popup (1 for price, 3 for fuel, 2 for level) matches
            // the case values in onFilterSelected2, which chooses the label and callback from it.
            if (pricePopup == null) {
                pricePopup = new FiltratePricePopupWindow.Builder(getContext())
                        .setFilterType(1)
                        .setItems(priceList)
                        .setListener(this)
                        .build();
            }
            callback.onPopupReady(pricePopup);
            // The dismiss listener is set each time the popup is offered, so closing it reaches
            // onDismiss.
            pricePopup.setOnDismissListener(this);
        } else if (buttonView == mRbFuel) {
            if (fuelPopup == null) {
                fuelPopup = new FiltratePricePopupWindow.Builder(getContext())
                        .setFilterType(3)
                        .setItems(oilList)
                        .setListener(this)
                        .build();
            }
            callback.onPopupReady(fuelPopup);
            fuelPopup.setOnDismissListener(this);
        } else if (buttonView == mRbLevel) {
            if (levelPopup == null) {
                levelPopup = new FiltratePricePopupWindow.Builder(getContext())
                        .setFilterType(2)
                        .setItems(levelList)
                        .setListener(this)
                        .build();
            }
            callback.onPopupReady(levelPopup);
            levelPopup.setOnDismissListener(this);
        }
    }

    @Override
    public void onFilterSelected(String key, String value, int index) {
        // Sort choices only forward the chosen key; no label changes.
        callback.onSortSelected(key);
    }

    @Override
    public void onFilterSelected2(String key, String value, int type) {
        // A key of "0-0" for price, or "1" for level and fuel, puts back the button's default
        // label; any other key shows the chosen value text. Example: type 1 with key "0-0" resets
        // the price label and still calls onPriceSelected("0-0").
        switch (type) {
            case 1:
                mRbPrice.setText("0-0".equals(key) ? "价格" : value);
                callback.onPriceSelected(key);
                break;
            case 2:
                mRbLevel.setText("1".equals(key) ? "级别" : value);
                callback.onLevelSelected(key);
                break;
            case 3:
                mRbFuel.setText("1".equals(key) ? "燃料" : value);
                callback.onFuelSelected(key);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // clear the check states after a popup is dismissed
        mRadioGroup.clearCheck();
        // This runs for each dismissed popup that has this listener, so dismissPopups closing
        // several popups can report it more than once.
        callback.onPopupsDismissed();
    }

    public void dismissPopups() {
        // Closes only the popups that exist and are showing. Each close fires onDismiss through
        // the listener set when that popup was opened.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }

        if (pricePopup != null && pricePopup.isShowing()) {
            pricePopup.dismiss();
        }

        if (fuelPopup != null && fuelPopup.isShowing()){
            fuelPopup.dismiss();
        }

        if (levelPopup != null && levelPopup.isShowing()) {
            levelPopup.dismiss();
        }
    }

    /**
     * The view never shows a popup itself; the implementer displays what onPopupReady hands over
     * and handles the chosen keys.
     */
    public interface Callback {
        // called with the popup that should be shown
        void onPopupReady(PopupWindow popup);

        void onSortSelected(String sort);

        /**
         * Each of these receives the raw key, including the keys that restore default labels.
         */
        void onPriceSelected(String price);

        void onFuelSelected(String fuel);

        void onLevelSelected(String level);

        void onPopupsDismissed();
    }
}
