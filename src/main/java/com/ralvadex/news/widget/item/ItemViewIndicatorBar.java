/*
 * Drives a live-channel tab row: a SimpleIndicatorBar of child tabs, a car-series chip with a
 * close/reset button, an empty-state area backed by Loading, and a live text label. bindData takes
 * a LiveChildTabModel, installs its tab names and replays the stored selection through onChosen.
 * onChosen writes the selected index back into the shared model, refreshes the empty state, live
 * label and series chip, sets the channel name and tells the live-tab listener. The series changes
 * either through the car-model page opened by openCarFilter or through the close button.
 */
package com.ralvadex.news.widget.item;

import io.reactivex.functions.Consumer;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.LiveChildTabModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.SimpleIndicatorBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

public class ItemViewIndicatorBar extends LinearLayout implements View.OnClickListener, SimpleIndicatorBar.OnChosenListener, NewsItemView<INewsData> {


    @BindView(R2.id.news_indicator_bar_container)
    SimpleIndicatorBar mIndicatorBar;
    /**
     * onChosen changes this model's selectedIndex, so the selection survives a rebind with the
     * same model.
     */
    private LiveChildTabModel tabModel;
    @BindView(R2.id.news_llay_car_param)
    LinearLayout mLlyCarParam;
    @BindView(R2.id.news_tv_car_name)
    TextView mTvCarName;
    @BindView(R2.id.news_bt_select_close)
    ImageView mBtSelectClose;
    @BindView(2131493535)
    FrameLayout mLlyEmpty;
    @BindView(R2.id.news_live_txt)
    TextView mLiveTxt;

    /**
     * This is taken from the actions at bind time. If the new actions are null, the listener from
     * an earlier bind is kept.
     */
    private NewsItemActions.LiveTabListener childTabListener;

    Loading loadingView;


    private LiveChildTabModel.LiveChildTabBean selectedTab;
    private NewsItemActions actions;

    public ItemViewIndicatorBar(Context context) {
        this(context, null);
    }

