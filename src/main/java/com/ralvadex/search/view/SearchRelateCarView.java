/*
 * Shows a horizontal list of related cars, some of which may be ads, and reports ad exposure and
 * click events. setData hands the list to CarAdapter and resets the exposure state, and CarAdapter
 * binds each SearchRelateCarItemView and routes inquiry and item clicks. trackExposure reports ad
 * exposure in two ways: once per position while scrolling, through exposedPositions, and
 * unconditionally whenever the window becomes visible. setSourceInfo supplies the source fields
 * that both kinds of tracking send.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.drarono.ssp.ad.AdManager;

import java.util.ArrayList;
import java.util.List;

public class SearchRelateCarView extends LinearLayout {

    /**
     * Keyed by adapter position. A value is true once the ad there has been reported and has not
     * since left the findFirstVisibleItemPosition() to findLastCompletelyVisibleItemPosition()
     * range.
     */
    private SparseBooleanArray exposedPositions = new SparseBooleanArray(2);
    private TextView titleView;
    private RecyclerView carList;
    private CarAdapter adapter;
    /**
     * Passed to each item for name highlighting; replaced only when setData gets a non-empty list.
     */
    private String[] keywords;
    private LinearLayoutManager layoutManager;
    private Activity activity;
    private String sourceId;
    private String sourceName;

    public SearchRelateCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchRelateCarView(Context context) {
        this(context, null);
    }


    private void init(Context context) {
        // The context is cast to Activity, so this view can only be built with an Activity
        // context. The Activity is later used for ad links and the summary route.
        activity = (Activity) context;
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // Lets children draw outside the bounds of this layout.
        setClipChildren(false);
        DensityUtils2.inflate(context, R.layout.search_relate_car, this, true);
        carList = findViewById(R.id.ry_relate_car);
        // The spacing argument is 6% of the screen width, for example 64 px on a 1080 px screen,
        // since 64.8 is cut to an int.
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, (int) (DensityUtils2.getScreenWidth() * 0.06), 0);
        carList.addItemDecoration(decoration);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        carList.setLayoutManager(layoutManager);
        carList.setNestedScrollingEnabled(false);
        adapter = new CarAdapter();
        carList.setAdapter(adapter);
        titleView = findViewById(R.id.tv_title);
        carList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is only checked once scrolling stops, so positions passed over during a
                // fling are not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackExposure(true);
                }
            }
        });
    }

    //上报可见区域内连续广告车型的曝光
    private void trackExposure(boolean onScroll) {
        // Returns at -1; otherwise walks positions from the first visible up to, but not including,
        // the last completely visible. It stops at the first position past the list end or the first non-ad car, so
        // only ads in an unbroken run from the start of the range are reported.
        int beginIndex = layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives -1 when the list has no laid-out children, so nothing
        // is reported then.
        if (beginIndex == -1) {
            return;
        }
        // Example: first visible is 0, last completely visible is 3, and the cars are ad, ad,
        // plain car. Positions 0 and 1 are reported, and the plain car at 2 ends the walk.
        for (int i = beginIndex; i < layoutManager.findLastCompletelyVisibleItemPosition(); i++) {
            if (CollectionUtils.isEmpty(adapter.getCars()) || adapter.getCars().size() - 1 < i) {
                break;
            }
            SearchCarBean model = adapter.getCars().get(i);
            if (model.adBean == null) {
                break;
            }
            // While scrolling, a position is reported only if its flag is not set. The
            // window-visible path reports every ad in the range again and sets the flags.
            if (onScroll) {
                if (!exposedPositions.get(i)) {
                    SearchEventTracker.trackAdContent(adapter.getCars().get(i).adBean
                            , "xiangguangchexing"
                            , i + 1, "xiangguangchexing", sourceId, sourceName, 10006);
                    exposedPositions.put(i, true);
                }
            } else {
                SearchEventTracker.trackAdContent(adapter.getCars().get(i).adBean
                        , "xiangguangchexing"
                        , i + 1, "xiangguangchexing", sourceId, sourceName, 10006);
                exposedPositions.put(i, true);
            }
        }
        if (onScroll) {
            // Flags of positions outside the range from first visible to last completely visible
            // are cleared, so those ads are reported again when they come back into range after
            // scrolling. put on an existing key does not change the array size, so indexing by i
            // stays valid.
            for (int i = 0; i < exposedPositions.size(); i++) {
                if (exposedPositions.keyAt(i) < layoutManager.findLastCompletelyVisibleItemPosition() && layoutManager.findFirstVisibleItemPosition() <= exposedPositions.keyAt(i)) {
                    continue;
                }
                exposedPositions.put(exposedPositions.keyAt(i), false);
            }
        }
    }

    /**
     * A null or empty list keeps the previous cars, keywords and exposure flags; only the title is
     * updated.
     */
    public void setData(List<SearchCarBean> elements, String[] keywords, String title) {
        if (!CollectionUtils.isEmpty(elements)) {
            this.keywords = keywords;
            adapter.setCars(elements);
            // Flags are keyed by position, so they are cleared along with the new list, and the
            // row is scrolled back to the start.
            exposedPositions.clear();
            carList.scrollToPosition(0);
        }
        titleView.setText(title);
    }

    public void setSourceInfo(String sourceName, String sourceId) {
        this.sourceName = sourceName;
        this.sourceId = sourceId;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // Deferred by 50 ms and sent with onScroll false, so each time the window becomes
            // visible every ad in the current range is reported, whatever its flag.
            postDelayed(() -> trackExposure(false), 50);
        }
    }

    /**
     * 车型列表 adapter
     */
    class CarAdapter extends RecyclerView.Adapter<CarViewHolder> {

        private List<SearchCarBean> cars;

        private CarAdapter() {
        }

        @Override
        public void onBindViewHolder(CarViewHolder holder, int position) {
            bindCar(holder, position);
        }

        @Override
        public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        public CarViewHolder newViewHolder(ViewGroup parent, int viewType) {
            return new CarViewHolder(new SearchRelateCarItemView(parent.getContext()));
        }

        public void bindCar(CarViewHolder holder, int position) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Each cell is 29.5% of the screen width, for example 318 px on a 1080 px screen.
            params.width = (int) (DensityUtils2.getScreenWidth() * 0.295);
            holder.itemView.setLayoutParams(params);
            SearchCarBean searchCarBean = cars.get(position);
            SearchRelateCarItemView carItemView = (SearchRelateCarItemView) holder.itemView;
            carItemView.setCarData(searchCarBean, keywords);
            // Both listeners capture the bound position, and it is sent as the 1-based column in
            // tracking.
            carItemView.setInquiryClick(view -> onInquiryClick(searchCarBean, position, view));
            carItemView.setOnClickListener(view -> onItemClick(searchCarBean, position, view));
        }

        /**
         * 询底价点击
         *
         * @param car    车型bean
         * @param column 列
         */
        final void onInquiryClick(SearchCarBean car, int column, View view) {
            // Tracks with the ad's serial id when an ad is attached, otherwise with the car's own.
            SearchEventTracker.buildClickParams("xundijia"
                    , "xiangguanchexing"
                    , car.adBean != null ? car.adBean.getSerialId() : car.getSerialId()
                    , DTypeEnum.getValueByKey(10002)
                    , column + 1);
            String enquirySchema = car.enquirySchema;
            if (!TextUtils.isEmpty(enquirySchema)) {
                // The page title and fixed ctitle and crgn values are appended with '&', which
                // extends an existing query string in the schema.
                enquirySchema = String.format("%s&ptitle=%s&ctitle=xundijia&crgn=xiangguanchexing"
                        , car.enquirySchema
                        , Eventor.getPageTitle());
            }
            // Plain cars follow the enquiry schema through Router2; ad cars open the ad's own URL
            // through AdLinkOpener instead.
            if (car.adBean == null) {
                Router2.build(enquirySchema).go(getContext());
            } else {
                AdLinkOpener.openLink(activity, car.adBean.getUrl(), car.adBean);
            }
        }

        /**
         * 车型点击
         *
         * @param car    车型bean
         * @param column 列
         */
        final void onItemClick(SearchCarBean car, int column, View view) {
            String ctitle = "xiangguanchexing";
            int sourceId = car.serialId;
            String title = car.serialName;
            String dtype = DTypeEnum.getValueByKey(10002);
            // For an ad, a click track is sent through AdManager, and the tracked title, dtype,
            // serial id and display title all switch to the ad's values.
            if (car.adBean != null) {
                //广告
                AdManager.getInstance().sendClickTrack(car.adBean);
                ctitle = "ad_chexing";
                dtype = DTypeEnum.getValueByKey(10006);
                sourceId = car.adBean.getSerialId();
                title = car.adBean.getTitle();
            }
            SearchEventTracker.trackSearchCard(ctitle
                    , SearchRelateCarView.this.sourceId
                    , sourceName
                    , sourceId
                    , dtype
                    , column + 1
                    , "xiangguanchexing");
            // Both kinds of car open the summary page with the chosen serial id and title.
            SearchRouter.openSummarize(activity, String.valueOf(sourceId), title);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(cars) ? 0 : cars.size();
        }

        public void setCars(List<SearchCarBean> cars) {
            this.cars = cars;
            notifyDataSetChanged();
        }

        public List<SearchCarBean> getCars() {
            // Never returns null: an empty or null list gives a new empty list, which is not
            // stored.
            return CollectionUtils.isEmpty(cars) ? new ArrayList<>() : cars;
        }
    }

    private static class CarViewHolder extends RecyclerView.ViewHolder {

        private CarViewHolder(View itemView) {
            super(itemView);
        }
    }

}
