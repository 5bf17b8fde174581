/*
 * Title badge for a live item that shows one of three states: preview, live or replay. setStatus
 * switches the badge's background and text and the visibility of three child TextViews found once
 * at construction.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class LiveTitleView extends LinearLayout {
    /**
     * The values are 1, 2 and 4. setStatus ignores any other status and leaves the views as they
     * were.
     */
    public static final int TYPE_PREVIEW = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_REPLAY = 4;

    private TextView typeView;
    private TextView timeCountView;
    private TextView replayView;

    /**
     * The shorter constructors chain to the three-argument one, so initViews runs exactly once for
     * any creation path.
     */
    public LiveTitleView(Context context) {
        this(context, null);
    }

    public LiveTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.invoice_ll_5g_live, this);

        typeView = (TextView) findViewById(R.id.carmodel_live_type);
        timeCountView = (TextView) findViewById(R.id.carmodel_live_time_count);
        replayView = (TextView) findViewById(R.id.carmodel_live_replay);
    }

    /**
     * Each case first sets all three views' visibility and only then hides what is missing, so a
     * view hidden by an earlier call does not stay hidden. watchCount is read only in the live
     * case and liveTime only in the preview case.
     */
    public void setStatus(int status, int watchCount, String liveTime) {
        switch (status) {
            case TYPE_PREVIEW:
                typeView.setVisibility(VISIBLE);
                timeCountView.setVisibility(VISIBLE);
                replayView.setVisibility(GONE);

                typeView.setBackground(DensityUtils2.getDrawable(R.drawable.invoice_shape_blue_radius_2));
                typeView.setText("预告");
                // In preview, an empty liveTime hides the time line. Otherwise it reads liveTime
                // followed by 开始.
                if (TextUtils.isEmpty(liveTime)) {
                    timeCountView.setVisibility(GONE);
                } else {
                    timeCountView.setText(liveTime + "开始");
                }
                break;
            case TYPE_LIVE:
                typeView.setVisibility(VISIBLE);
                timeCountView.setVisibility(VISIBLE);
                replayView.setVisibility(GONE);

                typeView.setBackground(DensityUtils2.getDrawable(R.drawable.invoice_shape_red_radius_2));
                typeView.setText("直播中");

                // In live, a count of zero or below hides the line. Any positive count is
                // formatted by DensityUtils2.formatCount and followed by 观众.
                if (watchCount > 0) {
                    timeCountView.setText(DensityUtils2.formatCount(watchCount) + "观众");
                } else {
                    timeCountView.setVisibility(GONE);
                }
                break;
            case TYPE_REPLAY:
                typeView.setVisibility(GONE);
                timeCountView.setVisibility(GONE);
                replayView.setVisibility(VISIBLE);

                replayView.setText("回放");
                break;
        }
    }
}
