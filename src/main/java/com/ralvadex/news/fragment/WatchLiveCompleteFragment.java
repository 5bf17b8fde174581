/*
 * Shows the end-of-live screen for a finished broadcast and sends an analytics event when it does.
 * newInstance passes the live id and status to a constructor that writes the request parameters
 * into the inherited mapData and sets the page title. It also stores the whole LiveModel as a
 * serializable argument. When the activity is created, the model is read back from the arguments,
 * handed to LiveCompleteView, and the end event is tracked. If no model is present, nothing is
 * bound or tracked.
 */
package com.ralvadex.news.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.widget.live.LiveCompleteView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WatchLiveCompleteFragment extends BaseNewsFragment {

    private LiveModel liveModel;

    /**
     * Injected by the inherited inflateAndBind call in onCreateView, so it is set before
     * onActivityCreated uses it.
     */
    @BindView(R.id.mLiewCompleteView)
    LiveCompleteView mLiewCompleteView;

    public WatchLiveCompleteFragment() {
    }

    @SuppressLint("ValidFragment")
    public WatchLiveCompleteFragment(String pid, int status) {
        // These parameters go into the inherited mapData. The status is stored under com_ratio.
        mapData.put("dtype", "live");
        mapData.put("pid", pid);
        mapData.put("com_ratio", status);
        setPtitle("shupingzhibojianye");
    }

    public static Fragment newInstance(LiveModel model) {
        // The live id is turned into a string by concatenation, so an id of 42 becomes "42".
        Fragment fragment = new WatchLiveCompleteFragment("" + model.liveid, model.status);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateAndBind(R.layout.news_fragment_live_complete, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must be loaded before binding, because bindData only acts when liveModel
        // is non-null.
        loadArguments();
        bindData();
    }

    private void bindData() {
        // A missing model skips both the view update and the analytics event.
        if (liveModel != null) {
            mLiewCompleteView.setDataToView(liveModel);
            trackEndEvent();
        }

    }

    private void loadArguments() {
        if (getArguments() != null) {
            liveModel = (LiveModel) getArguments().getSerializable("model");
        }
    }

    /**
     * 直播结束统计
     */
    public void trackEndEvent() {
        // Uses an empty serial id when no model has been loaded.
        AnalyticsTracker.getInstance().setEventName("shupingzhibojieshu")
                .setSerialId(liveModel != null ? liveModel.serialId : "")
                .setDataType("live")
                .send();
    }


}
