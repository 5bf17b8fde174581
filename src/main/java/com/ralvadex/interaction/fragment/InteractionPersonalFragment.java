/*
 * Shows a user's videos in a two-column grid, loaded a page at a time, with an overlay for the
 * loading, empty and error states, and reports which items are visible. onViewCreated builds the
 * overlay, the refresh layout and the grid, then asks VideoListPresenter for the first page with
 * mode 101. The presenter answers through onDataLoaded or onLoadError, which use the mode to
 * decide between clearing and appending and pass a mode to showLoadingState for the overlay. A
 * stopped scroll, becoming visible to the user and the first page arriving all call
 * preloadVisibleItems, which hands the visible range to VideoStatistics. The loading field is set
 * in onViewCreated and nulled in onDestroyView, and refreshForUser and showLoadingState return
 * early while it is null.
 */
package com.ralvadex.interaction.fragment;

import presenter.VideoListContract;
import presenter.VideoListPresenter;
import videolist.VideoStatistics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.InteractionPersonalAdapter;
import com.ralvadex.interaction.base.InteractionFragment;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.SelfVideoDel;
import com.ralvadex.interaction.record.RecordActivity;
import com.ralvadex.interaction.widget.RecycleViewSpacesItemDecoration;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class InteractionPersonalFragment extends InteractionFragment<VideoListPresenter> implements VideoListContract.ListDataCallback, OnLoadmoreListener
{
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rl_id)
    RecyclerView mRecyleview;
    @BindView(R.id.bp_refresh)
    BPRefreshLayout mYcRefreshLayout;
    @BindView(R.id.interaction_person_loading_view)
    NestedScrollView loadingView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, where unbinding
     * nulls the three view fields.
     */
    Unbinder unbinder3;
    /**
     * Comes from the arguments and is replaced by refreshForUser; every load request uses it, and
     * showLoadingState mode 3 parses it as an int, so it must hold numeric text by then.
     */
    private String userId;
    private String secondParam;
    /**
     * Non-null only between onViewCreated and onDestroyView, so other methods use it as a check
     * that the view exists.
     */
    private Loading loading;
    private InteractionPersonalAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Last value given to setUserVisibleHint; onDataLoaded runs its statistics pass after the
     * first page only while this is true.
     */
    private boolean visibleToUser = false;
    public NBSTraceUnit _nbs_trace;

    /**
     * The user id goes into the arguments Bundle rather than a field, so onCreate can read it back
     * when the framework re-creates the fragment.
     */
    public static InteractionPersonalFragment newInstance(String userId)
    {
        InteractionPersonalFragment fragment = new InteractionPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The NBS tracing calls in this and the other lifecycle methods bracket the super call,
        // one before it and one after.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Arguments are null if the fragment was built without newInstance; userId then stays
        // null.
        if (getArguments() != null)
        {
            userId = getArguments().getString(ARG_USER_ID);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.interaction.fragment.InteractionPersonalFragment", container);
        View view = inflater.inflate(R.layout.interaction_personal_fragment, container, false);
        unbinder3 = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.interaction.fragment.InteractionPersonalFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        EventBus.O000000o().O000000o(this);
        // Order matters: setupRecyclerView calls loading.setStatus and starts the first load, so
        // the overlay must already exist.
        setupLoading();
        setupRefreshLayout();
        setupRecyclerView();
    }

    /**
     * Reloads the first page with mode 1 for another user. It does nothing before the view exists
     * or after it is destroyed. Load-more is turned back on because showLoadingState mode 3 may
     * have turned it off. Both branches send the same request; the spinner appears only when the
     * grid is empty, so any list already shown stays visible while it reloads.
     */
    public void refreshForUser(String userId)
    {
        if (loading == null)
        {
            return;
        }
        this.userId = userId;
        this.mYcRefreshLayout.setEnableLoadmore(true);
        if (adapter.getVideoCount() > 0)
        {
            presenter.loadVideos(userId, 1);
        }
        else
        {
            loading.setStatus(Loading.Status.START);
            presenter.loadVideos(userId, 1);
        }
    }

    private void setupRefreshLayout()
    {
        mYcRefreshLayout.init();
        // Pull-to-refresh is off, so loading more at the bottom is the only gesture this layout
        // reacts to.
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    private void setupLoading()
    {
        loading = Loading.create(getParentActivity(), this.loadingView);
        loading.setLoadingListener(new Loading.ReloadListener()
        {
            @Override
            public void reload(Loading.Status status)
            {
                // The EMPTY action acts only while the fragment has a parent activity; afterwards
                // the empty state is shown again with its action label.
                if (status == Loading.Status.EMPTY)
                {
                    if (getParentActivity() != null)
                    {
                        RecordActivity.O000000o(getParentActivity(), 0);
                        loading.setStatus(Loading.Status.EMPTY, "", "去发布");
                    }
                }
                else if (status == Loading.Status.ERROR)
                {
                    // Retrying on ERROR shows the spinner and reloads the first page with mode 1;
                    // it does nothing before setup or after the view is destroyed.
                    if (presenter == null || loading == null) return;
                    loading.setStatus(Loading.Status.START);
                    presenter.loadVideos(userId, 1);
                }
            }
        });
    }

    private void setupRecyclerView()
    {
        // The presenter is created here, so it is null until onViewCreated; onLoadmore and the
        // retry listener check for that.
        presenter = new VideoListPresenter(this);
        adapter = new InteractionPersonalAdapter(getParentActivity(), userId);
        layoutManager = new GridLayoutManager(getParentActivity(), 2);
        layoutManager.O00000Oo(GridLayoutManager.VERTICAL);
        mRecyleview.setLayoutManager(layoutManager);
        // Spacing is given in dp and converted to pixels, so it scales with screen density.
        RecycleViewSpacesItemDecoration spacesItemDecoration = new RecycleViewSpacesItemDecoration(ResourceUtils.dp2px(15f), ResourceUtils.dp2px(15f), ResourceUtils.dp2px(20f));
        mRecyleview.addItemDecoration(spacesItemDecoration);
        mRecyleview.setAdapter(adapter);
        loading.setStatus(Loading.Status.START);
        // Mode 101 marks the first load: onDataLoaded clears the list for it and, if the fragment
        // is visible, runs a statistics pass afterwards.
        presenter.loadVideos(userId, 101);
        mRecyleview.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting only when scrolling comes to rest sends one report per stop rather
                // than one for each frame of the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    preloadVisibleItems();
                }
            }
        });
    }

    /**
     * Passes the whole video list together with the first and last visible positions;
     * VideoStatistics gets the visible part from the range. Does nothing before the grid is set
     * up, which matters because setUserVisibleHint can call it before the view exists.
     */
    public void preloadVisibleItems()
    {
        if (layoutManager == null || adapter == null) return;
        int[] positions = findVisiblePositions(layoutManager);
        if (positions != null && adapter != null && adapter.getVideos() != null)
        {
            final List<VideoData> visibleVideos = adapter.getVideos();
            final int firstVisible = positions[0];
            final int lastVisible = positions[1];
            if (visibleVideos != null && visibleVideos.size() > 0)
            {
                VideoStatistics.handleVisibleVideos(visibleVideos, firstVisible, 0 + lastVisible,userId);
            }
        }
    }

    /**
     * Returns a two-element array holding the first and last positions read from the layout
     * manager, or null when the layout manager or adapter is missing.
     */
    private int[] findVisiblePositions(@Nullable GridLayoutManager layoutManager)
    {
        int[] firstVisibleInList = null;
        if (layoutManager != null && adapter != null)
        {
            firstVisibleInList = new int[2];
            int firstCompletelyVisibleItemPosition = layoutManager.O0000oO();
            int lastCompletelyVisibleItemPosition = layoutManager.O0000oOo();
            firstVisibleInList[0] = firstCompletelyVisibleItemPosition;
            firstVisibleInList[1] = lastCompletelyVisibleItemPosition;
        }
        return firstVisibleInList;
    }


    /**
     * Runs on the main thread because it changes the adapter. For example, if the event carries
     * position 5 while the adapter holds 5 videos, 5 <= 5 and the event is ignored. A video is
     * removed only when the item at that position belongs to the current user and its id equals
     * the event's id, so a stale position that now points at another video is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(SelfVideoDel selfVideoDel)
    {
        int mVideoPos = selfVideoDel.mVideoPos;
        long mVideoId = selfVideoDel.mVideoId;
        if (adapter == null || adapter.getVideos() == null || adapter.getVideos().size() <= mVideoPos)
            return;
        VideoData mVideoData = (VideoData) adapter.getVideos().get(mVideoPos);
        if (mVideoData != null && ActivityStarter.isCurrentUser(mVideoData.getUserId()))
        {
            if (mVideoData.getId() == mVideoId)
            {
                adapter.removeVideo(mVideoPos);
            }
        }
        // This runs whether or not anything was removed, so an empty list always ends in the mode
        // 3 empty state.
        if (adapter.getVideoCount() == 0)
        {
            showLoadingState(3);
        }
    }

    /**
     * Mode 1 hides the overlay, mode 2 shows the error state and mode 3 clears the list and shows
     * the empty state; any other value changes nothing.
     */
    public void showLoadingState(int mode)
    {
        if (loading == null) return;
        if (mode == 1)
            loading.setStatus(Loading.Status.SUCCESS);
        else if (mode == 2)
        {
            // A failure while videos are already shown keeps the list; the error overlay appears
            // only when there is nothing to show.
            if (adapter.getVideoCount() <= 0)
                loading.setStatus(Loading.Status.ERROR);
        }
        else if (mode == 3)
        {
            // Load-more stays off until refreshForUser turns it on again.
            mYcRefreshLayout.setEnableLoadmore(false);
            // The user's own list gets the empty state with an action label; anyone else's gets a
            // message with no action. Integer.parseInt throws NumberFormatException if userId is
            // null or not numeric.
            if (ActivityStarter.isCurrentUser(Integer.parseInt(userId)))
            {
                if (adapter != null)
                {
                    adapter.clearVideos();
                    adapter.notifyDataSetChanged();
                }
                loading.setStatus(Loading.Status.EMPTY, "", "去发布");
            }
            else
            {
                if (adapter != null)
                {
                    adapter.clearVideos();
                    adapter.notifyDataSetChanged();
                }
                loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
            }
        }
    }

    /**
     * Reloads the first page without touching the overlay; the presenter exists only after
     * onViewCreated.
     */
    public void reloadData()
    {
        presenter.loadVideos(userId, 1);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.O000000o().O00000o0(this);
        unbinder3.unbind();
        // Once this is null, refreshForUser and showLoadingState return at once, so late presenter
        // callbacks leave the overlay alone.
        loading = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Stored before the checks below so that a first page arriving later knows whether to run
        // the statistics pass.
        visibleToUser = isVisibleToUser;

        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
            preloadVisibleItems();
    }

    /**
     * Stops the load-more animation and hides the overlay first. Modes 1 and 101 replace the list;
     * any other mode appends to it.
     */
    @Override
    public void onDataLoaded(Object data, int requestCode, int mode)
    {
        // Unchecked cast: the presenter must deliver a non-null List of VideoData, or the size
        // check below throws.
        List<VideoData> list = (List<VideoData>) data;
        mYcRefreshLayout.finishLoadmore();
        showLoadingState(1);
        if (mode == 1 || mode == 101)
            adapter.clearVideos();
        // A page shorter than PAGE_SIZE is treated as the last page, and load-more is marked
        // finished; a full page leaves load-more open for the next request.
        if (list.size() < VideoListPresenter.PAGE_SIZE)
        {
            //数据全部加载完成
            adapter.addVideos(list);
            mYcRefreshLayout.setLoadmoreFinished(true);
        }
        else
        {
            adapter.addVideos(list);
            mYcRefreshLayout.setLoadmoreFinished(false);
        }

        //首次加载列表时也检测可见项
        if (mode == 101 && visibleToUser && null != mRecyleview)
            mRecyleview.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // postDelayed with 0 runs this on a later turn of the main thread's message
                    // queue, after onDataLoaded returns, so positions are read once the new items
                    // have had a chance to be laid out.
                    preloadVisibleItems();
                }
            }, 0);
    }

    @Override
    public void onLoadError(int mode)
    {
        // Mode 2 shows the error overlay only if the grid is empty, mode 3 shows the empty state,
        // and any other mode just hides the overlay and leaves the list as it was.
        ActivityStarter.handleLoadError();
        if (mode == 2)
        {
            showLoadingState(2);
        }
        else if (mode == 3)
        {
            showLoadingState(3);
        }
        else
        {
            showLoadingState(1);
        }
    }

    @Override
    public void onRefreshComplete()
    {
        if (mYcRefreshLayout != null)
            mYcRefreshLayout.finishRefresh();
    }

    @Override
    public boolean isFragmentAdded()
    {
        // Lets the presenter check that the fragment is attached before it delivers results.
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout)
    {
        // When offline, no request is sent: the load-more animation stops, the overlay is hidden
        // and a toast is shown.
        if (!NetworkUtils.isNetworkAvailable())
        {
            mYcRefreshLayout.finishLoadmore();
            if (loading != null)
                loading.setStatus(Loading.Status.SUCCESS);
            ToastUtils.show(com.ralvadex.libinteraction_qa.R.string.interaction_no_netconnect);
            return;
        }
        if (presenter != null)
            presenter.loadMoreVideos(userId);
    }

    @Override
    public void onPause()
    {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.interaction.fragment.InteractionPersonalFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.interaction.fragment.InteractionPersonalFragment");
    }

    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.interaction.fragment.InteractionPersonalFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.interaction.fragment.InteractionPersonalFragment");
    }
}
