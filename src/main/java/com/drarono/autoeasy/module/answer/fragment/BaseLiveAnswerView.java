/*
 * Base for the live answer fragments: on attach it keeps the host cast to LiveAnswerActivity and
 * reads the revive count and currency from it, with fallbacks before attach. Timeouts go to an
 * optional Listener.
 */
package com.drarono.autoeasy.module.answer.fragment;

import android.app.Activity;

import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.answer.LiveAnswerActivity;

public abstract class BaseLiveAnswerView extends BaseFragment
{
    protected LiveAnswerActivity activity;
    protected Listener listener;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.activity = (LiveAnswerActivity)activity;
    }

    public int getReviveCount()
    {
        // -1 means no host activity is attached yet.
        return activity != null ? activity.getReviveNum() : -1;
    }

    public String getCurrencyType()
    {
        return activity != null ? activity.getCurrency() : "易车币";
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public void notifyTimeout()
    {
        notifyListener(Listener.TIMEOUT);
    }

    private void notifyListener(int action)
    {
        if (listener != null)
        {
            listener.onAction(action);
        }
    }

    public interface Listener
    {
        int TIMEOUT = 2;

        void onAction(int action);
    }
}
