/*
 * A span that draws its text in the component_c_3377FF color with no underline. On click it
 * records a "yinyongnicheng" click event and opens a personal homepage through ModelServiceUtil
 * for the id given at construction, inside NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.libcommon.commentsystem.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralvadex.lib.func.comment.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 类名称：ClickableSpanUtil
 * 类功能： 可点击的span
 */

@NBSInstrumented
public class ClickableSpanUtil extends ClickableSpan {

    private Context context;
    private int quiteid;

    public ClickableSpanUtil(Context context, int quiteid) {
        this.context = context;
        this.quiteid = quiteid;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        EventorUtils.pointClickCtitle("yinyongnicheng");
        // Precondition: the context must be an Activity, because it is cast here when the span is
        // clicked.
        ModelServiceUtil.openPersonalHomepageActivity((Activity) context, 1, quiteid);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.component_c_3377FF));
        ds.setUnderlineText(false);
    }
}
