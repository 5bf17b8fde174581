/*
 * Passes a click on to onOneClick only when the base class accepts it. The view id is stamped with
 * the current time first, so repeat clicks inside the interval are dropped. Each click sits
 * between enter and exit calls to a tracing engine.
 */
package com.drarono.autoeasy.widget.oneClick;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @ClassName: OnOneClickListener
 * @Description: 限制对同一个view多次点击而产生的事件 回调
 */
@NBSInstrumented
public abstract class OnOneClickListener extends OnOneClickBase implements View.OnClickListener {

    public OnOneClickListener(Activity activity) {
        super(activity);
    }

    public OnOneClickListener(Activity activity, long interval) {
        super(activity, interval);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (isClickAble(v)) {
            // Stored before the callback, so any click arriving while onOneClick runs is already
            // throttled.
            mTimeStempArray.put(v.getId(), System.currentTimeMillis());
            onOneClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public abstract void onOneClick(View v);
}
