/*
 * Shows one full-width, centred gray prompt line as a 220 dp tall placeholder when there are no
 * comments. Tapping the prompt calls the listener registered through setOnCommentListener.
 */
package com.ralvadex.news.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LEmptyCommentView extends LinearLayout {

    public LEmptyCommentView(Context context) {
        super(context);
        initView();
    }

    public LEmptyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LEmptyCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The fixed height is converted from 220 dp to pixels, so the placeholder keeps the same
        // physical size on every screen.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(220.0F));
        TextView tvEmpty = new TextView(getContext());
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setTextColor(ResourceUtils.getColor(R.color.news_color_999999));
        tvEmpty.setText("暂无评论，点击抢沙发~");
        addView(tvEmpty, layoutParams);
        tvEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The listener is read when the tap happens, so it can be set at any time after
                // construction. Without one, the tap is ignored.
                if (commentListener != null) {
                    commentListener.onCommentClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Stays null until setOnCommentListener is called.
     */
    private OnCommentClickListener commentListener;

    public void setOnCommentListener(OnCommentClickListener listener) {
        commentListener = listener;
    }

    public interface OnCommentClickListener {
        void onCommentClick();
    }
}
