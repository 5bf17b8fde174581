/*
 * Shows a loan entry row in one of four looks chosen by setType, and reports each tap with the
 * current look code. setType inflates a layout on first need and sets the right-side line and
 * arrow. setTitleAndContent then fills the title and content for codes 0 to 2. Both layouts are
 * held in the one entranceView field, so whichever getter runs first decides which layout is
 * inflated and later getters reuse it; call setType before setTitleAndContent.
 */
package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TaoCheLoanEntranceView extends FrameLayout implements View.OnClickListener {
    /**
     * Look code from setType; it starts at 0 and is handed to the listener on every click.
     */
    private int type;
    /**
     * Result of inflate with this as root, which Android returns as the root itself, so this is
     * the widget and its click listener covers the whole view.
     */
    private View entranceView;
    private TextView titleView;
    private TextView contentView;
    private View lineView;

    public TaoCheLoanEntranceView(@NonNull Context context) {
        super(context);
    }

    public TaoCheLoanEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoCheLoanEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleAndContent(String title, String content) {

        // Code 3 and codes outside 0–3 leave the texts untouched; for 0–2 title and content pass
        // through TextUtil.orDefault with the placeholder as fallback.
        switch (type) {
            case 0:
            case 1:
            case 2:
                getTitleView().setText(TextUtil.orDefault(title, "暂无"));
                getContentView().setText(TextUtil.orDefault(content, "暂无"));

                break;
            case 3:
                break;
        }
    }

    private OnTypeClickListener typeClickListener;

    private View getOnlyCenterView() {
        // The null check keeps inflation to one time; afterwards getEntranceRootView returns this
        // same view without inflating its own layout.
        if (entranceView == null) {
            entranceView = inflate(getContext(), R.layout.taoche_view_loan_entrance_center_view, this);
            entranceView.setOnClickListener(this);
        }
        return entranceView;
    }

    private View getEntranceRootView() {
        // This shares entranceView with getOnlyCenterView, so if the centered layout came first,
        // the title, content and line lookups search that layout.
        if (entranceView == null) {
            entranceView = inflate(getContext(), R.layout.taoche_view_loan_entrance_view, this);
            entranceView.setOnClickListener(this);
        }
        return entranceView;
    }

    private TextView getTitleView() {
        if (titleView == null) {
            titleView = getEntranceRootView().findViewById(R.id.taoche_title);
        }
        return titleView;
    }

    private TextView getContentView() {
        if (contentView == null) {
            contentView = getEntranceRootView().findViewById(R.id.taoche_content);
        }
        return contentView;
    }

    private View getLineView() {
        if (lineView == null) {

            lineView = getEntranceRootView().findViewById(R.id.taoche_right_tip);
        }
        return lineView;
    }

    public void setType(int type) {
        this.type = type;


        // Each branch makes sure the full layout exists before touching its children; a second
        // setType reuses those children, which is why code 0 clears the arrow explicitly instead
        // of relying on a fresh view.
        if (type == 0) {
            // 只展示标题和内容
            getEntranceRootView();
            getLineView().setVisibility(GONE);
            getContentView().setCompoundDrawables(null, null, null, null);
        } else if (type == 1) {
            // 标题、内容和右侧箭头
            getEntranceRootView();
            getLineView().setVisibility(GONE);
            // The IntrinsicBounds form sizes the arrow from the drawable itself, whereas plain
            // setCompoundDrawables would need bounds set first.
            Drawable drawable = DensityUtils2.getResources().getDrawable(R.drawable.taoche_black_right_arrow_entrance_icon);
            getContentView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (type == 2) {
            // 标题、内容、右侧箭头和线条
            getEntranceRootView();
            getLineView().setVisibility(VISIBLE);
            Drawable drawable = DensityUtils2.getResources().getDrawable(R.drawable.taoche_black_right_arrow_entrance_icon);
            getContentView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (type == 3) {
            // 只展示居中布局
            getOnlyCenterView();
        }
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        typeClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener call sits between the instrumentation enter and exit hooks; with no
        // listener set, a tap does nothing else.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (typeClickListener != null) {
            typeClickListener.onTypeClick(type);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Package-private callback that receives the type value current at the moment of the tap.
     */
    interface OnTypeClickListener {
        void onTypeClick(int type);
    }
}
