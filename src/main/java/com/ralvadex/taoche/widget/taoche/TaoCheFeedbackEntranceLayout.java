/*
 * Wraps a feedback button that logs a click event tagged with the current trade id and then opens
 * the account feedback screen. The trade id can be set at any time with setTradeId, because it is
 * read only when the button is tapped.
 */
package com.ralvadex.taoche.widget.taoche;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 问题反馈入口
 */

public class TaoCheFeedbackEntranceLayout extends FrameLayout {

    private String tradeId;

    public TaoCheFeedbackEntranceLayout(Context context) {
        super(context);
        initViews();
    }

    public TaoCheFeedbackEntranceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TaoCheFeedbackEntranceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the entrance layout into this view and wires the button once per instance. All
     * three constructors route here.
     */
    private void initViews() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.taoche_view_feed_back_entrance, this);
        final View viewById = view.findViewById(R.id.taoche_feed_back);
        viewById.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A trade id that was never set is logged as empty.
                EventTracker.trackEventWithParams("yijianfankui", TextUtil.orEmpty(tradeId), "yijianfankui");
                // The context is cast to Activity, so the view must be created with an Activity
                // context or the tap throws ClassCastException.
                AccountRouter.openFeedback((Activity) getContext(), new String[0]);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
