/*
 * Shows one of three child views from its inflated layout according to a status code: a
 * not-followed view, a loading view and a followed text view. initView looks up the three views
 * and styles the followed one once. setAttentionStatus then switches their visibility, leaving
 * exactly one visible for codes 0, 1 and 2 and none for -1.
 */
package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.utils.CarModelUtils;

//车系关注按钮
public class CarModelAttentionView extends FrameLayout {
    private View notAttentionView;
    private View loadingView;
    private TextView attentionedView;

    public CarModelAttentionView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CarModelAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarModelAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.carmodel_view_attention_view, this);
        notAttentionView = findViewById(R.id.carmodel_not_attention);
        loadingView = findViewById(R.id.carmodel_loading_content);
        attentionedView = findViewById(R.id.carmodel_attentioned);
        // The followed view shows only its left icon. Its text is cleared below, and padding of 18
        // and 3, passed through CarModelUtils.dpToPx, sets the space around the icon.
        attentionedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_common_has_attention, 0, 0, 0);
        attentionedView.setPadding(CarModelUtils.dpToPx(18), CarModelUtils.dpToPx(3), CarModelUtils.dpToPx(18), CarModelUtils.dpToPx(3));
        attentionedView.setText("");
    }

    /**
     * 设置关注状态
     *
     * @param status -1 全部隐藏，0 未关注，1 已关注，2 加载中
     */
    public void setAttentionStatus(int status) {
        // A code outside -1 to 2 matches no branch and leaves every view's visibility as it was.
        if (status == -1) {
            notAttentionView.setVisibility(GONE);
            loadingView.setVisibility(GONE);
            attentionedView.setVisibility(GONE);
        } else if (status == 0) {
            notAttentionView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            attentionedView.setVisibility(GONE);
        } else if (status == 1) {
            notAttentionView.setVisibility(GONE);
            loadingView.setVisibility(GONE);
            attentionedView.setVisibility(VISIBLE);
        } else if (status == 2) {
            notAttentionView.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
            attentionedView.setVisibility(GONE);
        }
    }
}
