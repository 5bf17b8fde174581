/*
 * Shows a list of recommended users on top of the attention-list base fragment, and opens a user's
 * personal page through the presenter when a row is tapped. While the fragment exists it is
 * registered on EventBus, so follow events raised elsewhere update the matching row's follow state
 * and fan count in place. The presenter gets a data source that wraps the inherited adapter field.
 * Pulling from the top to refresh is turned off.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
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

import java.util.List;

/**
 * 推荐车友
 */
@NBSInstrumented
public class RecommendCheyouFragment extends AttentionFragment
{
    /**
     * Kept with its concrete type so that onEvent can read the rows. It is the same object that
     * createAdapter hands back to the base class.
     */
    private AttentionPersonalAdapter attentionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Balanced by the EventBus call in onDestroy; both must use this same instance.
        EventBus.getDefault().register(RecommendCheyouFragment.this);
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(RecommendCheyouFragment.this);
        super.onDestroy();
    }

    public static RecommendCheyouFragment newInstance()
    {
        return new RecommendCheyouFragment();
    }

    /**
     * Points the inherited userMsgs field at the caller's list. The adapter is not refreshed here.
     */
    public void setList2(List<UserMsg> list)
    {
        this.userMsgs = list;
    }

    /**
     * 关注对方回调
     */
    public void onEvent(CheyouEvent.FocusEvent event)
    {
        // Events that arrive before createAdapter has run are ignored.
        if (null != attentionAdapter)
        {
            List<UserMsg> list = attentionAdapter.getList();
            // Only the first row whose userId matches is updated, and the loop stops there. For
            // example, a row with fansCount 7 becomes 8 when followType is 1 and 6 for any other
            // value.
            for (UserMsg userMsg : list)
            {
                if (userMsg.userId == event.userID)
                {
                    userMsg.followType = event.followType;
                    if (event.followType == 1)
                    {//关注操作
                        ++userMsg.fansCount;
                    } else
                    {//取消关注操作
                        userMsg.fansCount--;
                    }
                    break;
                }
            }
            // The list is refreshed even when no row matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BaseListAdapter createAdapter()
    {
        attentionAdapter = new AttentionPersonalAdapter();
        return attentionAdapter;
    }

    @Override
    protected AttentionPresenter createPresenter()
    {
        // The data source wraps the inherited adapter field, not the attentionAdapter field.
        return new PersonalPresenter(new AttentionSource(adapter), this);
    }

    @Override
    public void openUser(UserMsg userMsg)
    {
        PersonalCenterActivity.start(mActivity, userMsg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The tapped row is handed to the presenter instead of being opened here.
        UserMsg userMsg = (UserMsg) parent.getAdapter().getItem(position);
        presenter.onUserClick(userMsg);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected boolean isPullFromStartEnabled()
    {
        // Disables pulling down from the top, so a downward swipe does not reload this list.
        return false;
    }

}
