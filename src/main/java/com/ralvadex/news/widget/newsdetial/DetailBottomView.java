/*
 * A bottom bar for the news detail page that inflates its own layout and binds three text views
 * through ButterKnife. Every constructor ends in the same inflate-then-bind step, so the bound
 * fields are usable once construction returns.
 */
package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DetailBottomView extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * The annotations take R2 ids because they need compile-time constants, while the binder looks
     * the views up with the matching R ids at runtime.
     */
    @BindView(R2.id.comment_agree_txt)
    TextView mCommentPraise;
    @BindView(R2.id.comment_count_txt)
    TextView mCommentCount;
    @BindView(R2.id.comment_share_txt)
    TextView mCommentShare;

    public DetailBottomView(Context context) {
        super(context);
        initView(context);
    }

    public DetailBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation has to come before ButterKnife.bind, because binding searches the children that
     * inflate just attached to this view, and a required id that is not found makes bind throw.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.news_detial_bottom_view, this);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap a click body that does nothing else.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }


    public void setViewTheme(int theme) {
    }

    public void refresh() {
    }

}
