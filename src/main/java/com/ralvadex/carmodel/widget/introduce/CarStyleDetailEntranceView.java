/*
 * Displays one detail card as two text views, inflating its layout on first access through the
 * lazy getters. bind writes the card's title into the carmodel_content view and its value into the
 * carmodel_title view. Each value passes through StringUtils2.orDefault with a fixed fallback
 * text, and a null card puts that same fallback text in both views.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
import com.ralvadex.carmodel.common.base.DataBinder;

public class CarStyleDetailEntranceView extends FrameLayout implements DataBinder<CarStyleDetailHeadBean.CardsBean> {
    private View mainView;
    private TextView titleView;
    private TextView contentView;

    public CarStyleDetailEntranceView(@NonNull Context context) {
        super(context);
    }

    public CarStyleDetailEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarStyleDetailEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View getMainView() {
        if (mainView == null) {
            // Inflating with this as root attaches the layout to this view and returns this view,
            // so later findViewById calls search its new children.
            mainView = inflate(getContext(), R.layout.carmodel_view_style_detail_entrance_view, this);
        }
        return mainView;
    }

    private TextView getTiltView() {
        if (titleView == null) {
            titleView = (TextView) getMainView().findViewById(R.id.carmodel_title);
        }
        return titleView;
    }

    private TextView getContentView() {
        if (contentView == null) {
            contentView = (TextView) getMainView().findViewById(R.id.carmodel_content);
        }
        return contentView;
    }

    @Override
    public void bind(String extraData, CarStyleDetailHeadBean.CardsBean data) {
        // Without this check the getters would still inflate, but getTitle and getValue would
        // throw on a null card.
        if (data != null) {
            getContentView().setText(StringUtils2.orDefault(data.getTitle(), "暂无"));
            getTiltView().setText(StringUtils2.orDefault(data.getValue(), "暂无"));
        } else {
            getContentView().setText("暂无");
            getTiltView().setText("暂无");
        }
    }
}
