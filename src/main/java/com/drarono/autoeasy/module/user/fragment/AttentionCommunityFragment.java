/*
 * Shows the forums a user follows by plugging a forum-list adapter and a community presenter into
 * the shared attention list. Row taps go to the presenter, which calls back openForum to launch
 * the forum home screen for the tapped forum.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.user.adapter.AttentionCommunityAdapter;
import com.drarono.autoeasy.module.user.presenter.AttentionPresenter;
import com.drarono.autoeasy.module.user.presenter.CommunityPresenter;
import com.drarono.autoeasy.module.user.source.AttentionSource;

/**
 * 关注社区
 */
@NBSInstrumented
public class AttentionCommunityFragment extends AttentionFragment {

    /**
     * Stores the user id under the key that the base class reads in onActivityCreated.
     */
    public static Fragment newInstance(int id) {
        Fragment fragment = new AttentionCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AttentionFragment.USER_ID_KEY, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new AttentionCommunityAdapter();
    }

    @Override
    protected AttentionPresenter createPresenter() {
        // The source gets the adapter the base class has just installed, because initList calls
        // createAdapter before createPresenter.
        return new CommunityPresenter(new AttentionSource(adapter), this);
    }

    @Override
    public void openForum(ForumList forumList) {
        CheyouForumHomeActivity.start(mActivity, forumList.getForumId(), forumList.forumName);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The cast assumes every row of this list is a ForumList, as supplied by the forum adapter
        // created above.
        ForumList forumList = (ForumList) parent.getAdapter().getItem(position);
        presenter.onForumClick(forumList);
        NBSEventTraceEngine.onItemClickExit();
    }
}
