/*
 * Shows one pinned community item as a tappable row. On tap it opens the item's URL through an
 * ACTION_VIEW intent and sends analytics. setTopData must run before any tap, because onClick
 * reads the item back from the view's tag. onDetailEvent adds a detail log for URLs that contain
 * detail_tag.
 */
package com.drarono.autoeasy.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.tool.LogUtil;

@NBSInstrumented
public class SheQuTopView extends LinearLayout implements View.OnClickListener {

    public static final String detail_tag = "cheyou.xiangqing";
    private static final String TAG = SheQuTopView.class.getSimpleName();
    private TextView tv_top;
    private View bottom_line;
    private View bottom_band;

    public SheQuTopView(Context context) {
        super(context);
        init(context);
    }

    public SheQuTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SheQuTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SheQuTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout is inflated into this LinearLayout, and the whole row becomes the click target.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.forum_top, this);
        tv_top = (TextView) findViewById(R.id.forum_top_tv);
        bottom_line = (View) findViewById(R.id.item_divider_10);
        setOnClickListener(this);
    }

    public void setTopData(SheQuTop top) {
        tv_top.setText(top.title);
        setTag(top);
    }

    /**
     * Hides the divider under the row, for example when it is the last item shown.
     */
    public void setBottomViewVis() {
        bottom_line.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is the row itself, so v is this view and its tag is the item stored by
        // setTopData.
        SheQuTop sheQuTop = (SheQuTop) v.getTag();
        // An empty URL ends the tap with no navigation and no analytics.
        if (TextUtils.isEmpty(sheQuTop.url)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Failures such as no app handling the URI are printed and skipped, and the click is still
        // tracked below.
        try {
            LogUtil.debug(TAG, "sheQuTop.url-" + sheQuTop.url);
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sheQuTop.url)));
            onDetailEvent(sheQuTop.url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pinId must parse as an int. Otherwise the click is not tracked and the exception is
        // printed.
        try {
            AnalyticsTracker.trackItemClick("schema",
                    Integer.parseInt(sheQuTop.pinId),
                    -1,
                    true,
                    false,
                    -1,
                    8,
                    -1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Only URLs containing detail_tag are logged. The id and type query parameters must be
     * integers; a parse failure propagates to the caller's catch.
     */
    public void onDetailEvent(String url) {
        if (url.contains(detail_tag)) {
            Uri uri = Uri.parse(url);
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("type");
            // Example: a URL ending in "?id=12&type=3" logs logDetail(4, 12, 3).
            AnalyticsLogger.ForumTopicEvents.logDetail(4, Integer.parseInt(id), Integer.parseInt(type));
        }
    }
}