    public ItemViewIndicatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemViewIndicatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_itemview_live_tab_indicator, this);
        ButterKnife.bind(this);
        // The Loading widget lives inside the empty container and starts with the car-related
        // empty tip. updateEmptyState may later swap that tip.
        loadingView = Loading.create(getContext(), mLlyEmpty);
        loadingView.setStatus(Loading.Status.EMPTY, context.getString(R.string.news_no_live_tip_with_the_car), "");
        mLlyCarParam.setOnClickListener(this);
        mBtSelectClose.setOnClickListener(this);
        mIndicatorBar.setOnChoosedListener(this);
    }


    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions listener) {
        if (iNewsData instanceof LiveChildTabModel) {
            tabModel = (LiveChildTabModel) iNewsData;
            // Set at bind and updated by onChosen. Series comparisons in updateCarName
            // therefore use the currently chosen tab.
            selectedTab = tabModel.getCurSelectedChildTab();
            this.actions = listener;
            if (this.actions != null) {
                childTabListener = this.actions.getLiveTabListener();
            }
            mIndicatorBar.setTabs(tabModel.getChildTabName());
            mIndicatorBar.setChoosedPosition(tabModel.selectedIndex);
            // Passing jumpPage false makes the replay sync the views and the listener with the
            // stored index without asking for a page jump.
            onChosen(tabModel.selectedIndex, false);
        }
    }

    @Override
    public void onChosen(int position, boolean jumpPage) {
        // An unbound model, no child tabs or an out-of-range position returns before any state
        // changes. For example, with 3 tabs, position 3 is dropped.
        if (tabModel == null || CollectionUtils.isEmpty(tabModel.mChildTabs) || position >= tabModel.mChildTabs.size()) {
            return;
        }
        tabModel.selectedIndex = position;
        LiveChildTabModel.LiveChildTabBean childTabBean = tabModel.mChildTabs.get(position);
        if (childTabBean != null) {
            // selectedTab is updated before updateCarName, so its serial comparison uses the newly
            // chosen tab.
            selectedTab = childTabBean;
            updateEmptyState(childTabBean);
            updateLiveText(childTabBean);
            updateCarName(childTabBean.serialId, childTabBean.serialName, false);
        }
        if (actions != null) {
            // The channel name is "tab_" plus the tab's tabValue, so tabValue 5 gives "tab_5". A
            // null tab gives "tab_0", and the listener is still told.
            actions.setChannelName("tab_" + (childTabBean != null ? childTabBean.tabValue : 0) + "");
            if (childTabListener != null) {
                childTabListener.onLiveTabSelected(position, childTabBean, jumpPage);
            }
        }

    }


    private void updateEmptyState(LiveChildTabModel.LiveChildTabBean childTab) {
        if (childTab == null) {
            return;
        }
        // A non-empty tab hides the container. An empty tab shows it, with the car tip when
        // isTabRelevance holds and the general no-data tip otherwise.
        if (!childTab.isEmpty) {
            mLlyEmpty.setVisibility(GONE);
        } else {
            mLlyEmpty.setVisibility(VISIBLE);
            if (tabModel != null && tabModel.isTabRelevance(childTab)) {
                loadingView.setStatus(Loading.Status.EMPTY, getContext().getString(R.string.news_no_live_tip_with_the_car), "");

            } else {
                loadingView.setStatus(Loading.Status.EMPTY, getContext().getString(R.string.news_no_data), "");
            }
        }
    }


    private void updateLiveText(LiveChildTabModel.LiveChildTabBean childTab) {
        if (childTab == null) {
            return;
        }
        // The label is shown only when isAllSerialData equals 1.
        mLiveTxt.setVisibility(childTab.isAllSerialData == 1 ? VISIBLE : GONE);
    }


    @Override
    public void onClick(View v) {
        if (v == mLlyCarParam) {
            openCarFilter();
        } else if (v == mBtSelectClose) {
            // If the chip already shows the reset label, the button opens the filter. Otherwise it
            // resets to that label with serialId 0 and reload true.
            if ("全部车型".equals(mTvCarName.getText())) {
                openCarFilter();
            } else {
                updateCarName(0, "全部车型", true);
            }
        }
    }

    private void openCarFilter() {
        // The result intent carries a JSON string under "key" with serialId and serialName. An
        // empty extra is ignored, and errors are only printed.
        Observable<Intent> inbtentObservable = NewsRouter.openCarModelForResult((Activity) getContext(), "key");
        if (inbtentObservable != null) {
            inbtentObservable.subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleIntent((Intent) o);
                }

                public void handleIntent(Intent data) throws Exception {
                    String carInfo = data.getStringExtra("key");
                    if (!StringUtils.isEmpty(carInfo)) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(carInfo).getAsJsonObject();
                        int serialId = jsonObject.get("serialId").getAsInt();
                        String carName = jsonObject.get("serialName").getAsString();
                        updateCarName(serialId, carName, true);
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleError((Throwable) o);
                }

                public void handleError(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
        // The analytics event is sent as soon as the filter opens, before any result arrives. It
        // is sent only when a model and a selected tab exist.
        if (tabModel != null && selectedTab != null) {
            String gn = tabModel.getCrgn(selectedTab);
            AnalyticsTracker.getInstance().setEvent("chexingshaixuan").param(gn).send();
        }
    }

    private void updateCarName(int serialId, String carName, boolean reload) {
        if (mLlyCarParam != null) {
            // An empty name hides the whole chip.
            mLlyCarParam.setVisibility((StringUtils.isEmpty(carName)) ? GONE : VISIBLE);
        }
        mTvCarName.setText(carName);
        // The reset label gets the normal icon. Any other name gets the close icon, which matches
        // the close button's reset action.
        if ("全部车型".equals(carName)) {
            mBtSelectClose.setImageResource(R.drawable.news_icon_nor_red_lite);
        } else {
            mBtSelectClose.setImageResource(R.drawable.news_icon_close_red_lite);
        }
        // The listener hears only reload requests whose serialId differs from the selected tab's.
        // Calls from onChosen pass false and never notify.
        if (selectedTab != null && selectedTab.serialId != serialId) {
            // Take a selected tab with serialId 0. Picking serial 42 notifies with (42, name).
            // Pressing close then resets to 0, which equals the tab's serialId, so no notification
            // follows.
            if (childTabListener != null && reload) {
                childTabListener.onLiveTextChanged(serialId, carName);

            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
