/*
 * Shows the users that a given user follows, using the shared attention list with a personal
 * adapter and presenter. It also listens on the event bus for follow changes made elsewhere. On
 * such a change it patches the follow state and fan count of the matching row in place and redraws
 * the list. Registration happens in onCreate and is undone in onDestroy.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.module.user.adapter.AttentionPersonalAdapter;
import com.drarono.autoeasy.module.user.presenter.AttentionPresenter;
import com.drarono.autoeasy.module.user.presenter.PersonalPresenter;
import com.drarono.autoeasy.module.user.source.AttentionSource;
import com.drarono.ycbaselib.model.user.UserMsg;

import de.greenrobot.event.EventBus;

/**
 * 关注的用户
 */
@NBSInstrumented
public class AttentionPersonalFragment extends AttentionFragment {

    /**
     * Typed reference to the same object the base class keeps in adapter, so the event handler can
     * reach getList.
     */
    private AttentionPersonalAdapter personalAdapter;

    public static Fragment newInstance(int id) {
        Fragment fragment = new AttentionPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AttentionFragment.USER_ID_KEY, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; focus events are delivered to onEventMainThread on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        // Stays null until initList creates the adapter, so events that arrive before that are
        // dropped.
        if (personalAdapter != null) {
            for (UserMsg userMsg : personalAdapter.getList()) {
                // Only the first row with the matching id changes. For example, fansCount 10
                // becomes 11 when followType is 1, and 9 for any other followType.
                if (userMsg.userId == event.userID) {
                    userMsg.followType = event.followType;
                    if (event.followType == 1) {
                        userMsg.fansCount++;
                    } else {
                        userMsg.fansCount--;
                    }
                    break;
                }
            }
            // Redraws even when no row matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected BaseListAdapter createAdapter() {
        personalAdapter = new AttentionPersonalAdapter();
        return personalAdapter;
    }

    @Override
    protected AttentionPresenter createPresenter() {
        // Relies on personalAdapter, which createAdapter has already set because the base class
        // calls it first.
        return new PersonalPresenter(new AttentionSource(personalAdapter), this);
    }

    @Override
    public void openUser(UserMsg userMsg) {
        PersonalCenterActivity.start(mActivity, userMsg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        UserMsg userMsg = (UserMsg) parent.getAdapter().getItem(position);
        presenter.onUserClick(userMsg);

        NBSEventTraceEngine.onItemClickExit();
    }
}
