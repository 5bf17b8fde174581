/*
 * Shows a login prompt card whose one clickable text carries no news content. Construction sets
 * fixed layout params, inflates the layout, applies padding and background, and hooks the login
 * text to onClick. bindData only stores the NewsItemActions listener. A tap on the login text
 * hands the stored Context to listener.listenForIntent. Taps before any bindData do nothing.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewLogin extends FrameLayout implements View.OnClickListener, NewsItemView<INewsData> {
    @BindView(R2.id.tv_clockLogin)
    TextView mLoginView;
    private Context context;
    private NewsItemActions listener;

    public ItemViewLogin(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemViewLogin(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewLogin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The card spans the full width and wraps its content height, using LinearLayout params.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_item_login_view, this, true);
        // Padding is 20 dp on the left and right and 24 dp on the top and bottom, each converted
        // to pixels.
        setPadding(DensityUtils2.dp2px(20f), DensityUtils2.dp2px(24f), DensityUtils2.dp2px(20f), DensityUtils2.dp2px(24f));
        // Binding runs after the inflate so that the login TextView exists when the lookup
        // happens.
        ButterKnife.bind(this);
        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_F8F8F8));
        mLoginView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit call before returning keeps the instrumentation enter and exit calls paired.
        if (listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v == mLoginView) {
            listener.listenForIntent(context);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
