/*
 * Shows a paged list of sales consultants for one car serial inside a view pager, loading only
 * when the page first becomes visible. The serial id arrives through fragment arguments, and
 * initViews builds the adapter and presenter. The presenter then pushes data back through
 * showConsultants, appendConsultants, finishRefresh and showMessage. A loaded flag makes
 * presenter.start run once, whether the page is already visible at setup or becomes visible later.
 * Visibility changes and resume/pause time how long the page stays shown, and that time is
 * reported together with page views.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.SalesConsultant;
import com.drarono.autoeasy.module.cartype.contract.SalesConsultantsContract;
import com.drarono.autoeasy.module.cartype.adapter.SalesConsultantsAdapter;
import com.drarono.autoeasy.module.cartype.presenter.SalesConsultantsPresenter;
import com.drarono.autoeasy.module.cartype.data.source.SalesConsultantsRepository;
import com.drarono.autoeasy.tool.PresenterBinder;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class SalesConsultantsFragment extends BaseViewPagerFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView>, SalesConsultantsContract.View {

    public static final String KEY_SERIAL_ID = "key_serial_id";

    private SalesConsultantsContract.Presenter presenter;
    private SalesConsultantsAdapter adapter;
    private List<SalesConsultant> consultants;
    private String serialId;

    /**
     * Becomes true once start() has run, so the initial load happens only once per instance.
     */
    private boolean loaded;

    @BindView(R.id.pulllist_cartypesalesconsultantsfragment)
    EndLoadListView mPtrListView;

    /**
     * Time the page last became visible. For example, shown at 10,000 ms and hidden at 13,500 ms
     * reports a stay of 3,500 ms.
     */
    private long visibleStartTime = 0;

    public SalesConsultantsFragment() {
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((SalesConsultantsContract.Presenter) presenter);
    }

    /**
     * The serial id travels in arguments so that it survives fragment re-creation.
     */
    public static SalesConsultantsFragment newInstance(String serialId) {
        SalesConsultantsFragment fragment = new SalesConsultantsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SERIAL_ID, serialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.fragment_cartype_salesconsultants, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        serialId = getArgument(KEY_SERIAL_ID);
        mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // End loading starts off; finishRefresh turns it on according to the flag the presenter
        // passes.
        mPtrListView.setEndLoadEnable(false);
        mPtrListView.setOnRefreshListener(this);
        adapter = new SalesConsultantsAdapter(mActivity, serialId, null, 2);
        mPtrListView.setAdapter(adapter);

        // The presenter is built here and replaces any presenter set earlier through setPresenter.
        presenter = new SalesConsultantsPresenter(this, new SalesConsultantsRepository());
        presenter.setSerialId(serialId);
        // Covers the case where the page is already visible when the views are ready; later
        // visibility is handled by setUserVisibleHint.
        if (getUserVisibleHint() && !loaded) {
            presenter.start();
            loaded = true;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadMore();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void attachPresenter(SalesConsultantsContract.Presenter presenter) {
        this.presenter = PresenterBinder.checkNotNull(presenter);
    }

    @Override
    public void finishRefresh(final boolean loadEnable) {
        // Completion waits 200 ms, and the null check skips it if unbind has cleared the list view
        // in the meantime.
        mPtrListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPtrListView != null) {
                    mPtrListView.onRefreshComplete();
                    mPtrListView.setEndLoadEnable(loadEnable);
                }
            }
        }, 200);
    }

    @Override
    public void showConsultants(List<SalesConsultant> consultants) {
        adapter.setList(consultants);
    }

    @Override
    public void appendConsultants(List<SalesConsultant> consultants) {
        adapter.updateMoreDataList(consultants);
    }

    @Override
    public void showMessage() {
        ResourceUtils.showTip(mPtrListView.getRefreshableView(), ResourceUtils.getString(R.string.msg_no_more_data));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null adapter means initViews has run and the presenter exists; a hint that arrives
        // earlier is left for initViews to handle.
        if (isVisibleToUser && !loaded && adapter != null) {
            presenter.start();
            loaded = true;
        }
        // Timing starts only after loading has begun: becoming visible restarts the clock, and
        // becoming hidden reports the elapsed time.
        if (loaded) {
            if (isVisibleToUser) {
                visibleStartTime = System.currentTimeMillis();
            } else {
                trackStayDuration(System.currentTimeMillis() - visibleStartTime);
            }
        }

        if (isVisibleToUser && adapter != null) {
            // A page view is recorded only when the adapter already holds rows.
            if (adapter.getCount() > 0) {
                trackPageView();
            }
        }

    }

    /**
     * Stores the list for getConsultants and notifies the presenter if it exists; before initViews
     * the list is only kept.
     */
    public void cacheConsultants(List<SalesConsultant> consultants) {
        this.consultants = consultants;

        if (presenter != null) {
            presenter.onConsultantsCached();
        }
    }

    @Override
    public List<SalesConsultant> getConsultants() {
        return consultants;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible page restarts the clock, so hidden pager pages are not timed.
        if (getUserVisibleHint()) {
            visibleStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the stay only for the visible page, pairing with the start time set in onResume.
        if (getUserVisibleHint()) {
            trackStayDuration(System.currentTimeMillis() - visibleStartTime);
        }
    }

    @Override
    public void trackPageView() {
        Analytics3.Track.onPageShow(serialId, 2);
    }

    @Override
    public void trackStayDuration(long duration) {
        Analytics3.Track.onPageStay(duration, serialId);
    }
}
