/*
 * Shows a horizontal list of recommended users that starts hidden and appears only when given a
 * non-empty list. Construction inflates the layout into this view, binds its children, attaches
 * the adapter and makes the close icon hide the panel. setDataToView stores the list it shows.
 * updateAttentionStatus edits that stored list in place and redraws, so it acts only after a
 * non-empty list was set.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.PersonalRecommendAdapter;
import com.ralvadex.news.model.RecommendUser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class PersonalUserView extends LinearLayout implements View.OnClickListener {


    private Context mContext;
    private PersonalRecommendAdapter adapter;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.close_recomm)
    ImageView mCloseView;

    /**
     * Null until setDataToView receives a non-empty list; a later null or empty list hides the
     * panel but does not clear this.
     */
    private List<RecommendUser> recommendUsers;

    public PersonalUserView(Context context) {
        super(context);
        initView(context);
    }

    public PersonalUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true must come before bind, because bind finds the children
     * inflation just added. Setting GONE last makes all three constructors start hidden.
     */
    private void initView(Context context) {

        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.news_personal_recommend_user, this, true);
        ButterKnife.bind(this);
        adapter = new PersonalRecommendAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mCloseView.setOnClickListener(this);

        setVisibility(GONE);
    }


    public void setDataToView(List<RecommendUser> recommendUsers1) {
        // A null or empty list only hides the panel; the adapter keeps whatever it showed before.
        if (CollectionUtils.isEmpty(recommendUsers1)) {
            setVisibility(GONE);

        } else {
            recommendUsers = recommendUsers1;
            setVisibility(VISIBLE);
            adapter.setData(recommendUsers1);
        }
    }


    public void setPanelVisible(boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Sets attentionstatus on every entry with a matching uid and redraws even when none match.
     * Example: uid 7, action 1 over users 3, 7, 7 sets both 7s to 1.
     */
    public void updateAttentionStatus(int uid, int action) {
        if (!CollectionUtils.isEmpty(recommendUsers)) {
            for (RecommendUser user : recommendUsers) {
                if (user.uid == uid) {
                    user.attentionstatus = action;
                }
            }
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onClick(View view) {
        // The click handling is wrapped in instrumentation enter and exit calls. Only the close
        // icon hides the panel, and hiding keeps the data, so setPanelVisible(true) shows the same
        // list again.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view == mCloseView) {
            setVisibility(GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
