/*
 * Shows a keypad of ten digit keys from its own layout and reports each press to an optional
 * listener as a one-character string. Each constructor inflates the layout and then binds it with
 * ButterKnife, which wires every key's click to onViewClicked. With no listener set, presses are
 * ignored.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drarono.autoeasy.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class One2ZeroView extends LinearLayout {
    private OneToZeroClickListener listener;

    public One2ZeroView(Context context) {
        super(context);
        initView(context);
    }

    public One2ZeroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public One2ZeroView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns the root, so view is this view itself and the
        // keys become its children.
        View view = LayoutInflater.from(context).inflate(R.layout.viewcs_carwashmainonezero_keyboard, this, true);
        // Binding must follow inflation, because the key views it looks up exist only after it.
        ButterKnife.bind(this,view);

    }
    /**
     * The listener is read at click time, so it can be set or replaced after construction; null
     * turns presses into no-ops.
     */
    public void setOnOne2ZreoClickListener(OneToZeroClickListener listener){
        this.listener = listener;
    }

    /**
     * Every id listed here must also appear in the switch below; an id handled only here would
     * reach the switch, match no case and do nothing.
     */
    @OnClick({R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_0})
    public void onViewClicked(View view) {
        if(listener!=null){
            // Each key id maps to its digit string, so pressing the key with id key_7 sends "7".
            switch (view.getId()) {
                case R.id.key_1:
                    listener.onNumberClick("1");
                    break;
                case R.id.key_2:
                    listener.onNumberClick("2");
                    break;
                case R.id.key_3:
                    listener.onNumberClick("3");
                    break;
                case R.id.key_4:
                    listener.onNumberClick("4");
                    break;
                case R.id.key_5:
                    listener.onNumberClick("5");
                    break;
                case R.id.key_6:
                    listener.onNumberClick("6");
                    break;
                case R.id.key_7:
                    listener.onNumberClick("7");
                    break;
                case R.id.key_8:
                    listener.onNumberClick("8");
                    break;
                case R.id.key_9:
                    listener.onNumberClick("9");
                    break;
                case R.id.key_0:
                    listener.onNumberClick("0");
                    break;
            }
        }

    }

    public interface OneToZeroClickListener {
        /**
         * 数字点击回调
         *
         * @param num 点击数字
         */
        void onNumberClick(String num);
    }

}
