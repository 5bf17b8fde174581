/*
 * Binds one row of two name/value pairs, left and right, from a parent bean into one inflated
 * layout. bind reads each side's name and value and fills the name views through TextUtil.orEmpty
 * and the value views through formatValue. The getters inflate the layout and cache each child
 * lookup on first use.
 */
package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailArchivesItemBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailArchivesParentBean;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.widget.common.AlignTextView;

/**
 * 用于详情中铁档项容器，用于管理两侧
 */
public class TaoCheTradeDetailArchivesItemView extends FrameLayout implements BeanBinder<TaoCheTradeDetailArchivesParentBean> {

    /**
     * inflate with this as root returns this, so mainView is the item itself and the lookups below
     * search its inflated children.
     */
    private View mainView;

    private AlignTextView leftName;
    private TextView leftValue;

    private AlignTextView rightName;
    private TextView rightValue;

    public TaoCheTradeDetailArchivesItemView(@NonNull Context context) {
        super(context);
    }

    public TaoCheTradeDetailArchivesItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoCheTradeDetailArchivesItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getMain() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.taoche_view_archives_item_view, this);
        }
        return mainView;
    }

    public AlignTextView getLeftName() {
        if (leftName == null) {
            leftName = getMain().findViewById(R.id.taoche_archives_left_name);
        }
        return leftName;
    }

    public TextView getLeftValue() {
        if (leftValue == null) {
            leftValue = getMain().findViewById(R.id.taoche_archives_left_value);
        }
        return leftValue;
    }

    public AlignTextView getRightName() {
        if (rightName == null) {
            rightName = getMain().findViewById(R.id.taoche_archives_right_name);
        }
        return rightName;
    }

    public TextView getRightValue() {
        if (rightValue == null) {
            rightValue = getMain().findViewById(R.id.taoche_archives_right_value);
        }
        return rightValue;
    }


    /**
     * The value falls back to "-" through TextUtil.orDefault.
     */
    private String formatValue(int type, String value) {
        return TextUtil.orDefault(value, "-");
    }

    @Override
    public void bind(String from, TaoCheTradeDetailArchivesParentBean bean) {
        // A null bean leaves every view as it was and inflates nothing.
        if (bean == null) {
            return;
        }
        TaoCheTradeDetailArchivesItemBean leftBean = bean.getLeft();
        // A missing side is skipped, not cleared, so a reused item keeps the text from an earlier
        // bind; if both sides are missing on the first bind, the layout is never inflated.
        if (leftBean != null) {
            String name = leftBean.getName();
            String value = leftBean.getValue();
            int type = leftBean.getType();

            // Names use orEmpty while values use the "-" fallback, so an absent name shows blank
            // but an absent value shows a dash.
            getLeftName().setText(TextUtil.orEmpty(name));
            getLeftValue().setText(formatValue(type, value));
        }

        TaoCheTradeDetailArchivesItemBean rightBean = bean.getRight();
        if (rightBean != null) {
            String name = rightBean.getName();
            String value = rightBean.getValue();
            int type = rightBean.getType();

            getRightName().setText(TextUtil.orEmpty(name));
            getRightValue().setText(formatValue(type, value));
        }


    }
}
