/*
 * A keypad strip of ten digit views. ButterKnife binds one click handler to all of them, and that
 * handler maps the clicked view's id to its digit as a one-character string and forwards it to the
 * NumberClickListener. All three constructors inflate and bind the same way.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;

public class CarServiceOne2ZeroView extends LinearLayout {
    private NumberClickListener listener;

    public CarServiceOne2ZeroView(Context context) {
        super(context);
        initView(context);
    }

    public CarServiceOne2ZeroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CarServiceOne2ZeroView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is added to this view, and the binding after it needs those children to
        // exist.
        View view = LayoutInflater.from(context).inflate(R.layout.carservice_view_one_2_zero, this, true);
        ButterKnife.bind(this, view);
    }

    public void setOnOne2ZreoClickListener(NumberClickListener listener) {
        this.listener = listener;
    }

    /**
     * The annotation names the views through R2 constants, while the handler body compares against
     * R ids.
     */
    @OnClick({R2.id.carservice_tv_num_1, R2.id.carservice_tv_num_2, R2.id.carservice_tv_num_3, R2.id.carservice_tv_num_4
            , R2.id.carservice_tv_num_5, R2.id.carservice_tv_num_6, R2.id.carservice_tv_num_7, R2.id.carservice_tv_num_8
            , R2.id.carservice_tv_num_9, R2.id.carservice_tv_num_0})
    public void onViewClicked(View view) {
        int i = view.getId();
        // With no listener set, clicks are dropped; a listener set later starts receiving them at
        // once.
        if (listener == null) {
            return;
        }

        // Each digit view sends its digit as a one-character string, "1" to "9" and then "0"; any
        // other id sends nothing.
        if (i == R.id.carservice_tv_num_1) {
            listener.onNumberClick("1");
        } else if (i == R.id.carservice_tv_num_2) {
            listener.onNumberClick("2");
        } else if (i == R.id.carservice_tv_num_3) {
            listener.onNumberClick("3");
        } else if (i == R.id.carservice_tv_num_4) {
            listener.onNumberClick("4");
        } else if (i == R.id.carservice_tv_num_5) {
            listener.onNumberClick("5");
        } else if (i == R.id.carservice_tv_num_6) {
            listener.onNumberClick("6");
        } else if (i == R.id.carservice_tv_num_7) {
            listener.onNumberClick("7");
        } else if (i == R.id.carservice_tv_num_8) {
            listener.onNumberClick("8");
        } else if (i == R.id.carservice_tv_num_9) {
            listener.onNumberClick("9");
        } else if (i == R.id.carservice_tv_num_0) {
            listener.onNumberClick("0");
        }
    }

    public interface NumberClickListener {
        void onNumberClick(String num);
    }
}
