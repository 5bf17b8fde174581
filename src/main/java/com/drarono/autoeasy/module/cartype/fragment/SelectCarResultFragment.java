/*
 * Shows the car search results for a set of filter parameters as a paged pull-to-refresh list,
 * with a sliding side panel for one series' cars and a collapsible inventory entry. Setup in
 * onActivityCreated wires the list and panel, reads the parameters from the arguments, then
 * requests the first page. Each response replaces the list when it is page 1 and is appended
 * otherwise, and the shared page counter advances after a non-empty page. A pull-down, or new
 * parameters passed to updateParameters, resets the counter to 1. A pull-up requests the next page
 * without resetting it.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.SelectCarListActivity;
import com.drarono.autoeasy.module.cartype.adapter.SelectCarResultAdapter;
import com.drarono.autoeasy.module.cartype.anim.InventoryAnimator;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.SlidingLayer;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class SelectCarResultFragment extends BaseFragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Bundle keys written by newInstance and read back by initArguments; the parameter holder
     * travels as a Serializable.
     */
    private static final String KEY_PARAMETER_HOLDER = "arg_parameter_holder";
    private static final String KEY_PARAMETER_ORDER = "arg_parameter_order";

    @BindView(R.id.PTRListView)
    EndLoadListView mPTRListView;
    @BindView(R.id.sliding_layer)
    SlidingLayer slidingLayer;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.rootInventory)
    View rootInventory;
    @BindView(R.id.buttonInventory)
    View buttonInventory;
    @BindView(R.id.ivPoint)
    ImageView ivPoint;


    /**
     * Sort order passed to every request; initArguments sets it to 4 when the argument is absent.
     */
    private int order;
    private SelectCarResultAdapter adapter;
    private SelectCarController.ParameterHolder parameterHolder;

    private CarListFragment carListFragment;
    /**
     * Next page number to request: 1 for a fresh query, incremented only after a response that
     * contains cars.
     */
    private int page = 1;

    public static SelectCarResultFragment newInstance(SelectCarController.ParameterHolder parameterHolder, int order) {
        SelectCarResultFragment fragment = new SelectCarResultFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAMETER_HOLDER, parameterHolder);
        args.putInt(KEY_PARAMETER_ORDER, order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(R.layout.fragment_select_car_result, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initViews creates the adapter that the response handler fills, and
        // initArguments sets parameterHolder and order before loadCars sends them.
        initViews();
        initArguments();
        loadCars();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on the adapter built in onActivityCreated, which runs before onResume.
        adapter.refreshFavs();
    }

    private void initViews() {
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPTRListView.setOnRefreshListener(this);
        mPTRListView.setOnItemClickListener(this);
        mPTRListView.setOnScrollListener(this);

        adapter = new SelectCarResultAdapter(this);
        mPTRListView.setAdapter(adapter);

        ViewGroup.LayoutParams layoutParams = slidingLayer.getLayoutParams();
        // The panel takes 78% of the screen width and the float product is truncated, e.g. a 1080
        // px wide screen gives (int) 842.4 = 842 px.
        layoutParams.width = (int) (AutoEasyApplication.getDisplayMetrics().widthPixels * 0.78f);
        slidingLayer.setLayoutParams(layoutParams);
        slidingLayer.setStickTo(-1);
        slidingLayer.setOffsetWidth(0);
        slidingLayer.setShadowWidth(0);
        slidingLayer.setShadowDrawable(null);

        // This listener passes each scroll-state change to the fragment's own
        // onScrollStateChanged, then collapses the inventory entry as soon as scrolling stops.
        mPTRListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                SelectCarResultFragment.this.onScrollStateChanged(view, scrollState);
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        InventoryAnimator.collapseDelayed(rootInventory, 0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // On first display the inventory entry stays expanded for 1200 ms, then collapses.
        InventoryAnimator.collapseDelayed(rootInventory, 1200);
    }

    private void initArguments() {
        parameterHolder = (SelectCarController.ParameterHolder) getArguments().getSerializable(KEY_PARAMETER_HOLDER);
        // A missing holder becomes an empty default, so loadCars never sends null parameters.
        if (parameterHolder == null) {
            parameterHolder = new SelectCarController.ParameterHolder();
        }
        order = getArguments().getInt(KEY_PARAMETER_ORDER, 4);
    }

    private void loadCars() {
        SelectCarController.getMultiSelectCar(parameterHolder, order, page, new NetCallback(this) {
            @Override
            public void onSuccess(Object result) {
                handleResult((SelectCarController.SelectCarHolder) result);
            }
            public void handleResult(SelectCarController.SelectCarHolder result) {
                // The response can arrive after the fragment is detached; the guard keeps the
                // handler from touching views or the adapter then.
                if (isAdded()) {
                    // The refresh indicator is cleared before any early return, so an empty or
                    // null response still ends the spinner.
                    mPTRListView.onRefreshComplete();
                    // Load-more is enabled only when a full page came back, e.g. 20 cars enables
                    // another pull-up, while 7 cars or a null result disables it.
                    mPTRListView.setEndLoadEnable(null != result && null != result.List && result.List.size() >= 20);
                    if (null == result || CollectionUtils.isEmpty(result.List)) {
                        return;
                    }
                    // Example: page 1 returns 20 cars, which replace the list, and page becomes 2;
                    // a pull-up then fetches page 2, whose cars are appended, and page becomes 3.
                    if (page == 1) {
                        adapter.setList(result.List);
                    } else {
                        adapter.addCars(result.List);
                    }
                    page++;
                }
            }

        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A finger-driven scroll closes an open side panel, so the list and the panel are never
        // both being handled at once.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && slidingLayer.isOpened()) {
            slidingLayer.closeLayer(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A null item ends the click early, and the tracing exit call is made on both the
        // early-return path and the normal path.
        SelectCarController.SelectCarHolder.Car car = (SelectCarController.SelectCarHolder.Car) parent.getItemAtPosition(position);
        if (car == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        BrandActivity.start(mActivity, String.valueOf(car.SerialID), car.Name);
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * New filter parameters restart at page 1, so the response replaces the current list instead
     * of being appended to it.
     */
    public void updateParameters(SelectCarController.ParameterHolder parameterHolder) {
        this.parameterHolder = parameterHolder;
        this.page = 1;
        loadCars();
    }

    public void showCarList(SelectCarController.SelectCarHolder.Car car) {
        // A car with an empty id list does nothing; otherwise the panel opens and shows the ids
        // split on commas, e.g. "1,2,3" gives three ids.
        if (!TextUtils.isEmpty(car.carIdList)) {
            if (!slidingLayer.isOpened()) {
                slidingLayer.openLayer(true);
            }
            final String[] carIdArray = car.carIdList.split(",");
            // An attached CarListFragment is reused and only given the new series; otherwise a new
            // one is created and placed in the container.
            if (carListFragment != null && carListFragment.isAdded()) {
                carListFragment.updateSerial("" + car.SerialID, car.Name, carIdArray);
            } else {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                carListFragment = CarListFragment.newInstance("" + car.SerialID, car.Name, car.Picture, carIdArray);
                ft.replace(R.id.car_list_container, carListFragment);
                // commitAllowingStateLoss lets the transaction proceed even if the fragment's
                // state has already been saved, instead of throwing.
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadCars();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Unlike a pull-down, a pull-up keeps the current page value, so it requests the page
        // after the last one loaded.
        loadCars();
    }

    public void updateFollowCount(int count) {
        // Zero or a negative count shows the fixed resource text instead of a number.
        if (count <= 0) {
            tvFollowCount.setText(R.string.inventory_follow_count_c);
        } else {
            String prefix = "已加", suffix = "款车";
            String temp = prefix + count + suffix;
            SpannableStringBuilder builder = new SpannableStringBuilder(temp);
            // Only the digits are colored: for count 12 the prefix has length 2 and prefix+"12"
            // has length 4, so the span covers characters 2 to 3.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.global_stressed_color)),
                    prefix.length(), (prefix + count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFollowCount.setText(builder);
        }
    }

    public void animateInventory(View source) {
        InventoryAnimator.animatePoint(source, rootInventory, ivPoint);
        InventoryAnimator.expand(rootInventory);
    }

    /**
     * The first tap on a collapsed entry (button GONE) only expands it; a tap while expanded opens
     * the selected-car list and records an analytics event.
     */
    @OnClick(R.id.rootInventory)
    public void onInventoryEntryClick() {
        if (buttonInventory.getVisibility() == View.GONE) {
            InventoryAnimator.expand(rootInventory);
        } else {
            SelectCarListActivity.start(getContext());
            Analytics3.trackInventoryEntryClick();
        }
    }
}
