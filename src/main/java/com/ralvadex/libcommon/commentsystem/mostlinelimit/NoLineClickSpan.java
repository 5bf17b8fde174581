/*
 * Link-style span, drawn in a fixed blue with no underline, whose click depends on the name tag it
 * was built with. Tag "1" opens a personal homepage for the numeric id, and needs the widget's
 * context to be an Activity. Tag "2" routes to the id string through Router2 and logs a click
 * event. Any other tag does nothing unless a subclass overrides onClick, as TextMostLineUtil does
 * for its "0" expand label.
 */
package com.ralvadex.libcommon.commentsystem.mostlinelimit;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NoLineClickSpan extends ClickableSpan {

    private String name;
    private String mId;

    /**
     * The one-argument form leaves mId null, so it only suits tags whose click never reads the id.
     */
    public NoLineClickSpan(String name){
        this.name = name;
    }
    public NoLineClickSpan(String name ,String id){
        this.name = name;
        mId = id;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // Overrides the default link styling on every draw, so all spans of this class share the
        // same color whatever the TextView's link color is.
        ds.setColor(Color.parseColor("#3377FF"));
        ds.setUnderlineText(false);    //去掉下划线
    }

    @Override
    public void onClick(View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        if ("1".equals(name)) {
            if (widget != null && widget.getContext() instanceof Activity) {
                // Integer.valueOf throws NumberFormatException if mId is null or not a decimal
                // integer.
                ModelServiceUtil.openPersonalHomepageActivity((Activity) widget.getContext(), 1, Integer.valueOf(mId));
            }
        } else if ("2".equals(name)) {
            if (widget != null && widget.getContext() instanceof Activity) {
               Router2.build(mId).go(widget.getContext());
            }
            // The event is logged for tag "2" even when the context is not an Activity and no
            // navigation happens.
            EventorUtils.pointClickCtitle("chaojilianie");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
