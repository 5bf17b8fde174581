/*
 * Two-part label for a live item's state. The left text names the state, and the right text
 * carries extra detail such as a start time or a viewer count. setLiveStatus and setStatus go
 * through a null-view guard to updateStatus, which picks the left text and background and decides
 * whether the right part shows. setMyLiveStatus handles two more codes with their own styles.
 * setBarContent restyles both parts with built shape drawables and sets free text. Several paths
 * set the bar to GONE, and nothing in this class sets it back to VISIBLE, so a caller that reuses
 * the bar must do that.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.drawable.CDB;
import com.ralvadex.news.R;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;

public class LiveStatusTextBar extends LinearLayout {
    /**
     * Status code for an upcoming live stream. Codes 2 and 4 are handled by number in
     * updateStatus.
     */
    public static final int STATUS_ADVANCE = 1;//直播状态，预告
    /**
     * ButterKnife fills both text fields in the constructor; they are null until bind runs.
     */
    @BindView(2131494118)
    TextView mTvLiveStatus;
    @BindView(2131494119)
    TextView mTvLiveStatusMessage;

    public LiveStatusTextBar(Context context) {
        this(context, null);
    }

    public LiveStatusTextBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public LiveStatusTextBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_view_live_status_text_bar, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
    }

    public void setLiveStatus(News news) {
        if (news == null) {
            setVisibility(GONE);
        } else if (news.status == 2) {
            if (news.visitCount > 0) {
                setStatus(news.status, DensityUtils2.formatCount(news.visitCount) + "观众");
            } else {
                setLiveStatus(news.status);
            }
        } else if (news.status == 1) {
            // Status 1 gets beginTime plus "开始". An empty beginTime passes "", which updateStatus
            // shows as the left part alone.
            setStatus(news.status, TextUtils.isEmpty(news.beginTime) ? "" : news.beginTime + "开始");
        } else {
            // Every other status gets no message. Codes other than 1, 2 and 4 end in the default
            // branch and hide the bar.
            setLiveStatus(news.status);
        }
    }

    /**
     * 直播状态（预告、直播中、回放），不带附加信息
     */
    public void setLiveStatus(int status) {
        setStatus(status, "");
    }

    public void setMyLiveStatus(int status) {
        // Returns silently if the views were never bound, the same guard used by setStatus.
        if (getContext() == null || mTvLiveStatus == null || mTvLiveStatusMessage == null) {
            return;
        }
        // Codes 5 and 3 are styled only here. Passed through setLiveStatus or setStatus, they
        // would hide the bar instead.
        if (status == 5) {//expired, not recorded
            setLeftBackground(R.drawable.news_rectangle_corners_222222_222222_6);
            mTvLiveStatusMessage.setVisibility(GONE);

            mTvLiveStatus.setText(getContext().getString(R.string.news_live_status_expired_not_recorded));
        } else if (status == 3) {//transform
            setLeftBackground(R.drawable.news_shape_rectangle_cornners_24e2ff_6);
            mTvLiveStatusMessage.setVisibility(GONE);

            mTvLiveStatus.setText(getContext().getString(R.string.news_live_status_transform));
        } else {
            // Any other code gets the same handling as setLiveStatus(int).
            setStatus(status, "");
        }
    }


    private void setLeftBackground(int drawable) {
        mTvLiveStatus.setBackgroundResource(drawable);
    }

    private void setLeftBackground(Drawable drawable) {
        mTvLiveStatus.setBackground(drawable);
    }

    private void setRightBackground(Drawable drawable) {
        mTvLiveStatusMessage.setBackground(drawable);
    }


    public void setStatus(int status, String msg) {
        // Silently does nothing if binding failed, so callers get no error for a bar that cannot
        // be updated.
        if (getContext() == null || mTvLiveStatus == null || mTvLiveStatusMessage == null) {
            return;
        }
        updateStatus(status, msg);
    }

    private void setLeftText(String text) {
        mTvLiveStatus.setText(text);
    }

    private void setRightText(String text) {
        mTvLiveStatusMessage.setText(text);
    }


    /**
     * @param status 预告、直播、回放
     * @param msg    预告时间、观众数、空
     */
    private void updateStatus(int status, String msg) {
        switch (status) {
            case STATUS_ADVANCE:
                if (TextUtils.isEmpty(msg)) {
                    // With no message the left background is fully rounded. With one it uses the
                    // left-half shape so it joins the right text.
                    setLeftBackground(R.drawable.news_rectangle_corners_3377ff_3377ff_6_full);
                    mTvLiveStatusMessage.setVisibility(GONE);
                } else {//预告时间
                    setLeftBackground(R.drawable.news_rectangle_corners_3377ff_3377ff_6_left_half);
                    mTvLiveStatusMessage.setText(msg);
                    mTvLiveStatusMessage.setVisibility(VISIBLE);
                }
                mTvLiveStatus.setText(getContext().getString(R.string.news_live_status_advance));
                break;
            case 2:
                if (TextUtils.isEmpty(msg)) {
                    setLeftBackground(R.drawable.news_rectangle_corners_fe4b3a_fe4b3a_6);
                    mTvLiveStatusMessage.setVisibility(GONE);
                } else {
                    setLeftBackground(R.drawable.news_rectangle_corners_fe4b3a_fe4b3a_6_left_half);
                    mTvLiveStatusMessage.setText(msg);
                    mTvLiveStatusMessage.setVisibility(VISIBLE);
                }
                mTvLiveStatus.setText(getContext().getString(R.string.news_live_status_live));
                break;
            // Code 4 always hides the right part, even when msg is not empty.
            case 4:
                mTvLiveStatus.setText(getContext().getString(R.string.news_live_status_play));
                setLeftBackground(R.drawable.news_shape_rectangle_cornners_24e2ff_6);
                mTvLiveStatusMessage.setVisibility(GONE);
                break;
            default:
                // Unknown codes hide the whole bar rather than leaving the last state on screen.
                setVisibility(GONE);
                break;
        }
    }

    public void setBarContent(String text1, String text2) {
        // Sets a translucent dark rounded background on the whole bar, behind both parts.
        setBackground(CDB.getShape().color(DensityUtils2.getColor(R.color.news_color_222222_80))
                .setCornerRadii(NewsTools.getCorneRadius(), 0, 0, DensityUtils2.dp2px(4f), false).build());
        // Clears the right part's own background so the bar's background shows through it.
        setRightBackground(null);
        setLeftBackground(CDB.getShape().color(DensityUtils2.getColor(R.color.news_color_3377FF))
                .setCornerRadii(NewsTools.getCorneRadius(), 0, 0, DensityUtils2.dp2px(4f), false).build());
        int paddingh = DensityUtils2.dp2px(12f);
        int paddingv = DensityUtils2.dp2px(4f);
        // Cuts the left text to at most 15 characters.
        mTvLiveStatus.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        mTvLiveStatus.setPadding(paddingh, paddingv, paddingh, paddingv);
        mTvLiveStatusMessage.setPadding(paddingh, paddingv, paddingh, paddingv);
        // The no-unit setTextSize takes sp. The right part's visibility is not changed here, so if
        // an earlier status hid it, text2 stays hidden.
        mTvLiveStatusMessage.setTextSize(12);
        setLeftText(text1);
        setRightText(text2);
    }
}
