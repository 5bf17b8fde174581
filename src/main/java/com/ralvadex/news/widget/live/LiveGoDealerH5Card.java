/*
 * Shows a dismissible card that opens a dealer page during a dealer live, and records show and
 * click analytics for it. bindLive decides visibility from the model. A single onClick handles
 * both the close icon and taps on the card itself.
 */
package com.ralvadex.news.widget.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.LiveModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LiveGoDealerH5Card extends FrameLayout implements View.OnClickListener {

    private Context context;
    private LiveModel liveModel;
    private LiveCallback clickListener;

    public LiveGoDealerH5Card(@NonNull Context context) {
        this(context, null);
    }

    public LiveGoDealerH5Card(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The layout is inflated into this frame. The close icon and the frame share this object as
     * click listener, so onClick branches on the view id.
     */
    public LiveGoDealerH5Card(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.news_live_view_go_dealer_h5_card, this).findViewById(R.id.iv_close).setOnClickListener(this);
        setOnClickListener(this);
    }

    public void bindLive(LiveModel live, LiveCallback listener) {
        this.liveModel = live;
        this.clickListener = listener;
        // The card stays hidden unless the model exists, reports a dealer live and carries a
        // non-empty dealerUrl. Every bind that shows the card logs one show event.
        if (live == null || !live.isDealerLive() || TextUtils.isEmpty(liveModel.dealerUrl)) {
            setVisibility(View.GONE);
        } else {
            AnalyticsTracker.getInstance().showEvent("qiangzhibofulikapian")
                    .trackShow();
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        if (v.getId() == R.id.iv_close) {
            // Closing only hides the card; a later bindLive can show it again.
            setVisibility(GONE);
            AnalyticsTracker.getInstance().clickEvent("qiangzhibofulikapianguanbi")
                    .refId(liveModel.liveid)
                    .refType("live")
                    .send();
        } else if (clickListener != null && liveModel != null) {
            clickListener.openDealerPage(context,liveModel.dealerUrl,liveModel.liveid+"");
            AnalyticsTracker.getInstance().clickEvent("qiangzhibofulikapian")
                    .refId(liveModel.liveid)
                    .refType("live")
                    .send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
