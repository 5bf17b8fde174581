/*
 * Shows the dealers for one car and city, lets the user tick up to five of them, and submits the
 * ticked dealer ids through the AskPricePresenter built from the fragment arguments. Dealers come
 * from the local DealerDao cache when it holds a non-expired list; otherwise they come from the
 * network through DealerCallback, which saves them back to the cache. The list can be shown in
 * stored order or sorted by distance, and each order keeps its own selection list. Two identical
 * sort bars, one in the list header and one floating above the list, are kept in step. Returning
 * from the province or car picker clears both selections and refetches.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.DealerController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.db.model.DealerWrapper;
import com.drarono.autoeasy.model.LocationMsg;
import com.drarono.autoeasy.module.cartype.BrandOnlyTypeFragmentActivity;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.cartype.contract.AskPriceContract;
import com.drarono.autoeasy.module.cartype.adapter.DealerListAdapter;
import com.drarono.autoeasy.module.cartype.presenter.AskPriceHelper;
import com.drarono.autoeasy.module.cartype.data.AskPriceTipsModel;
import com.drarono.autoeasy.module.cartype.view.AskPricePresenter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.DealerDao;
import com.drarono.ycbaselib.datebase.model.Dealer;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * <pre>
 * 描述:  1vN页面
 * </pre>
 */
@NBSInstrumented
public class AskPrice1vNFragment extends BaseFragment implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, AskPriceContract.AskPriceView {

    /**
     * Tag for the log lines written by this fragment.
     */
    private static final String TAG = AskPrice1vNFragment.class.getSimpleName();
    private ListView listView;
    private DealerListAdapter dealerAdapter;
    private TextView tipsText;
    private LinearLayout dealerContainer;
    private LinearLayout tipsContainer;
    private LinearLayout floatingSortBar;
    private TextView tipsLinkText;
    private TextView headerHint;
    private TextView provinceText;
    private View emptyView;
    private View submitButton;
    private AskPriceContract.AskPricePresenterContract presenter;
    private TextView headerTitle;
    private View headerView;
    private LocationMsg location;
    /**
     * Dealers in the order the DAO or network returned them; both sort orders are built from this
     * list.
     */
    private ArrayList<Dealer> dealers;

    /**
     * One selection list per sort order; getSelectedIds picks one by sortType, so switching order
     * shows that order's own ticks.
     */
    private ArrayList<String> selectedIdsDefault = new ArrayList<>();
    private ArrayList<String> selectedIdsDistance = new ArrayList<>();

    /**
     * Rebuilt by computeDistanceSort as a copy of dealers, holding the same Dealer objects.
     */
    private ArrayList<Dealer> distanceSortedDealers;
    private ArrayList<Dealer> dealerCache;
    private AskPricePresenter pricePresenter;

    /**
     * Starts at 0 (CHECK_DEFAULT) and also serves as the index into both radio arrays.
     */
    private int sortType;
    private static final int CHECK_DEFAULT = 0;
    private static final int CHECK_DISTANCE = 1;
    /**
     * Upper bound on ticked dealers, enforced in onItemClick.
     */
    private static final int MAX_SELECTED_DEALERS = 5;
    /**
     * Number of leading dealers ticked automatically by preselectTopDealers.
     */
    private static final int MAX_HEADER_DEALERS = 3;
    /**
     * Indexed by CHECK_DEFAULT and CHECK_DISTANCE; syncRadioChecked walks indexes 0 and 1 of both
     * arrays.
     */
    private RadioButton[] headerSortRadios = new RadioButton[2];
    private RadioButton[] floatingSortRadios = new RadioButton[2];

    public static final int SORT_DEFAULT = 0;
    public static final int SORT_DISTANCE = 1;

