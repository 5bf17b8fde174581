/*
 * Renders one brand card in search results: logo, name, on-sale model count, a radio group of
 * category tabs and a horizontal car list for the selected tab. bindData stores the page ids, the
 * brand bean and the first ad from the ad content. It then builds one button per non-empty
 * category; checking a button runs onCheckedChanged, which loads that category's cars. Exposure
 * events for visible cars are sent when scrolling comes to rest, after a tab change, and 50ms
 * after the window becomes visible. Car taps, enquiry and launch-reminder callbacks first track
 * and then route; cars carrying an ad also send the stored ad's click track.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.adapter.SearchCarTypeAdapter;
import com.ralvadex.search.bean.ExposureItem;
import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.search.bean.SearchAdParamsHelper;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.bean.SearchCarListBean;
import com.ralvadex.search.bean.SearchMasterBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.ExposuredScrollListener;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.SpannableUtils;
import com.ralvadex.search.widget.CategoryButton;
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;

import java.util.List;

/**
 * 品牌列表页单个 item 展示
 */
public class SearchMasterCardView extends FrameLayout implements RadioGroup.OnCheckedChangeListener,
        SearchCarTypeAdapter.OnCarActionListener {

    @BindView(R2.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R2.id.tv_brand)
    TextView mTvBrand;
    @BindView(R2.id.search_sale_car_counts)
    TextView mSaleCarCounts;
    @BindView(R2.id.rg_index)
    RadioGroup mRgIndex;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.view_brand_and_logo)
    View mViewBrandAndLogo;
    @BindView(R2.id.root_view)
    View rootView;
    /**
     * Filled only through onCheckedChanged, with the serialList entry at the checked button's id.
     */
    private SearchCarTypeAdapter carTypeAdapter;
    private String pageId;
    private String pageFrom;
    /**
     * Held so tab changes can reach serialList and exposure can read the brand id and name.
     */
    private SearchMasterBean masterBean;
    /**
     * Replaced only when the ad content has a non-null first result; otherwise the ad from an
     * earlier bindData stays.
     */
    private AdBean adBean;

    public SearchMasterCardView(Context context) {
        super(context);
        initView(context);
    }

    public SearchMasterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchMasterCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = DensityUtils2.inflate(context, R.layout.search_result_brand_card, this, true);
        ButterKnife.bind(inflate);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRgIndex.setOnCheckedChangeListener(this);
        // Gap between cars is 6% of screen width; for example, a 1080px screen gives 64.8,
        // truncated to 64px.
        SpaceItemDecoration decor = new SpaceItemDecoration(0, 0, (int) (DensityUtils2.getScreenWidth() * 0.06), 0);
        mRecyclerView.addItemDecoration(decor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        carTypeAdapter = new SearchCarTypeAdapter(context);
        carTypeAdapter.setOnCarActionListener(this);
        mRecyclerView.setAdapter(carTypeAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exposure is sent only once scrolling settles, not for every frame in between.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                exposeVisibleItems(layoutManager);
            }
        });
        carTypeAdapter.setOnItemClickListener((view, viewType, position) -> {
            // Only view type 0 items are handled as car taps; any other type is ignored.
            if (viewType != 0) {
                return;
            }
            if (carTypeAdapter == null || carTypeAdapter.getItem(position) == null) {
                return;
            }
            SearchCarBean searchCarBean = (SearchCarBean) carTypeAdapter.getItem(position);
            // A car with an ad is tracked as region pinpaizhuanqu with type key 10006; any other
            // car is tracked as pinpaituijianchexing with 10002.
            String crgn = searchCarBean.checkHasAd() ? "pinpaizhuanqu" : "pinpaituijianchexing";
            int type = searchCarBean.checkHasAd() ? 10006 : 10002;
            SearchEventTracker.trackSearchCard("canpei", pageId, pageFrom, searchCarBean.serialId, DTypeEnum.getValueByKey(type), position + 1, crgn);
            if (searchCarBean.checkHasAd()) {
                AdManager.getInstance().sendClickTrack(adBean);
            }
            // The context is cast to Activity, so the card must live in an Activity context.
            SearchRouter.openSummarize((Activity) getContext(), String.valueOf(searchCarBean.serialId), searchCarBean.serialName);
        });
        rootView.setVisibility(GONE);
    }

    // 通过checkedId判断点击的是哪个，以此来做不同的处理
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The checked id is the category's index in serialList, set by createCategoryButton, so it
        // can index the list directly.
        CategoryButton categoryButton = (CategoryButton) group.findViewById(checkedId);
        if (masterBean != null && !CollectionUtils.isEmpty(masterBean.serialList)) {
            carTypeAdapter.replaceAll(masterBean.serialList.get(checkedId).list);
        }
        // A new tab always starts at its first car.
        mRecyclerView.scrollToPosition(0);
        SearchEventTracker.trackClickTitle(categoryButton.getText().toString());
        //recyclerView滑动完成后
        post(() -> {
            if (mRecyclerView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                exposeVisibleItems(layoutManager);
            }
        });
    }

    private void exposeVisibleItems(LinearLayoutManager layoutManager) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // With nothing laid out, both positions are -1; the guard passes and the loop runs once
        // with -1, which exposeItem drops through its i >= 0 check.
        if (firstVisibleItemPosition > lastVisibleItemPosition) {
            return;
        }
        // The range includes both ends; for example, first 2 and last 4 exposes positions 2, 3 and
        // 4.
        for (int i = firstVisibleItemPosition ; i < lastVisibleItemPosition + 1 ; i++) {
            List<SearchCarBean> dataList = carTypeAdapter.getData();
            exposeItem(i, dataList);
        }
    }

    /**
     * 曝光
     */
    private void exposeItem(int i, List<SearchCarBean> dataList) {
        // Skips positions outside the current data, such as -1 or a stale index after the list
        // shrinks.
        if (dataList.size() > i && i >= 0) {
            ExposureItem exposureItem = dataList.get(i);
            ExposuredScrollListener.ExposureData data = new ExposuredScrollListener.ExposureData();
            data.id = exposureItem.getId();
            data.title = exposureItem.getTitle();
            // Sent as a 1-based rank, so index 0 is reported as 1.
            data.position = i + 1;
            String type = DTypeEnum.getValueByKey(exposureItem.getItemtype());
            data.type = type;
            data.channel = pageId;
            data.source = pageFrom;
            SearchEventTracker.trackExposureInfo(data);
        }
    }

    private void setCategories(List<SearchCarListBean> categoryBeanList) {
        if (CollectionUtils.isEmpty(categoryBeanList)) {
            mRgIndex.setVisibility(GONE);
            mRecyclerView.setVisibility(GONE);
            return;
        }
        // The listener is detached around clearCheck because the group would report id -1, and
        // onCheckedChanged would then index serialList at -1 and find no button.
        mRgIndex.setOnCheckedChangeListener(null);
        mRgIndex.clearCheck();
        mRgIndex.setOnCheckedChangeListener(this);
        // Buttons from the previous brand are dropped before the new ones are added.
        mRgIndex.removeAllViews();
        for (int i = 0; i < categoryBeanList.size(); i++) {
            // Empty categories get no button, but the remaining ones keep their original list
            // index as id.
            if (!CollectionUtils.isEmpty(categoryBeanList.get(i).list)) {
                mRgIndex.addView(createCategoryButton(categoryBeanList.get(i), i));
            }
        }
        //默认选中第一个
        CategoryButton button = (CategoryButton) mRgIndex.getChildAt(0);
        // If every category was empty, no button exists and both tabs and list are hidden.
        if (button == null) {
            mRgIndex.setVisibility(GONE);
            mRecyclerView.setVisibility(GONE);
            return;
        }
        // Checking the first button is what loads the car list, through onCheckedChanged.
        button.setChecked(true);
        mRgIndex.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    private View createCategoryButton(SearchCarListBean itemBean, int index) {
        CategoryButton itemView = (CategoryButton) DensityUtils2.inflate(getContext(), R.layout.search_card_category, mRgIndex, false);
        itemView.setText(itemBean.groupName);
        // The id doubles as the index into serialList that onCheckedChanged relies on.
        itemView.setId(index);
        return itemView;
    }

    public void bindData(SearchMasterBean bean, String pageFrom, String pageId, SearchAdParamsHelper.AdxContent adxContent) {
        this.pageFrom = pageFrom;
        this.pageId = pageId;
        masterBean = bean;

        // Only the first ad result is used, and only when it is non-null.
        if (adxContent != null && !CollectionUtils.isEmpty(adxContent.result) && adxContent.result.get(0) != null) {
            adBean = adxContent.result.get(0).adBean;
        }

        // A null bean hides the card after pageFrom, pageId and masterBean have already been
        // updated, so later exposure callbacks skip it.
        if (bean == null) {
            rootView.setVisibility(GONE);
            return;
        }

        mTvBrand.setText(bean.name);
        ImageLoader.load(bean.logoUrl).into(mIvLogo);
        final String saleCarCount = bean.saleCarCount + "款在售车型";
        // Only the count's digits are colored; for example, a count of 12 gives "12款在售车型", and
        // characters 0 to 2 ("12") turn red.
        mSaleCarCounts.setText(SpannableUtils.applyTextColor(saleCarCount, 0, String.valueOf(bean.saleCarCount).length(), Color.parseColor("#FF4B3B")));
        setCategories(bean.serialList);
        rootView.setVisibility(VISIBLE);
        mViewBrandAndLogo.setOnClickListener(view -> onBrandClick(bean, view));
    }

    final void onBrandClick(SearchMasterBean data, View view) {
        // The brand tap is tracked before the brand list is opened with the brand's id, name and a
        // fixed 1.
        SearchEventTracker.trackSearchItem(pageId, pageFrom, String.valueOf(data.id), DTypeEnum.CAR_MODEL.getValue());
        if (getContext() != null) {
            SearchRouter.openCarBrandList((Activity) getContext(), data.id, data.name, 1);
        }
    }

    @Override
    public void onSaleClick(SearchCarBean bean, int position) {
        // Uses the same ad-based region rule as an item tap.
        String crgn = bean.checkHasAd() ? "pinpaizhuanqu" : "pinpaituijianchexing";
        SearchEventTracker.buildClickParams("xundijia",
                crgn,
                bean.serialId,
                DTypeEnum.getValueByKey(10002), position + 1);
        // Page title, action name and region are appended with &, so enquirySchema is expected to
        // already carry a query string.
        String schema = String.format("%s&ptitle=%s&ctitle=xundijia&crgn=%s",
                bean.enquirySchema,
                Eventor.getPageTitle(),
                crgn
        );
        // Ad cars open through AdLinkOpener with the stored ad bean, which may come from an
        // earlier bind; other cars go straight to Router2.
        if (bean.checkHasAd()) {
            AdLinkOpener.openLink((Activity) getContext(), schema, adBean);
        } else {
            Router2.build(schema).go(getContext());
        }
    }

    @Override
    public void onWaitingSaleClick(SearchCarBean bean, int position) {
        // Always tracked under pinpaituijianchexing with type key 10002, whether or not the car
        // carries an ad.
        SearchEventTracker.trackClick("shangshitixing", "pinpaituijianchexing", bean.serialId, DTypeEnum.getValueByKey(10002));
        SearchRouter.openCarOnMarketRemind((Activity) getContext(), String.valueOf(bean.serialId), "");
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        handleWindowVisibility(visibility);
    }

    private void handleWindowVisibility(int visibility) {
        // Exposure is sent only when a brand is bound and the window turns visible.
        if (masterBean == null || visibility != VISIBLE) {
            return;
        }
        final int id;
        try {
            // The brand id is stored as a string; a non-numeric id skips both brand and item
            // exposure.
            id = Integer.parseInt(masterBean.id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // The 50ms delay lets layout settle; masterBean is checked again because bindData may have
        // cleared it in the meantime.
        postDelayed(() -> {
            //曝光埋点
            if (masterBean != null) {
                SearchEventTracker.trackExposure(id, pageId, pageFrom, masterBean.name);
            }
            if (mRecyclerView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                exposeVisibleItems(layoutManager);
            }
        }, 50);
    }
}
