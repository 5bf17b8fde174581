/*
 * Acts as a list entry that, when tapped, switches the host's live tab. bindData only stores the
 * NewsItemActions callback. onClick asks that callback for a LiveTabListener and, if one exists,
 * selects tab index 1 with a bean carrying TAB_VALUE[1]. It then sets the text for index 0 to a
 * fixed label. Taps before bindData, or when no live-tab listener is offered, do nothing.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.LiveChildTabModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemMoreLiveView extends FrameLayout implements View.OnClickListener, NewsItemView<INewsData> {

    private Context context;
    private NewsItemActions listener;

    public ItemMoreLiveView(Context context) {
        super(context);
        initView(context);
    }

    public ItemMoreLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemMoreLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemview_morelive, this, true);
        ButterKnife.bind(this);
        setPadding(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(16.0F));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // listener is only set by bindData, so taps before binding return here. The exit call
        // keeps the instrumentation enter/exit pair balanced.
        if (listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        NewsItemActions.LiveTabListener liveTabListener = listener.getLiveTabListener();
        if (liveTabListener != null) {
            // A new bean is built on each tap. Only its tabValue is set, taken from index 1 of
            // TAB_VALUE, the same index passed as the tab position below.
            LiveChildTabModel.LiveChildTabBean liveTabBean = new LiveChildTabModel.LiveChildTabBean();
            liveTabBean.tabValue = LiveChildTabModel.TAB_VALUE[1];
            liveTabListener.onLiveTabSelected(1, liveTabBean, true);
            liveTabListener.onLiveTextChanged(0, "全部车型");
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listenerVals) {
        // Position and data are ignored; the view shows no item content.
        this.listener = listenerVals;
    }

    @Override
    public View getView() {
        return this;
    }
}
