/*
 * Builds the prebuilt list views for the featured community list: one BigDataReconmondForumsView,
 * plus three vote item views that are each paired with a ForumItemPresenter. The fragment creates
 * this object on a background thread before it asks its presenter to load data. Later, the first
 * recommendation row that needs a new view takes the prebuilt one from here. The stored context
 * and click listener let a replacement view be built with the same wiring once the prebuilt view
 * has been taken.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.content.Context;
import android.util.Log;

import com.drarono.autoeasy.module.cheyou.cheyoutab.BigDataReconmondForumsView;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存数据View
 */
public class CheyouFeaturedCacheView {
    /**
     * context and clickListener are reused by getCacheBigDataReconmondForumsView to build a
     * replacement view after the prebuilt one is gone.
     */
    Context context;
    BigDataReconmondForumsView.ForumActionListener clickListener;
    BottomInputView bottomInputView;
    CallBacackAvailableListener callBacackAvailableListener;
    ForumItemBaseMVP.ForumItemEventStatistics statistics;

    private BigDataReconmondForumsView mCacheBigDataReconmondForumsView;
    /**
     * Three vote item views, each already holding its presenter; the constructor sizes the list to
     * its fixed count of three.
     */
    private List<ForumItemBaseWithVote> mVoteViews;

    public CheyouFeaturedCacheView(Context context,
                                   BigDataReconmondForumsView.ForumActionListener clickListener,
                                   BottomInputView bottomInputView,
                                   CallBacackAvailableListener callBacackAvailableListener,
                                   ForumItemBaseMVP.ForumItemEventStatistics statistics) {
        this.context = context;
        this.clickListener = clickListener;
        this.bottomInputView = bottomInputView;
        this.callBacackAvailableListener = callBacackAvailableListener;
        this.statistics = statistics;

        // 大数据推荐
        mCacheBigDataReconmondForumsView = new BigDataReconmondForumsView(context, clickListener);

        // 带投票缓存
        mVoteViews = new ArrayList<>(3);
        // Each presenter is created right after its view, the same way the fragment's adapter
        // builds its rows, which later read it back through getPresenter().
        for (int i = 0; i < 3; i++) {
            ForumItemBaseWithVote forumItemBaseWithVote = new ForumItemBaseWithVote(context, callBacackAvailableListener, statistics);
            new ForumItemPresenter(forumItemBaseWithVote, 33);
            mVoteViews.add(forumItemBaseWithVote);
        }
    }


    /**
     * Hands out the prebuilt view only once. The field is cleared so no second row can get the
     * same instance. Every later call logs a warning and builds a new view.
     */
    public BigDataReconmondForumsView getCacheBigDataReconmondForumsView() {
        BigDataReconmondForumsView longView;
        if (mCacheBigDataReconmondForumsView == null) {
            Log.w("CheyouFeaturedCacheView", "errorCalled");
            longView = new BigDataReconmondForumsView(context, clickListener);
        } else {
            longView = mCacheBigDataReconmondForumsView;
            mCacheBigDataReconmondForumsView = null;
        }
        return longView;
    }


}
