/*
 * Shows a chat group list passed in through arguments and fades the host activity's title in as
 * the list scrolls. Arguments are read in onActivityCreated before the views are set up, because
 * initViews hands chatInfo's group list to the adapter. On each scroll step the scroll distance is
 * estimated from cached row heights and mapped to a title alpha between 0 and 1.
 */
package com.ralvadex.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.ChatListActivity;
import com.ralvadex.news.adapter.ChatListAdapter;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.ChatInfo;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ChatListFragment extends BaseNewsFragment {
    public NBSTraceUnit nbsTraceUnit;
    @BindView(R2.id.chatlist_rv_deatils_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.chatlist_sd_container_smart)
    BPRefreshLayout mBPRefreshLayout;
    private ChatListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Row height keyed by adapter position, filled in as each row becomes the first visible one;
     * rows never seen read as 0.
     */
    private SparseIntArray heightCache = new SparseIntArray();
    /**
     * 44dp in pixels: the scroll distance at which the title becomes fully opaque.
     */
    private int thresholdPx;
    private ChatInfo chatInfo;
    private UserInfo userInfo;


    /**
     * The two objects are stored as Serializable under "model" and "modelinfo" and read back in
     * initArguments.
     */
    public static Fragment newInstance(ChatInfo groupInfo,UserInfo userInfo) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", groupInfo);
        args.putSerializable("modelinfo", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.ChatListFragment",
                container);
        View view = inflateAndBind(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.ChatListFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments have to be read before initViews, which uses chatInfo.
        initArguments();
        initViews();
    }

    private void initArguments() {
        if (getArguments() != null) {
            chatInfo = (ChatInfo) getArguments().getSerializable("model");
            userInfo = (UserInfo) getArguments().getSerializable("modelinfo");
        }
        thresholdPx = DensityUtils2.dp2px(44.0F);
    }


    private void initViews() {
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setEnableRefresh(false);
        mBPRefreshLayout.setEnableRefresh(false);
        adapter = new ChatListAdapter();
        mRecyclerView.setAdapter(adapter);
        // Expects a non-null chatInfo, so the fragment has to be created with the "model"
        // argument.
        adapter.setChatList(chatInfo.groupInfoList);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Alpha is recomputed on every scroll step; the idle-state callback does nothing.
                int scrollOffset = computeScrollOffset();
                updateToolbarAlpha(scrollOffset);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * Does nothing without userInfo. With thresholdPx 132, an offset of 200 gives alpha 1, 3 gives
     * 0 and 66 gives 0.5. The cast needs a ChatListActivity host; any exception is printed and the
     * alpha stays unchanged.
     */
    private void updateToolbarAlpha(int scrollOffset) {
        if (userInfo == null) {
            return;
        }
        try {
            if (scrollOffset > thresholdPx) {
                ((ChatListActivity) getParentActivity()).setTitleAlpha(1);
            } else if (scrollOffset < 5) {
                ((ChatListActivity) getParentActivity()).setTitleAlpha(0);
            } else {
                ((ChatListActivity) getParentActivity()).setTitleAlpha(scrollOffset * 1.0f / thresholdPx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sums the cached heights of the rows above the first visible one to get the scroll distance.
    private int computeScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // getChildAt(0) is the first laid-out child, taken as the first visible row.
        View view = layoutManager.getChildAt(0);
        if (view == null) {
            return 0;
        }
        int top = -view.getTop();
        // The first visible row's height is cached on each pass, so later offsets can add it once
        // that row has scrolled above the top.
        heightCache.put(firstVisibleItemPosition, view.getHeight());
        // Example: cached heights 100 and 120 for rows 0 and 1, and a first visible row 2 with top
        // -30, give 30 + 100 + 120 = 250.
        for (int i = 0; i < firstVisibleItemPosition; i++) {
            top += heightCache.get(i);
        }
        return top;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Trace calls wrap the base onCreate, and onPause, onResume and onStart follow the same
        // pattern.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.news.fragment.ChatListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.ChatListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.ChatListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.ChatListFragment");
    }
}
