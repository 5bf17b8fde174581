/*
 * Shows an ad-backed brand area in search results: a rounded cover image taken from the ad's first
 * picture URL, above a vertical list of car rows parsed from JSON in the ad's content. Callers set
 * the stat values through setStatInfo and then call setData; the area stays hidden until setData
 * receives a non-null ad. Cover clicks, row clicks and ask-price clicks each send a click stat
 * before opening a link or a car detail page, and the window becoming visible posts an exposure
 * stat. The inner row binder reads the outer view's stat fields, adBean and adapter, so all
 * handlers share that state.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchPrefectureBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.multitypeview.BaseItemBinder;
import com.ralvadex.search.multitypeview.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.search.utils.GsonProvider;
import com.ralvadex.search.utils.SearchJumpUtils;
import com.ralvadex.search.utils.SearchStatUtils;
import com.ralvadex.search.utils.StringValueUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.bean.AdBean;

@NBSInstrumented
public class SearchNewPrefectureView extends FrameLayout {
    private View rootView;
    private ImageView coverView;
    /**
     * Holds the car rows; its item count also picks the stat region in getCtrgn.
     */
    private MultiTypeAdapter adapter;

    private String statName;
    private String statGroup;
    /**
     * List position handed to the exposure stat.
     */
    private int position;

    /**
     * Last non-null ad passed to setData; while it is still null, cover clicks are ignored.
     */
    private AdBean adBean;

    /**
     * Delegates with null attributes, so both constructors run the same initView.
     */
    public SearchNewPrefectureView(@NonNull Context context) {
        this(context, null);
    }

    public SearchNewPrefectureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Attaches the layout to this frame, which is what lets the findViewById calls below find
        // its children.
        DensityUtils2.inflate(context, R.layout.search_view_prefecture, this, true);

        rootView = findViewById(R.id.rootView);
        coverView = (ImageView) findViewById(R.id.iv_prefecture_cover);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_prefecture);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Keeps the list out of nested scrolling, so it does not scroll on its own inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MultiTypeAdapter();
        // Only SearchPrefectureSecondary is registered, so every list element must be of that
        // type.
        adapter.register(SearchPrefectureBean.SearchPrefectureSecondary.class, new SecondaryItemBinder(getContext()));
        recyclerView.setAdapter(adapter);

        coverView.setOnClickListener(this::onCoverClick);

        // Stays hidden until setData gets a non-null ad.
        rootView.setVisibility(GONE);
    }

    void onCoverClick(View view) {
        if (adBean == null) return;

        SearchStatUtils.statClick("pinpaidatu", statGroup, statName,
                0, DTypeEnum.getValueByKey(10002), 1, getCtrgn());
        // Casts the context to Activity, so this view must be created with an Activity context.
        AdLinkOpener.openLink((Activity) getContext(), adBean.getUrl(), adBean);
    }

    public void setStatInfo(String groupName, String brandName, int position) {
        this.position = position;
        // groupName is kept in statName and brandName in statGroup; every stat call reads them
        // under those names.
        statName = groupName;
        statGroup = brandName;
    }

    public void setData(AdBean adBean) {
        // A null ad only hides the area; the earlier adBean and rows stay in place.
        if (adBean == null) {
            rootView.setVisibility(GONE);
            return;
        }
        this.adBean = adBean;
        // With no picture URLs the empty string is loaded, leaving the light default image;
        // corners are rounded by 16 dp.
        ImageLoader
                .load(CollectionUtils.isEmpty(adBean.getPicUrls()) ? "" : adBean.getPicUrls()[0])
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(coverView);

        // Items come from the JSON in the ad content. On malformed JSON the error is logged and
        // the items are cleared. A null result leaves them unchanged.
        try {
            Gson gson = GsonProvider.getGson();
            String content = adBean.getContent();
            SearchPrefectureBean searchPrefectureBean = gson.fromJson(content, SearchPrefectureBean.class);
            if (searchPrefectureBean != null) {
                // The parsed list may itself be null when the JSON has no list.
                adapter.setItems(searchPrefectureBean.list);
                adapter.notifyDataSetChanged();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
        }

        // Shown even after a parse failure, in which case the list is empty.
        rootView.setVisibility(VISIBLE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The exposure is posted 50 ms later, so it reads adBean and the item count as they are
        // then.
        if (visibility == VISIBLE)
            postDelayed(() -> SearchStatUtils.statExposure(adBean, "pinpaizhuanqu", position, getCtrgn(), statGroup, statName), 50);
    }

    // Statistics region: single car or multiple cars in the list
    @NonNull
    private String getCtrgn() {
        // One row gives the single-car region; zero rows or two and more give the multi-car one.
        return adapter.getItemCount() == 1 ? "pinpaizhuanqudanche" : "pinpaizhuanquduoche";
    }

    /**
     * Non-static, so each binding reaches the outer view's stat fields, adBean and adapter.
     */
    class SecondaryItemBinder extends BaseItemBinder<SearchPrefectureBean.SearchPrefectureSecondary, BaseWrapperMultiTypeViewHolder> {
        private SecondaryItemBinder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.search_item_new_prefecture;
        }

        @Override
        protected void onBindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull SearchPrefectureBean.SearchPrefectureSecondary searchPrefectureSecondary) {
            ImageLoader
                    .load(searchPrefectureSecondary.img_android)
                    .into((ImageView) holder.getView(R.id.iv_car_cover));
            ((TextView) holder.getView(R.id.tv_car_name)).setText(searchPrefectureSecondary.txt_android);
            ((TextView) holder.getView(R.id.tv_car_price)).setText(searchPrefectureSecondary.price_android);
            ((TextView) holder.getView(R.id.tv_car_ms)).setText(searchPrefectureSecondary.ms_android);
            // Listeners are set again on every bind, capturing the current item so a recycled
            // holder never acts on an earlier row.
            holder.itemView.setOnClickListener(view -> onCarClick(searchPrefectureSecondary, holder, view));
            holder.setOnClickListener(R.id.tv_ask_price, view -> onAskPriceClick(searchPrefectureSecondary, holder, view));
        }

        void onCarClick(SearchPrefectureBean.SearchPrefectureSecondary searchPrefectureSecondary, BaseWrapperMultiTypeViewHolder holder, View view) {
            // The stat position is one-based: the first row reports 1.
            SearchStatUtils.statClick("pinpaichexing", statGroup, statName,
                    searchPrefectureSecondary.serialid_android,
                    DTypeEnum.getValueByKey(10002),
                    holder.getLayoutPosition() + 1,
                    getCtrgn());
            // The serial id and the name are turned into strings through toStringSafe before the
            // jump.
            SearchJumpUtils.toSerialDetail((Activity) getContext(), StringValueUtils.toStringSafe(searchPrefectureSecondary.serialid_android), StringValueUtils.toStringSafe(searchPrefectureSecondary.txt_android));
        }

        void onAskPriceClick(SearchPrefectureBean.SearchPrefectureSecondary searchPrefectureSecondary, BaseWrapperMultiTypeViewHolder holder, View view) {
            SearchStatUtils.statClick("xundijia", statGroup, statName,
                    searchPrefectureSecondary.serialid_android,
                    DTypeEnum.getValueByKey(10002),
                    holder.getLayoutPosition() + 1,
                    getCtrgn());
            // Opens the row's own URL but passes the outer ad for it.
            AdLinkOpener.openLink((Activity) getContext(), searchPrefectureSecondary.url_android, adBean);
        }
    }
}
