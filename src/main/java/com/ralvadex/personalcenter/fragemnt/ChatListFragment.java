/*
 * Shows a fixed list of chat groups taken from a ChatInfo argument, and fades the title of the
 * parent ChatListActivity as the list scrolls. onActivityCreated reads the arguments before
 * setupList, because setupList hands chatInfo.groupInfoList to the adapter and the scroll handling
 * uses user and scrollThreshold. On each scroll, computeScrollOffset rebuilds the pixel distance
 * from the list top using item heights cached in itemHeights, and updateTitleAlpha maps that
 * distance to an alpha. The lifecycle overrides wrap their super calls in NBS session tracking.
 */
package com.ralvadex.personalcenter.fragemnt;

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

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.ChatListActivity;
import com.ralvadex.personalcenter.adapter.ChatListAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.ChatInfo;
import com.ralvadex.personalcenter.widgets.FixedLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.viewmodel.user.model.User;

@NBSInstrumented
public class ChatListFragment extends BasePersonCenterFragment {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rv_comm_fragment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    BPRefreshLayout mBPRefreshLayout;
    private ChatListAdapter adapter;
    private User user;
    private ChatInfo chatInfo;
    private LinearLayoutManager layoutManager;
    /**
     * Scroll distance in pixels at which the title reaches full opacity. It is set from 44dp in
     * readArguments.
     */
    private int scrollThreshold;


    /**
     * Both objects travel as Serializable arguments so they survive fragment recreation. The keys
     * "model" and "modelinfo" must match readArguments.
     */
    public static Fragment newInstance(ChatInfo model, User userInfo) {
        ChatListFragment chatFragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        args.putSerializable("modelinfo", userInfo);
        chatFragment.setArguments(args);
        return chatFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end calls bracket inflation so the monitoring agent can time it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChatListFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_comm_fragment_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChatListFragment");
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: setupList dereferences chatInfo, so newInstance must have supplied a
        // non-null model before this runs.
        readArguments();
        setupList();
    }

    private void readArguments() {
        if (getArguments() != null) {
            chatInfo = (ChatInfo) getArguments().getSerializable("model");
            user = (User) getArguments().getSerializable("modelinfo");
        }
        // dp2px scales 44dp to pixels for the device density, so the fade distance is the same
        // physical length on every screen.
        scrollThreshold = DensityUtils.dp2px(44.0F);
    }

    private void setupList() {
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        // Pull to refresh is turned off, because the list comes entirely from the argument and is
        // never reloaded.
        mBPRefreshLayout.setEnableRefresh(false);
        mBPRefreshLayout.setEnableRefresh(false);

        adapter = new ChatListAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setChatInfoList(chatInfo.groupInfoList);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is recomputed from the layout on every callback rather than summed
                // from dy.
                int k = computeScrollOffset();
                updateTitleAlpha(k);
            }
        });
    }

    /**
     * Example with scrollThreshold 132: an offset of 200 gives alpha 1, an offset of 3 gives 0,
     * and an offset of 66 gives 66 / 132 = 0.5.
     */
    private void updateTitleAlpha(int k) {
        // With no user argument, the title alpha is never changed.
        if (user == null) {
            return;
        }
        // The cast assumes the host is a ChatListActivity. Any exception, such as a failed cast,
        // is caught and printed so that scrolling carries on.
        try {
            if (k > scrollThreshold) {
                ((ChatListActivity) getParentActivity()).setTitleAlpha(1f);
            } else if (k < 5) {
                ((ChatListActivity) getParentActivity()).setTitleAlpha(0f);
            } else {
                ((ChatListActivity) getParentActivity()).setTitleAlpha(k * 1.00f / scrollThreshold);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the heights of all items above the first visible one, plus how far that item's top
     * has slid off screen. Example: if items 0 and 1 are cached at 100 and 120px and item 2 is
     * first with top -30, the result is 100 + 120 + 30 = 250.
     */
    private int computeScrollOffset() {

        //得到RecyclerView中最上方的View的位置（也就是第一个View的位置）
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.getChildAt(0);
        // An empty list has no child at index 0, so the offset is 0, which makes the title
        // transparent.
        if (firstVisibleChildView == null) {
            return 0;
        }
        //得到当前第一个View的高度
        int itemHeight = firstVisibleChildView.getHeight();
        // getTop is zero or negative for a partly hidden first item, so negating it gives the
        // hidden height.
        int position1TopOffset = -firstVisibleChildView.getTop();
        //保存各个位置的高度
        itemHeights.put(position, itemHeight);
        //累加之前各个位置的高度
        for (int i = 0; i < position; ++i) {
            // SparseIntArray.get returns 0 for positions never cached, so items skipped past
            // without becoming first add nothing.
            position1TopOffset += itemHeights.get(i);
        }
        return position1TopOffset;
    }

    /**
     * The cache fills as items reach the top, and an entry is overwritten if an item's height
     * changes.
     */
    private SparseIntArray itemHeights = new SparseIntArray();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create-end mark follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    @Override
    public void onPause() {
        // Each lifecycle override reports the fragment name to the NBS session around the super
        // call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChatListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.ChatListFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChatListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ChatListFragment");
    }
}
