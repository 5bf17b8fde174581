/*
 * Row view holding a single retry button whose taps are passed to a FailAndRetry callback supplied
 * by the owner. The click listener is attached only when setAgain is called, so taps do nothing
 * until then. The callback field is read at tap time, so setFailAndRetry may run before or after
 * setAgain.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.PickCarRetryModel;
import com.drarono.autoeasy.widget.BaseItemView;

public class CheyouDetailPickCarRetryView extends BaseItemView<PickCarRetryModel> {
    protected Button extra_try_again;
    private Context context;
    /**
     * Null until setFailAndRetry is called; a later call replaces the earlier callback.
     */
    private FailAndRetry retry;

    public void setFailAndRetry(FailAndRetry retry) {
        this.retry = retry;
    }

    public CheyouDetailPickCarRetryView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cheyou_detail_pickcar_retry;
    }

    @Override
    protected void findViews() {
        extra_try_again = (Button)findViewById(R.id.extra_try_again);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setData(PickCarRetryModel data, int position) {

    }

    public void setAgain() {
        // Needs extra_try_again to be found already; calling setAgain again just replaces the
        // listener.
        extra_try_again.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (retry != null) {
                    retry.onRetry();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public BaseItemView<PickCarRetryModel> newView(Context context) {
        return new CheyouDetailPickCarRetryView(context);
    }

    /**
     * Implemented by the row's owner; onRetry runs on the UI thread when the button is tapped.
     */
    public static interface FailAndRetry {
        public void onRetry();
    }
}
