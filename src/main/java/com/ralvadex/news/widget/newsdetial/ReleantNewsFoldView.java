/*
 * Provides a full-width, vertical RecyclerView row that forwards taps to the DetailCallback given
 * in setDataToView by calling onNewsClick. The row shows no data: setDataToView only checks that
 * the data is non-null before storing the callback, and it ignores detailStyle. The inflated
 * layout and its look stay the same for every theme.
 */
package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ReleantNewsFoldView extends LinearLayout implements View.OnClickListener, INewsDetailView {

    /**
     * Null until setDataToView runs with non-null data; until then a tap only reaches the
     * instrumentation calls.
     */
    DetailCallback callback;
    public ReleantNewsFoldView(Context context) {
        super(context);
        initView(context);
    }

    public ReleantNewsFoldView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReleantNewsFoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflate(getContext(), R.layout.news_detial_itemivew_new,this);
        ButterKnife.bind(this);
        // Adds 20dp of horizontal padding and uses RecyclerView.LayoutParams for full width and
        // content height, the params type a RecyclerView child carries.
        setPadding(DensityUtils2.dp2px(20.0F),0,DensityUtils2.dp2px(20.0F),0);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if( callback != null){
            callback.onNewsClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setDataToView(int detailStyle, INewDetailData data, DetailCallback callback) {
        // Null data leaves any earlier callback in place, so the row keeps forwarding taps to it.
        if(data == null){
            return;
        }
        this.callback = callback;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * No theming: the inflated layout keeps its look for every theme value.
     */
    @Override
    public void setViewTheme(int theme) {

    }
}
