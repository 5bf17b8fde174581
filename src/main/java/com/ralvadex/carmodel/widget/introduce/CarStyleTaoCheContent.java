/*
 * Shows recommended used cars for one car series in a RecyclerView placed as the only page of a
 * non-swipeable ViewPager. Construction inflates the layout and wires up the pager, the list and
 * the multi-type adapter. The caller sets the series id and then calls loadUsedCars or sends event
 * 1004. The model reports back through the RequestCallback methods, which turn the response into a
 * header row plus one row per car, or a header plus an empty-state row, and replace the data list.
 * The RecyclerView is also exposed to HeaderScrollHelper as the scrollable view.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.EmptyItemViewBinder;
import presenter.RequestCallback;
import presenter.TradeDetailItemViewBinder;
import presenter.ApiUrls5;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CommonTitleTextAdapter;
import com.ralvadex.carmodel.bean.multi_type.CarStyleTaoCheEmptyBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleTextBean;
import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.ralvadex.carmodel.bean.taoche.TaoCheTradeDetailItemBean;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.model.TaoCheScreenCarModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderScrollHelper;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.ArrayList;
import java.util.List;

public class CarStyleTaoCheContent extends FrameLayout implements RequestCallback, HeaderScrollHelper.ScrollableViewProvider{
    /**
     * Backing list handed to the adapter via setItems. setData refills this list in place rather
     * than replacing it.
     */
    private List data = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private CarModelNotDragViewPager viewPager;
    private RecyclerView recyclerView;
    private View mainView;
    /**
     * Identifies this view's requests; callbacks carrying any other tag are ignored.
     */
    private String requestTag = "S_TAG_INIT_DATA";
    private String serialId = "";
    private List<View> pageViews = new ArrayList<>();
    private Context context;

    public CarStyleTaoCheContent(@NonNull Context context) {
        super(context);
        // initView runs before the context field is set, so code reached from it uses getContext()
        // instead.
        initView();
        this.context = context;
    }

    public CarStyleTaoCheContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        this.context = context;
    }

    public CarStyleTaoCheContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        this.context = context;
    }

    private void initView() {
        getViewPager();
    }

    private View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.carmodel_view_car_style_taoche_content, this);
        }
        return mainView;
    }

    public void loadUsedCars() {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        // Requests page 1 with this view as callback. serialId starts empty, so setSerialId should
        // be called first.
        TaoCheScreenCarModel.getsInstance().getUsedCarListWithoutCache(requestTag, ApiUrls5.USED_CAR_LIST_API, 1, params, this);
    }

    public void setData(List data) {
        // Null or empty input is ignored, which keeps the current rows on screen.
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            getAdapter().notifyDataSetChanged();
        }

    }

    private CarModelNotDragViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = (CarModelNotDragViewPager) getMainView().findViewById(R.id.carmodel_view_pager);
            pageViews.clear();
            // Swiping is turned off and the pager holds only the RecyclerView page, so it acts as
            // a plain container.
            viewPager.setNoScroll(true);
            pageViews.add(getRecyclerView());
            viewPager.setAdapter(new PageViewAdapter());
        }
        return viewPager;
    }

    private RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            recyclerView.setAdapter(getAdapter());
        }
        return recyclerView;
    }

    /**
     * The three registered item classes are the row types that onRequestSuccess and showEmptyState
     * produce.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(TaoCheTradeDetailItemBean.class, new TradeDetailItemViewBinder(getContext()));
            adapter.register(CarStyleTaoCheEmptyBean.class, new EmptyItemViewBinder(getContext()));
            adapter.register(MultiTypeCommonTitleTextBean.class, new CommonTitleTextAdapter(getContext()));
            adapter.setItems(data);
        }
        return adapter;
    }

    // Event code 1004 reloads the used car list
    public void onEventCode(int evenCode) {
        switch (evenCode) {
            case 1004:
                loadUsedCars();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equalsIgnoreCase(requestTag)) {
            if (response != null && response instanceof TaoCheScreenUsedCarBean) {
                TaoCheScreenUsedCarBean.TaoCheScreenCarInfo carinfo = ((TaoCheScreenUsedCarBean) response).carinfo;
                List multiData = new ArrayList<>();
                // For three cars the list becomes four rows: the title row followed by one
                // trade-detail item per car.
                if (carinfo != null && carinfo.carList != null && carinfo.carList.size() > 0) {
                    List<TaoCheUsedCarListBean> dataList = carinfo.carList;
                    MultiTypeCommonTitleTextBean multiTypeCommonTitleTextBean = new MultiTypeCommonTitleTextBean();
                    multiTypeCommonTitleTextBean.title = "推荐二手车";
                    multiData.add(multiTypeCommonTitleTextBean);
                    for (int i = 0; i < dataList.size(); i++) {
                        TaoCheTradeDetailItemBean bean = new TaoCheTradeDetailItemBean();
                        bean.setmTaoCheScreenCar(dataList.get(i));
                        multiData.add(bean);
                    }
                    setData(multiData);
                } else {
                    // A valid response with no cars replaces whatever was shown with the empty
                    // state.
                    showEmptyState();
                }
            } else {
                // An unexpected response type shows the empty state only when nothing is displayed
                // yet, so earlier results survive.
                showEmptyOnFailure();
            }

        }
    }

    private void showEmptyOnFailure() {
        if (data.isEmpty()) {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        List multiData = new ArrayList<>();
        MultiTypeCommonTitleTextBean multiTypeCommonTitleTextBean = new MultiTypeCommonTitleTextBean();
        multiTypeCommonTitleTextBean.title = "推荐二手车";
        multiData.add(multiTypeCommonTitleTextBean);
        multiData.add(new CarStyleTaoCheEmptyBean());
        setData(multiData);
    }

    @Override
    public void onRequestFail(String tag, Throwable t) {
        if (tag.equalsIgnoreCase(requestTag)) {
            showEmptyOnFailure();
        }
    }

    @Override
    public boolean canReceive() {
        // Returns false when the context is missing, is not an Activity, or belongs to a finishing
        // Activity.
        if (getContext() == null || !(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
            return false;
        }
        return true;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    @Override
    public View getScrollableView() {
        // The same lazily created RecyclerView is returned, so the header scroll helper tracks the
        // list inside the pager page.
        return getRecyclerView();
    }

    class PageViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page view still attached elsewhere is detached first, since a view can have only
            // one parent. removeAllViews clears every child of that old parent, not just this
            // page.
            ViewGroup parent = (ViewGroup) pageViews.get(position).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