    /**
     * Shared by the header and floating radios, which use the same view ids, so one switch serves
     * both bars.
     */
    private View.OnClickListener radioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.asking_price_headerview_rb_default:
                    sortType = CHECK_DEFAULT;
                    break;
                case R.id.asking_price_headerview_rb_distance:
                    sortType = CHECK_DISTANCE;
                    break;
            }
            updateSortState();
        }
    };
    /**
     * Set once the radios are wired in initViews; it keeps the first updateSortState call from
     * logging the default-sort event.
     */
    boolean isInitialized;
    public int type;

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((AskPriceContract.AskPricePresenterContract) presenter);
    }

    public static Fragment newInstance(String cityId, String cityName, String serialId,
                                       String seriesName, String carId, String carName, String carYear, String carImage) {
        Fragment fragment = new AskPrice1vNFragment();
        // No dealer, source or tracker here; the city is read from the preferences by the presenter.
        Bundle args = AskPricePresenter.setBundle(carImage, carId, carName, carYear, serialId, seriesName, null, null, null, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.widget_new_asking_price, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first: loadDealers reads pricePresenter and provinceText, which initViews
        // creates.
        initViews();

        loadDealers();

        new AskPriceHelper(this);

        // presenter is assigned only through setPresenter or attachPresenter, so it must be
        // attached before this call.
        presenter.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.asking_price_lv);
        listView.setOnItemClickListener(this);
        submitButton = findViewById(R.id.asking_price_commit_tv);
        submitButton.setOnClickListener(this);

        // Inflated without a parent and added as the list header, so it scrolls together with the
        // dealer rows.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.new_widget_asking_price_headview, null);
        tipsContainer = (LinearLayout) headerView.findViewById(R.id.asking_price_header_tips_container);
        tipsText = (TextView) headerView.findViewById(R.id.asking_price_header_tips_text);
        tipsLinkText = (TextView) headerView.findViewById(R.id.asking_price_header_tips_link_text);

        headerView.findViewById(R.id.asking_price_headerview_ib_change_car).setOnClickListener(this);
        headerView.findViewById(R.id.asking_price_headerview_provinceinfo).setOnClickListener(this);
        // Lives outside the ListView and stays hidden until the header's sort bar has scrolled off
        // screen.
        floatingSortBar = (LinearLayout) findViewById(R.id.floating_sort_linear);
        floatingSortBar.setVisibility(View.GONE);
        headerHint = (TextView) headerView.findViewById(R.id.asking_price_header_hint);

        listView.addHeaderView(headerView);

        emptyView = headerView.findViewById(R.id.empty_view);
        emptyView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.asking_price_tips));
        emptyView.setVisibility(View.GONE);

        headerTitle = (TextView) headerView.findViewById(R.id.asking_price_headerview_title);
        headerTitle.setText(R.string.getmore_discounts);

        dealerContainer = (LinearLayout) headerView.findViewById(R.id.ll_container);

        provinceText = (TextView) headerView.findViewById(R.id.asking_price_headerview_provinceinfo_text);
        headerSortRadios[CHECK_DEFAULT] = (RadioButton) headerView.findViewById(R.id.asking_price_headerview_rb_default);
        headerSortRadios[CHECK_DEFAULT].setOnClickListener(radioClickListener);
        headerSortRadios[CHECK_DEFAULT].setOnCheckedChangeListener(this);
        headerSortRadios[CHECK_DISTANCE] = (RadioButton) headerView.findViewById(R.id.asking_price_headerview_rb_distance);
        headerSortRadios[CHECK_DISTANCE].setOnClickListener(radioClickListener);
        headerSortRadios[CHECK_DISTANCE].setOnCheckedChangeListener(this);

        // The floating bar reuses the header's view ids, so lookups are scoped to floatingSortBar
        // to get separate buttons.
        floatingSortRadios[CHECK_DEFAULT] = (RadioButton) floatingSortBar.findViewById(R.id.asking_price_headerview_rb_default);
        floatingSortRadios[CHECK_DEFAULT].setOnClickListener(radioClickListener);
        floatingSortRadios[CHECK_DEFAULT].setOnCheckedChangeListener(this);
        floatingSortRadios[CHECK_DISTANCE] = (RadioButton) floatingSortBar.findViewById(R.id.asking_price_headerview_rb_distance);
        floatingSortRadios[CHECK_DISTANCE].setOnClickListener(radioClickListener);
        floatingSortRadios[CHECK_DISTANCE].setOnCheckedChangeListener(this);

        // Runs before the adapter exists. With sortType 0 and dealers still null, only the radios
        // are synced, and isInitialized is still false, so no event is logged.
        updateSortState();

        isInitialized = true;

        dealerAdapter = new DealerListAdapter(mActivity);
        listView.setAdapter(dealerAdapter);

        // Built from the fragment arguments; supplies the car id, city id and series id used for
        // the cache, the network and the pickers.
        pricePresenter = new AskPricePresenter(mActivity, headerView, getArguments());

        // Shows or hides the floating sort bar as the header moves.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private View dealerContainerView;
            private int lastFirstVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops past position 1 and the header container is still in the
                // list's view tree, the floating bar is shown.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    ResourceUtils.hideKeyboard(mActivity);

                    if (lastFirstVisible > 1) {
                        if (view.findViewById(R.id.ll_container) != null) {
                            floatingSortBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastFirstVisible = firstVisibleItem;
                // Only while the header or first row is at the top. Example: container top 300 and
                // header top -350 give -50, so the bar shows; a header top of -100 gives 200, so
                // it hides.
                if (firstVisibleItem <= 1) {
                    // The container is looked up once and cached for later scroll events.
                    if (dealerContainerView == null) {
                        dealerContainerView = view.findViewById(R.id.ll_container);
                    }
                    int value = dealerContainerView.getTop();
                    if (value > 0) {
                        if (value + headerView.getTop() < 0) {
                            floatingSortBar.setVisibility(View.VISIBLE);
                        } else {
                            floatingSortBar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void loadDealers() {

        // Read once here; computeDistanceSort measures every dealer against this location.
        location = LocationHelper.getInstance(AutoEasyApplication.getInstance()).getLocation();
        // Cache lookup keyed by car and city. An empty or expired result falls through to
        // requestDealers.
        this.dealers = DealerDao.getInstance().queryDealers(pricePresenter.getCarId(), pricePresenter.getCityId());
        if (!CollectionUtils.isEmpty(dealers) && !TimeFormatter.isExpired(dealers)) {

            if (sortType == CHECK_DISTANCE) {
                computeDistanceSort();
                showDealers(distanceSortedDealers);
            } else if (sortType == CHECK_DEFAULT) {
                showDealers(dealers);
            }

            // The province label comes from the first cached dealer, whose isProvince was copied
            // from the response's provinceId before saving.
            if (dealers.get(0).getIsProvince() == 0) {
                provinceText.setText(R.string.province_0);
            } else {
                provinceText.setText(R.string.province_1);
            }
        } else {
            requestDealers();
        }
    }

    private void requestDealers() {
        // The response goes to DealerCallback, which is constructed with this fragment.
        DealerController.getVendorPriceAllList(pricePresenter.getCityId(), pricePresenter.getCarId(), 1, new DealerCallback(this));

    }

    /**
     * Syncs both radio bars, then shows the list for the current order and reapplies that order's
     * selection. The distance event is logged on every call that lands on distance.
     */
    private void updateSortState() {
        syncRadioChecked();
        if (sortType == CHECK_DISTANCE) {
            computeDistanceSort();
            if (!CollectionUtils.isEmpty(this.distanceSortedDealers)) {
                showDealers(this.distanceSortedDealers);
                dealerAdapter.setSelectedIds(getSelectedIds());
            }
            EventTracker.onEvent(mActivity, "car_model_chexingxunjia_jingxiaoshangpx_jl");
        } else if (sortType == CHECK_DEFAULT) {
            if (!CollectionUtils.isEmpty(this.dealers)) {
                showDealers(this.dealers);
                dealerAdapter.setSelectedIds(getSelectedIds());
            }
            if (isInitialized) {
                EventTracker.onEvent(mActivity, "car_model_chexingxunjia_jingxiaoshangpx_mr");
            }
        }
    }

    /**
     * Writes a distance into each shared Dealer, copies the list and sorts the copy ascending,
     * with null entries first. Example: distances 3.2, 0.8 and 5.0 come out as 0.8, 3.2, 5.0. If
     * dealers is empty, distanceSortedDealers keeps its previous value.
     */
    private void computeDistanceSort() {
        if (!CollectionUtils.isEmpty(this.dealers)) {
            for (Dealer tmpDealer : this.dealers) {
                // location was set by loadDealers, which runs before any radio click can reach
                // this method.
                tmpDealer.Distance = LocationHelper.getDistance(tmpDealer.getBaiduMapLat(), tmpDealer.getBaiduMapLng(),
                        location.latitude, location.longitude);
            }
            this.distanceSortedDealers = new ArrayList<>();
            this.distanceSortedDealers.addAll(this.dealers);
            Collections.sort(this.distanceSortedDealers, new Comparator<Dealer>() {
                @Override
                public int compare(Dealer lhs, Dealer rhs) {
                    if (lhs == null && rhs == null) {
                        return 0;
                    } else if (lhs == null) {
                        return -1;
                    } else if (rhs == null) {
                        return 1;
                    }
                    return Double.compare(lhs.Distance, rhs.Distance);
                }
            });
        }
    }

    /**
     * Checks the same index in both bars. Each setChecked call fires onCheckedChanged, which
     * updates the typeface.
     */
    private void syncRadioChecked() {
        for (int index = 0; index < 2; index++) {
            headerSortRadios[index].setChecked(index == sortType);
            floatingSortRadios[index].setChecked(index == sortType);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            buttonView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still attached to its activity.
        return isAdded();
    }

    public void attachPresenter(AskPriceContract.AskPricePresenterContract presenter) {
        // A null argument is ignored and the current presenter is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }


    @Override
    public void showPersonalInfoTip(final AskPriceTipsModel.PersonalInfoTipBean tip) {
        if (tip != null) {
            // Removes the link text from the tip, then drops the last character. Example: "Agree
            // to Terms." with link "Terms" becomes "Agree to ." and then "Agree to ". The
            // remainder must be at least one character long.
            String tips = tip.tips.replace(tip.linktext, "");
            String tipsTrimmed = tips.substring(0, tips.length() - 1);
            tipsText.setText(tipsTrimmed);
            tipsLinkText.setText(tip.linktext);
            tipsLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            // The whole tip container is clickable, but it only navigates when urlschema is
            // non-empty.
            tipsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.debug(TAG, "AskPrice1vNFragment.onClick---->");
                    if (!TextUtils.isEmpty(tip.urlschema)) {
                        SchemeJumpUtils.jump(mActivity, tip.urlschema);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // getItemAtPosition accounts for the header row; the header yields no Dealer, so taps on
        // it are ignored.
        Object object = adapterView.getItemAtPosition(position);
        if (object instanceof Dealer) {
            String id = String.valueOf(((Dealer) object).getDealerID());
            // Assumes the row view's tag holds the adapter's ViewHolder.
            DealerListAdapter.ViewHolder holder = (DealerListAdapter.ViewHolder) view.getTag();
            if (getSelectedIds().contains(id)) {
                getSelectedIds().remove(id);
                holder.checkBox.setChecked(false);
            } else {
                // With five already ticked, a sixth tap shows a toast and changes nothing.
                if (getSelectedIds().size() >= MAX_SELECTED_DEALERS) {
                    ToastUtil.show(R.string.dealer_too_much);
                    return;
                }
                getSelectedIds().add(id);
                holder.checkBox.setChecked(true);
                // Grows the checkbox from 1 to 1.2 times its size around its centre for 100 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(100);
                scaleAnimation.setInterpolator(new AnticipateOvershootInterpolator());
                holder.checkBox.startAnimation(scaleAnimation);
            }
            // Passes the selection to the adapter so recycled rows show the right tick state.
            dealerAdapter.setSelectedIds(getSelectedIds());
        }

    }

    public void showDealers(ArrayList<Dealer> list) {
        // Falls back to 101 when the presenter's city id is not an integer; the parse exception is
        // swallowed.
        int cityId = 101;
        try {
            cityId = Integer.parseInt(pricePresenter.getCityId());
        } catch (Exception e) {
        }
        if (!CollectionUtils.isEmpty(list)) {
            headerHint.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            dealerContainer.setVisibility(View.VISIBLE);
            // Ticks the first dealers only when the current order's selection is empty, before the
            // adapter receives it.
            preselectTopDealers(list);
            dealerAdapter.setData(list, getSelectedIds(), cityId, sortType);

        } else {
            // An empty or null list clears the adapter with a fresh empty list and shows the empty
            // view.
            ArrayList<Dealer> dealers = new ArrayList<Dealer>();
            dealerAdapter.setData(dealers, getSelectedIds(), cityId, sortType);
            emptyView.setVisibility(View.VISIBLE);
            dealerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Any sortType other than distance uses the default-order list.
     */
    private ArrayList<String> getSelectedIds() {
        if (sortType == CHECK_DEFAULT) {
            return selectedIdsDefault;
        } else if (sortType == CHECK_DISTANCE) {
            return selectedIdsDistance;
        }
        return selectedIdsDefault;
    }

    private void preselectTopDealers(ArrayList<Dealer> list) {
        // Example: with 2 dealers both are ticked, and with 7 only the first 3. Because this runs
        // only when the selection is empty, a user who unticks everything gets the first three
        // ticked again on the next showDealers.
        if (CollectionUtils.isEmpty(getSelectedIds())) {
            for (Dealer dealer : list.subList(0, list.size() <= MAX_HEADER_DEALERS ? list.size() : MAX_HEADER_DEALERS)) {
                getSelectedIds().add(String.valueOf(dealer.getDealerID()));
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below add this screen's own targets.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.asking_price_headerview_ib_change_car:
                BrandOnlyTypeFragmentActivity.startForResult(this, pricePresenter.getSerialId(),
                        "", "", "", "", 60, 1);
                break;
            case R.id.asking_price_headerview_provinceinfo:
                // Request code 0 matches the city branch of onActivityResult; the change-car
                // picker above uses request code 1.
                ProvinceActivity.startForResult(this, 0);
                break;
            case R.id.asking_price_commit_tv:
                // Submits only when at least one dealer is ticked; otherwise it logs an error
                // event and shows a toast.
                if (getSelectedIds().size() != 0) {
                    pricePresenter.commit(getSelectedIds());
                } else {
                    EventTracker.onEvent(mActivity, "price-Error-count");
                    ToastUtil.show(R.string.dealer_no_select);
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new city is read from preferences, with fallbacks when a key is absent. The old
        // dealer ids no longer apply, so both selections are cleared and the list is fetched from
        // the network, not the cache.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            LogUtil.info(TAG, "onActivityResult-select_city");
            String cityId = PreferenceUtil.getString("cityid", "201");
            String cityName = PreferenceUtil.getString("cityname", "北京");
            pricePresenter.setCityInfo(cityId, cityName);
            clearSelectedIds();
            requestDealers();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 重新获取经销商数据

            String carname = data.getStringExtra("carname");
            String carid = data.getStringExtra("carid");
            String serialid = data.getStringExtra("serialid");
            String seriesname = data.getStringExtra("name");
            String carimage = data.getStringExtra("carimage");
            String carYear = data.getStringExtra("caryear");
            // A missing car year becomes an empty string before it is handed to the presenter.
            if (TextUtils.isEmpty(carYear)) {
                carYear = "";
            }
            pricePresenter.setCarInfo(carid, carname, carYear, carimage, serialid, seriesname);
            clearSelectedIds();
            requestDealers();
        }
    }

    private void clearSelectedIds() {
        selectedIdsDefault.clear();
        selectedIdsDistance.clear();
    }

    /**
     * Receives the network dealer list, stores it in the cache and shows it in the current sort
     * order.
     */
    private class DealerCallback extends NetCallback {
        public DealerCallback(CallBacackAvailableListener activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Object data) {
            // Expects the response object to be a DealerWrapper.
            handleDealerSuccess((DealerWrapper) data);
        }

        public void handleDealerSuccess(DealerWrapper dealerWrapper) {
            // The base callback sees the wrapper before the dealers are processed.
            super.onSuccess(dealerWrapper);
            for (Dealer dealer : dealerWrapper.List) {
                // The response's provinceId is copied into each dealer so that cached copies can
                // later drive the province label in loadDealers.
                dealer.isProvince = dealerWrapper.provinceId;
                if (dealerWrapper.isShowTag != 1) {//置为2表示不显示标签
                    dealer.IsShowSaleTag = 2;
                }
            }
            // Saved before display so the next loadDealers can use the cache. The selections are
            // not cleared here; the picker branches of onActivityResult clear them before
            // requesting.
            DealerDao.getInstance().saveDealers(dealerWrapper.List);
            dealers = dealerWrapper.List;
            if (sortType == CHECK_DISTANCE) {
                computeDistanceSort();
                showDealers(distanceSortedDealers);
            } else if (sortType == CHECK_DEFAULT) {
                showDealers(dealers);
            }

            if (dealerWrapper.provinceId == 0) {
                provinceText.setText(R.string.province_0);
            } else {
                provinceText.setText(R.string.province_1);
            }
        }

        @Override
        public void onError(Throwable e) {
            // After the base handling and a network-error message, the dealer container is hidden;
            // the empty view is left unchanged.
            super.onError(e);
            ResourceUtils.showNetworkError(mActivity);
            dealerContainer.setVisibility(View.GONE);
        }
    }
}
