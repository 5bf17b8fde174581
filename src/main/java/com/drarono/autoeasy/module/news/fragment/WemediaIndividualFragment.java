/*
 * Shows a pull-to-refresh, letter-indexed list of individual media accounts, with a header grid of
 * up to six recommended accounts. Each pull-down sends two independent requests: RecommendCallback
 * refills recommendData and the grid, and MediaListCallback rebuilds listData as a sorted list.
 * Both callbacks share listData and the sentinel headerMsg. The recommend side inserts headerMsg
 * at index 0 or removes the header row, depending on whether recommendations arrived, and the list
 * side keeps headerMsg at the head when it rebuilds. Neither callback assumes the other has run,
 * so each checks for the header row itself. updateFollowState lets other screens patch follow
 * status and fan counts in place.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.WemediaController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.news.adapter.RecommendGridAdapter;
import com.drarono.autoeasy.module.news.adapter.UserListAdapter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.UserMsgComparator;
import com.drarono.autoeasy.widget.LetterListView;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class WemediaIndividualFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>, LetterListView.OnTouchingLetterChangedListener {

    private static final String TAG = WemediaIndividualFragment.class.getSimpleName();
    /**
     * First argument this fragment passes to getMediainfoListV71; the organization fragment passes
     * 2 to the same call instead.
     */
    private static final int DEFAULT_VALUE = 1;

    private PullToRefreshPinnedHeaderListView pullRefreshList;
    private GridView recommendGrid;
    private View emptyView;
    private RecommendGridAdapter recommendAdapter;
    private UserListAdapter listAdapter;
    private LetterListView letterListView;
    private TextView letterHint;
    private Toast toast;

    /**
     * Backing list handed to listAdapter and mutated in place by both callbacks; when present,
     * headerMsg sits at index 0 ahead of the sorted accounts.
     */
    private List<UserMsg> listData = new ArrayList<>();
    /**
     * Shared by reference with recommendAdapter, so clearing or refilling it and then calling
     * notifyDataSetChanged updates the grid; it never holds more than six entries.
     */
    private List<UserMsg> recommendData = new ArrayList<>();
    /**
     * Sentinel row for the recommend section, created once in onViewCreated; the callbacks find it
     * with contains and keep it at index 0.
     */
    private UserMsg headerMsg;
    private int emptyHeight;

    public static WemediaIndividualFragment newInstance() {
        Bundle args = new Bundle();
        WemediaIndividualFragment fragment = new WemediaIndividualFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wemedia_user_aggregation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullRefreshList = (PullToRefreshPinnedHeaderListView) view.findViewById(R.id.lv_media);
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.getRefreshableView().setOnItemClickListener(this);
        pullRefreshList.getRefreshableView().setFastScrollEnabled(false);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_user_media_individual, pullRefreshList.getRefreshableView(), false);

        // The empty view sits inside a non-selectable footer, so it appears below the header grid
        // instead of replacing the whole list; it starts GONE and MediaListCallback toggles it.
        FrameLayout footerView = new FrameLayout(mActivity);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.wemedia_empty_layout, footerView, true).findViewById(R.id.layout_wemedia_empty);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.wemedia_empty_content);
        emptyView.setVisibility(View.GONE);

        pullRefreshList.getRefreshableView().addFooterView(footerView, null, false);

        recommendGrid = (GridView) headerView.findViewById(R.id.gv_recommend);
        recommendAdapter = new RecommendGridAdapter(mActivity, recommendData);
        recommendGrid.setAdapter(recommendAdapter);
        recommendGrid.setOnItemClickListener(this);

        // The sentinel uses userId -1 and the recommend-top string as its spell, so it stays apart
        // from the real accounts in the list.
        headerMsg = new UserMsg();
        headerMsg.spell = ResourceUtils.getString(R.string.wemedia_recommend_top);
        headerMsg.userId = -1;
        listAdapter = new UserListAdapter(mActivity);
        listAdapter.setHeaderView(headerView);
        listAdapter.setList(listData);
        pullRefreshList.getRefreshableView().setAdapter(listAdapter);
        letterListView = (LetterListView) view.findViewById(R.id.letterListView);
        letterListView.setVisibility(View.GONE);
        letterListView.setOnTouchingLetterChangedListener(this);
        pullRefreshList.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The letter index appears only once the first item (the header area) has scrolled
                // off; any later scroll event reapplies this rule, even after MediaListCallback
                // has forced it visible.
                letterListView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
            }
        });
        pullRefreshList.autoRefresh();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // Only MediaListCallback calls onRefreshComplete, so the refresh indicator ends when the
        // main list answers, whatever the recommend request does.
        WemediaController.getRecommendMediainfoListV71(2, new RecommendCallback());
        WemediaController.getMediainfoListV71(DEFAULT_VALUE, new MediaListCallback());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The toast and its TextView are built on the first touch and then reused, so quick letter
        // changes update one toast instead of creating new ones.
        if (letterHint == null) {
            toast = new Toast(mActivity);
            letterHint = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.letter_hint, null);
            toast.setView(letterHint);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        letterHint.setText(s);
        toast.show();
        // A result of -1 means no section matches the letter; otherwise the header count is added
        // because setSelection counts header views. For example, section position 5 with one
        // header selects row 6.
        int position = listAdapter.getPositionForIndex(s);
        if (position == -1) {
            return;
        } else {
            pullRefreshList.getRefreshableView().setSelection(position + pullRefreshList.getRefreshableView().getHeaderViewsCount());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The same listener serves both the grid and the list, so the item comes from whichever
        // parent was tapped.
        UserMsg userMsg = (UserMsg) parent.getItemAtPosition(position);
        if (parent == recommendGrid) {
            // The event name uses the 1-based grid position, so the third tile logs
            // "toutiao-zimeiti-morelist-hot3-click".
            EventTracker.onEvent(mActivity, "toutiao-zimeiti-morelist-hot" + (position + 1) + "-click");
        }
        // Rows whose group name equals the recommend-top string do not open a personal page.
        if (userMsg != null && !TextUtils.equals(ResourceUtils.getString(R.string.wemedia_recommend_top), userMsg.getGroupName())) {
            PersonalCenterActivity.start(mActivity, userMsg);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    // Stretches the empty view over the screen space left below the header.
    public void updateEmptyHeight(Rect noframeFrame) {
        // Reserves a fixed 275 dp plus the frame top. For example, with a 1920 px screen, a top of
        // 300 and density 3, the result is 1920 - 300 - 825 = 795 px; FrameLayout params are used
        // because the footer FrameLayout is the parent.
        emptyHeight = ResourceUtils.getScreenHeight(mActivity) - noframeFrame.top - (int) (275.0F * ResourceUtils.getDisplayMetrics().density);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight));
    }

    class RecommendCallback extends NetCallback {

        @Override
        public void onSuccess(Object response) {
            handleRecommendData((WemediaController.MediainfoList2Model) response);
        }

        public void handleRecommendData(WemediaController.MediainfoList2Model response) {
            // Because onSuccess is overridden, the base handling runs here through super before
            // the data is applied.
            super.onSuccess(response);
            recommendData.clear();
            if (response != null && !CollectionUtils.isEmpty(response.list)) {
                // Keeps at most six entries; a 10-item response adds only subList(0, 6).
                recommendData.addAll(response.list.size() <= 6 ? response.list : response.list.subList(0, 6));
            }
            recommendAdapter.notifyDataSetChanged();
            // With no recommendations, a header row at index 0 (found by its group name) is
            // removed; otherwise headerMsg is inserted once. The section index is refilled in both
            // cases because the adapter's sections change.
            if (recommendData.isEmpty()) {
                if (!CollectionUtils.isEmpty(listData) && TextUtils.equals(listData.get(0).getGroupName(), ResourceUtils.getString(R.string.wemedia_recommend_top))) {
                    listData.remove(0);
                    listAdapter.setList(listData);
                    letterListView.fillPrefixe(listAdapter.getSections());
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                if (!listData.contains(headerMsg)) {
                    listData.add(0, headerMsg);
                    listAdapter.setList(listData);
                    letterListView.fillPrefixe(listAdapter.getSections());
                    listAdapter.notifyDataSetChanged();
                }
            }
            listAdapter.setList(listData);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed request empties the grid and removes the header row, as an empty successful
            // response does.
            recommendData.clear();
            recommendAdapter.notifyDataSetChanged();
            if (recommendData.isEmpty() && !CollectionUtils.isEmpty(listData) && TextUtils.equals(listData.get(0).getGroupName(), ResourceUtils.getString(R.string.wemedia_recommend_top))) {
                listData.remove(0);
                listAdapter.setList(listData);
                letterListView.fillPrefixe(listAdapter.getSections());
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    class MediaListCallback extends NetCallback {

        @Override
        public void onSuccess(Object response) {
            handleMediaList((WemediaController.MediainfoList2Model) response);
        }

        public void handleMediaList(WemediaController.MediainfoList2Model response) {
            super.onSuccess(response);
            // Ends the refresh before checking the data, so it also ends on a null or empty
            // response.
            pullRefreshList.onRefreshComplete();
            if (response != null && !CollectionUtils.isEmpty(response.list)) {
                // Sorts the response in place with UserMsgComparator(3) before merging it into
                // listData.
                Collections.sort(response.list, new UserMsgComparator(3));
                // Keeps headerMsg first if the recommend side already inserted it, giving header
                // then sorted accounts. A null or empty response skips this block and leaves the
                // old rows in place.
                if (listData.contains(headerMsg)) {
                    listData.clear();
                    listData.add(headerMsg);
                } else {
                    listData.clear();
                }
                listData.addAll(response.list);
                listAdapter.setList(listData);
                letterListView.fillPrefixe(listAdapter.getSections());
                letterListView.setVisibility(View.VISIBLE);
                listAdapter.notifyDataSetChanged();
            }
            // A list holding only headerMsg counts as empty; for example, listData of [headerMsg]
            // shows the empty view.
            if (CollectionUtils.isEmpty(listData) || (listData.size() == 1 && listData.contains(headerMsg))) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            pullRefreshList.onRefreshComplete();
            // Previously loaded rows survive an error, so the empty view reflects whatever is
            // already there.
            if (CollectionUtils.isEmpty(listData) || (listData.size() == 1 && listData.contains(headerMsg))) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    // from: 0 updates the recommend grid, 1 the list, 2 both.
    public void updateFollowState(int from, int id, int followResult) {
        // For each target, only the first user with this id whose followType differs is updated,
        // and the loop then stops; entries already in the requested state are skipped, so repeated
        // calls do not change counts twice.
        if (from == 0 || from == 2) {
            for (UserMsg userMsg : recommendData) {
                if (userMsg.userId != id || userMsg.followType == followResult) {
                    continue;
                }
                userMsg.followType = followResult;
                recommendAdapter.notifyDataSetChanged();
                break;
            }
        }
        if (from == 1 || from == 2) {
            if ((!listAdapter.isEmpty())) {
                for (UserMsg userMsg : listAdapter.getUserList()) {
                    if (userMsg.userId != id || userMsg.followType == followResult) {
                        continue;
                    }
                    // A followResult of 0 decrements fansCount and any other value increments it;
                    // 120 fans with followResult 1 becomes 121. Grid entries above change only
                    // followType.
                    if (followResult == 0) {
                        userMsg.fansCount--;
                    } else {
                        userMsg.fansCount++;
                    }
                    userMsg.followType = followResult;
                    listAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
