/*
 * Shows a pull-to-refresh list of users in sorted sections, with a side letter index that jumps
 * the list and flashes the touched letter in a centred toast. onViewCreated wires the list,
 * adapter, letter index and scroll listener, then starts a refresh at once. A pull-down requests
 * the user list through WemediaController, and MediainfoCallback sorts the result, fills the
 * adapter and the letter index, and attaches the adapter to the list on its first success. Tapping
 * a row opens that user's personal center, and updateFollowState patches one user's follow state
 * and fan count in place.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.WemediaController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.news.adapter.UserListAdapter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.UserMsgComparator;
import com.drarono.autoeasy.widget.LetterListView;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Collections;

/**
 * The fragment itself is the item-click, refresh and letter-change listener, so onViewCreated
 * registers this for all three.
 */
@NBSInstrumented
public class WemediaDraronoFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>, LetterListView.OnTouchingLetterChangedListener {

    /**
     * Built in onViewCreated but attached to the list only by the first non-empty load in
     * MediainfoCallback, so until then the list shows no rows.
     */
    UserListAdapter adapter;
    private final static String TAG = WemediaDraronoFragment.class.getSimpleName();
    private final static int FIRST_PAGE = 1;
    PullToRefreshPinnedHeaderListView refreshListView;
    LetterListView letterListView;
    /**
     * letterTextView and letterToast are created together on the first letter touch, and
     * letterTextView being null is the only check for both.
     */
    private TextView letterTextView;
    private Toast letterToast;

    /**
     * An empty Bundle is attached so getArguments returns a Bundle rather than null.
     */
    public static WemediaDraronoFragment newInstance(){
        Bundle bundle = new Bundle();
        WemediaDraronoFragment ycfragment = new WemediaDraronoFragment();
        ycfragment.setArguments(bundle);
        return ycfragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_wemedia_drarono, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshListView = view.findViewById(R.id.pull_refresh_list);
        // Only pull-from-start is enabled, so onPullUpToRefresh, which is empty, is not reached by
        // gesture.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(this);
        // The list's own fast-scroll thumb is off; the letter index does the jumping instead.
        refreshListView.getRefreshableView().setFastScrollEnabled(false);
        adapter = new UserListAdapter(mActivity);
        letterListView = view.findViewById(R.id.letter_listview);
        // Hidden until data arrives or the list is scrolled off its first item.
        letterListView.setVisibility(View.GONE);
        letterListView.setOnTouchingLetterChangedListener(this);
        refreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the index once the first visible item is past position 0 and hides it back
                // at the top, e.g. firstVisibleItem 3 gives VISIBLE and 0 gives GONE, overriding
                // the VISIBLE set after a load.
                letterListView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
            }
        });
        refreshListView.autoRefresh();
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // Each pull-down asks for the whole list again with a new callback; there is no paging.
        WemediaController.getMediainfoListV71(0, new MediainfoCallback());
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<PinnedHeaderListView2> refreshView) {
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if(letterTextView == null){
            letterToast = new Toast(mActivity);
            letterTextView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.listview_alphabet_bg, null);
            letterToast.setView(letterTextView);
            // One Toast is reused, so quick letter changes update its text and re-show it rather
            // than stacking popups.
            letterToast.setDuration(Toast.LENGTH_LONG);
            letterToast.setGravity(Gravity.CENTER, 0, 0);
        }
        letterTextView.setText(s);
        letterToast.show();
        // getPositionForIndex gives -1 when no section starts with the letter, and then the list
        // is not moved.
        int position = adapter.getPositionForIndex(s);
        if(position != -1){
            // Adapter positions exclude header views, so the header count is added, e.g. section
            // at 5 with 1 header selects row 6.
            refreshListView.getRefreshableView().setSelection(position + refreshListView.getRefreshableView().getHeaderViewsCount());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The trace enter and exit calls bracket the handler so the click's work is timed as one
        // event.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        UserMsg model = (UserMsg) parent.getItemAtPosition(position);
        // A row whose item is null opens nothing.
        if(model != null){
            PersonalCenterActivity.start(mActivity, model);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Finds the first listed user with userId whose followType differs, sets it, and moves
     * fansCount: followType 0 takes one off, any other value adds one, e.g. 10 fans at followType
     * 1 called with 0 become 9.
     */
    public void updateFollowState(int atUserId, int userId, int followType) {
        if (!adapter.isEmpty()) {
            for (UserMsg model : adapter.getUserList()) {
                // Because a matching followType is skipped, a repeated call with the same state
                // leaves fansCount unchanged.
                if (model.userId == userId && model.followType != followType) {
                    if (followType == 0) {
                        model.fansCount--;
                    } else {
                        model.fansCount++;
                    }
                    model.followType = followType;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Inner, not static, so it reaches the fragment's list, adapter and letter index directly.
     */
    class MediainfoCallback extends NetCallback {

        @Override
        public void onSuccess(Object result) {
            // The result is cast to MediainfoList2Model; any other type would throw
            // ClassCastException here.
            onMediainfoLoaded((WemediaController.MediainfoList2Model) result);
        }

        public void onMediainfoLoaded(WemediaController.MediainfoList2Model model) {
            super.onSuccess(model);
            // The refresh spinner is stopped before either outcome is shown.
            refreshListView.onRefreshComplete();
            // A null model or empty list shows the no-data tip and leaves the rows already in the
            // adapter untouched.
            if (model == null || CollectionUtils.isEmpty(model.list)) {
                ResourceUtils.showTip(refreshListView.getRefreshableView(), ResourceUtils.getString(R.string.date_not_exist));
            } else {
                // Sorting comes before setList so the adapter's sections and getPositionForIndex
                // follow the sorted order.
                Collections.sort(model.list, new UserMsgComparator(3));
                adapter.setList(model.list);
                // Filled only after setList, since the sections come from the list just set.
                letterListView.fillPrefixe(adapter.getSections());
                letterListView.setVisibility(View.VISIBLE);

                // The first success attaches the adapter; later ones only notify, as it is already
                // attached.
                if (refreshListView.getRefreshableView().getAdapter() == null) {
                    refreshListView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request also stops the spinner and shows the same tip, keeping existing
            // rows.
            super.onError(e);
            refreshListView.onRefreshComplete();
            ResourceUtils.showTip(refreshListView.getRefreshableView(), ResourceUtils.getString(R.string.date_not_exist));
        }
    }
}
