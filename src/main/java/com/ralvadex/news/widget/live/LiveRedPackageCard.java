/*
 * Shows a red-packet card with an amount, reports taps and closing to a LiveCallback, and logs a
 * show event. The @BindView fields are filled by ButterKnife.bind in the constructor through the
 * generated binding. setRefid must be called before bind for the show event to carry the live id,
 * since refId stays 0 until it is set.
 */
package com.ralvadex.news.widget.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.RedPackageActivityModel;

public class LiveRedPackageCard extends FrameLayout {
    @BindView(R.id.iv_red_package)
    ImageView mIvRedPackage;
    @BindView(R.id.tv_red_package_amount)
    TextView mTvRedPackageAmount;
    @BindView(R.id.fl_red_packet_card)
    RelativeLayout mFlRedPacketCard;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    private RedPackageActivityModel redPackage;
    private LiveCallback listener;
    private int refId;

    public LiveRedPackageCard(@NonNull Context context) {
        this(context, null);
    }

    public LiveRedPackageCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveRedPackageCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first because ButterKnife looks the ids up among the children just
        // added, and a missing id fails the bind.
        inflate(context, R.layout.news_live_view_red_package_card, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_red_packet_card, R.id.iv_close})
    public void onViewClicked(View v) {
        // Both actions need a bound package and callback. Before bind, taps on the card or the
        // close icon do nothing, not even hiding.
        if (listener != null && redPackage != null) {
            int id = v.getId();
            if (id == R.id.fl_red_packet_card) {
                // A card tap passes 20 with the package's serial id, its id as text and its type.
                // Closing hides the card first, then passes 0 with empty values.
                listener.onRedPackageAction(20, redPackage.serialId, redPackage.id + "", redPackage.type);
            } else if (id == R.id.iv_close) {
                setVisibility(GONE);
                listener.onRedPackageAction(0, 0, "", 0);
            }
        }

    }

    public void bind(RedPackageActivityModel redPackageActivity, LiveCallback callback) {
        this.redPackage = redPackageActivity;
        this.listener = callback;
        // A null model, a null amount or a blank amount hides the card. Otherwise the amount text
        // gets a fixed suffix, the card shows, and a show event is sent on every such bind.
        if (redPackageActivity == null || redPackageActivity.amount == null || TextUtils.isEmpty(redPackageActivity.amount.trim())) {
            setVisibility(GONE);
        } else {
            mTvRedPackageAmount.setText(redPackageActivity.amount + "元");
            setVisibility(VISIBLE);
            trackShow();
        }
    }

    public void setRefid(int liveid) {
        refId = liveid;
    }

    protected void trackShow() {
        AnalyticsTracker.getInstance().showEvent("gouchehongbao")
                .refId(refId)
                .refType("live")
                .trackShow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching hides the card, so after re-attach it stays hidden until bind shows it again.
        setVisibility(GONE);
    }
}
