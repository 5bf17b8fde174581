/*
 * Builds the hidden-until-loaded box of related articles and a super-evaluation card for one car
 * series. Callers create it, call initView, attach getRootView to the parent, then call initData.
 * initData loads the read history and fires two independent requests, and either response may
 * arrive first and fill mArticlesView. Read state comes from the favourites/history database and
 * marks each article row. The VisibilityLinearLayout calls back into embedStatisticsForExposure to
 * log exposure, and the "more" link asks the host activity to switch tabs.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.model.SuperEvaluationModel;
import com.drarono.autoeasy.module.cartype.fragment.BrandTypeNewFragment;
import com.drarono.autoeasy.module.news.view.itemview.SerialRelativeArticleNormalView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.dao.FavStateDbManager;
import com.drarono.ycbaselib.datebase.dao.FavStateDbManager.FavStateItem;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class SerialRelativeArticlesViewWrapper implements View.OnClickListener, VisibilityLinearLayout.IEmbedStatisticsForExposure {
    /**
     * Package-visible rather than private so the companion binding class can assign these views
     * directly when initView binds the layout.
     */
    @BindView(R.id.ll_page_content)
    VisibilityLinearLayout mRootCoreView;
    @BindView(R.id.tv_more_fragment)
    TextView mMoreView;
    @BindView(R.id.home_page_item_content_layout)
    ViewGroup mArticlesView;

    /**
     * Inflated without attaching to mParentView, so nothing appears until the caller adds
     * getRootView() itself.
     */
    private View mRootView;
    private Activity mActivity;
    private ViewGroup mParentView;
    private List<HeadNews> mData;
    private String mSerialId;

    /**
     * Starts as an empty set so isRead always has something to query; initData swaps in the
     * database set only when that set is non-empty.
     */
    HashSet<FavStateItem> mHistoryModels = new HashSet<>();


    public SerialRelativeArticlesViewWrapper(Activity activity, ViewGroup parentView,String serialID) {
        this.mActivity = activity;
        this.mParentView = parentView;
        this.mSerialId=serialID;
    }

    public static SerialRelativeArticlesViewWrapper newInstance(Activity activity, ViewGroup parentView,String serialID) {
        return new SerialRelativeArticlesViewWrapper(activity, parentView,serialID);
    }

    /**
     * Must run before initData, because both network callbacks write into the bound views. The box
     * starts GONE and stays hidden unless a response brings data.
     */
    public void initView() {
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.module_carmodels_items_box_layout, mParentView, false);
        ButterKnife.bind(this, mRootView);
        mRootCoreView.setVisibility(View.GONE);
        mRootCoreView.setEmbedStatisticsForExposure(this);
        mMoreView.setOnClickListener(this);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * The history snapshot is taken once, before the requests, so rows added later are judged
     * against that snapshot.
     */
    public void initData() {
        HashSet<FavStateItem> historyModels = FavStateDbManager.getInstance().getAllItems();
        if (!CollectionUtils.isEmpty(historyModels)) {
            mHistoryModels = historyModels;
        }
        NewsController.getSerialRelativeArticles(mSerialId, new NetCallback<NewsController.HeaNewsModle>() {
            @Override
            public void onSuccess(NewsController.HeaNewsModle response) {
                super.onSuccess(response);
                // A null or empty list leaves the box as it was; it may still become visible
                // through the evaluation response.
                if (response != null && !CollectionUtils.isEmpty(response.list)) {
                    setData(response.list);
                }
            }

        });
        //超级评测
        SerialController.getSuperEvaluation(mSerialId, new NetErrorCallback<SuperEvaluationModel>() {
            @Override
            public void onSuccess(SuperEvaluationModel response) {
                // A CarId of zero or less counts as no evaluation, and the box is left unchanged.
                if (response != null && response.CarId > 0) {
                    setData(response);
                }
            }

        });

    }


    /**
     * Filters the response list in place and then appends one row per remaining item. The response
     * list must therefore be mutable.
     */
    private void setData(List<HeadNews> headNewsList) {
        if (!CollectionUtils.isEmpty(headNewsList)) {
            //头条去除空的Item
            Iterator<HeadNews> iterator = headNewsList.iterator();
            // Iterator removal drops nulls during the walk without a
            // ConcurrentModificationException. For example, [a, null, b] becomes [a, b].
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
            //去除后还有数据
            if (!CollectionUtils.isEmpty(headNewsList)) {
                mData = headNewsList;
                mRootCoreView.setVisibility(View.VISIBLE);
                mRootCoreView.setHasData(true);
                // Rows are appended after existing children, and the index passed to each row is
                // its position in the filtered list. After [a, null, b], a gets index 0 and b gets
                // index 1.
                int size = mData.size();
                for (int i = 0; i < size; i++) {
                    SerialRelativeArticleNormalView itemView = new SerialRelativeArticleNormalView(mActivity);
                    mArticlesView.addView(itemView);
                    HeadNews headNews = headNewsList.get(i);
                    itemView.setData(headNews, i, isRead(headNews.getNewsId(), headNews.getType()));
                }
            }
        }
    }

    /**
     * Inserted at child index 0, so the evaluation card sits above the article rows whichever
     * response arrives first.
     */
    private void setData(SuperEvaluationModel superEvaluationModel) {
        if (superEvaluationModel != null) {
            mRootCoreView.setVisibility(View.VISIBLE);
            SuperEvaluationWrapper superEvaluationWrapper = SuperEvaluationWrapper.newInstance(mActivity, mArticlesView);
            superEvaluationWrapper.initView();
            mArticlesView.addView(superEvaluationWrapper.getRootView(), 0);
            superEvaluationWrapper.initData(superEvaluationModel);
        }
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        switch (view.getId()) {
            case R.id.tv_more_fragment:
                // Acts only when the host activity implements the tab listener; it selects tab
                // index 4, and other hosts ignore the click.
                if (mActivity instanceof BrandTypeNewFragment.OnTabSelectListener) {
                    ((BrandTypeNewFragment.OnTabSelectListener) mActivity).onTabSelected(4);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void embedStatisticsForExposure() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("carmodelid", mSerialId);
        AnalyticsTracker.trackEvent("car_models_summary_news", map);
    }

    /**
     * An empty id or type never counts as read. Otherwise a new FavStateItem is built and looked
     * up, so the match depends on FavStateItem's equals and hashCode.
     */
    private boolean isRead(String newsId, String type) {
        if (TextUtils.isEmpty(newsId) || TextUtils.isEmpty(type)) {
            return false;
        }
        FavStateItem historyItem = new FavStateItem(newsId, type);
        return mHistoryModels.contains(historyItem);
    }
}
