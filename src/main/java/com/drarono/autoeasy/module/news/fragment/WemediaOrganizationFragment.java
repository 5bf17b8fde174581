/*
 * Shows a pull-to-refresh, letter-indexed list of organization media accounts, with no header grid
 * or empty footer. Each pull-down sends a single request whose OrganizationCallback sorts the
 * result, gives it to the adapter and refills the letter index. The adapter is attached to the
 * list only on the first non-empty response. An empty response or a failure shows a message and
 * keeps the rows already shown. updateFollowState patches follow state and fan counts of the
 * loaded rows.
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

@NBSInstrumented
public class WemediaOrganizationFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>, LetterListView.OnTouchingLetterChangedListener {

    private static final String TAG = WemediaOrganizationFragment.class.getSimpleName();
    private static final int DEFAULT_VALUE = 1;

    PullToRefreshPinnedHeaderListView pullRefreshList;
    UserListAdapter listAdapter;
    LetterListView letterListView;
    private TextView letterHint;
    private Toast toast;
    public static WemediaOrganizationFragment newInstance() {
        Bundle args = new Bundle();
        WemediaOrganizationFragment fragment = new WemediaOrganizationFragment();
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
        pullRefreshList.setOnItemClickListener(this);
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.getRefreshableView().setFastScrollEnabled(false);
        // The adapter is created here but not attached to the list until handleMediaList receives
        // its first non-empty response.
        listAdapter = new UserListAdapter(mActivity);
        letterListView = (LetterListView) view.findViewById(R.id.letterListView);
        letterListView.setVisibility(View.GONE);
        letterListView.setOnTouchingLetterChangedListener(this);
        pullRefreshList.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The letter index appears only after the first item has scrolled off, and any
                // later scroll reapplies this.
                letterListView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
            }
        });
        pullRefreshList.autoRefresh();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // Passes 2 where the individual fragment passes DEFAULT_VALUE; the callback ends the
        // refresh on success and on error.
        WemediaController.getMediainfoListV71(2, new OrganizationCallback());

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The toast and its TextView are built on the first touch and reused for later letters.
        if (letterHint == null) {
            toast = new Toast(mActivity);
            letterHint = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.letter_hint, null);
            toast.setView(letterHint);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        letterHint.setText(s);
        toast.show();
        // A result of -1 means no matching section; otherwise the header view count is added
        // because setSelection counts headers.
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
        UserMsg userMsg = (UserMsg) parent.getItemAtPosition(position);
        // Any non-null row opens the personal page; this list has no header row to skip.
        if (userMsg != null) {
            PersonalCenterActivity.start(mActivity, userMsg);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    class OrganizationCallback extends NetCallback {

        @Override
        public void onSuccess(Object response) {
            handleMediaList((WemediaController.MediainfoList2Model) response);
        }

        public void handleMediaList(WemediaController.MediainfoList2Model response) {
            super.onSuccess(response);
            pullRefreshList.onRefreshComplete();
            if (response != null && !CollectionUtils.isEmpty(response.list)) {
                Collections.sort(response.list, new UserMsgComparator(3));
                // The sorted response list becomes the adapter's list directly and replaces the
                // previous rows; the letter index is rebuilt from its sections.
                listAdapter.setList(response.list);
                letterListView.fillPrefixe(listAdapter.getSections());
                letterListView.setVisibility(View.VISIBLE);
                // The first successful load attaches the adapter; later loads only notify it of
                // the change.
                if (pullRefreshList.getRefreshableView().getAdapter() == null) {
                    pullRefreshList.setAdapter(listAdapter);
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                ResourceUtils.showMessage(pullRefreshList.getRefreshableView(), ResourceUtils.getString(R.string.wemedia_empty_content));
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            pullRefreshList.onRefreshComplete();
            // An error leaves the previously shown rows in place and only shows the message.
            ResourceUtils.showMessage(pullRefreshList.getRefreshableView(), ResourceUtils.getString(R.string.wemedia_empty_content));
        }
    }

    /**
     * The from argument is ignored here. Only the first row with this id whose followType differs
     * is changed: 0 decrements fansCount and any other value increments it, so 50 fans with
     * followResult 0 becomes 49.
     */
    public void updateFollowState(int from, int id, int followResult) {
        if ((!listAdapter.isEmpty())) {
            for (UserMsg userMsg : listAdapter.getUserList()) {
                if (userMsg.userId != id || userMsg.followType == followResult) {
                    continue;
                }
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
