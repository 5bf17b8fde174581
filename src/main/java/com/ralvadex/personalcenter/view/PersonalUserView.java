/*
 * Horizontal strip of recommended users that stays hidden until a non-empty list arrives and that
 * its own close button can hide. setRecommendList keeps the list and hands it to the adapter along
 * with the screen width. Follow changes arrive either by adapter position through
 * updateAdapterItem, or by user id through updateAttentionStatus, which edits the kept list and
 * redraws every item.
 */
package com.ralvadex.personalcenter.view;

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
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.PersonalRecommendAdapter;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.personalcenter.widgets.RightItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class PersonalUserView extends LinearLayout implements View.OnClickListener {

    @BindView(R2.id.iv_close)
    ImageView mCloseView;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private PersonalRecommendAdapter adapter;
    private Context context;
    /**
     * The list last passed to setRecommendList and null until then. An empty list later hides the
     * view without replacing it, so updateAttentionStatus keeps editing the older list.
     */
    private List<FocusRecommendBean.UserListBean> userList;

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

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.personcenter_personal_recommend_user, this, true);
        // Binding must come after inflation so the annotated fields find the inflated views.
        ButterKnife.bind(this);
        adapter = new PersonalRecommendAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // Item decoration built from 8dp converted to pixels.
        mRecyclerView.addItemDecoration(new RightItemDecoration(DensityUtils2.dp2px(8)));
        mRecyclerView.setAdapter(adapter);
        mCloseView.setOnClickListener(this);

        // Starts hidden; only a non-empty setRecommendList or setVisible(true) shows it.
        setVisibility(GONE);
    }

    public void updateAdapterItem(int position, int attentionType) {
        if (adapter == null) {
            return;
        }
        adapter.updateAttentionStatus(position, attentionType);
    }

    public void setRecommendList(List<FocusRecommendBean.UserListBean> list, int screenWidth) {
        // An empty list hides the strip and returns before the stored list or the adapter data
        // change.
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        userList = list;
        setVisibility(VISIBLE);
        adapter.setData(list, screenWidth);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void updateAttentionStatus(int userId, int attentionStatus) {
        if (CollectionUtils.isEmpty(userList)) {
            return;
        }
        // Every entry with a matching id is updated, not only the first, and the whole adapter is
        // refreshed because no position is known.
        for (FocusRecommendBean.UserListBean user : userList) {
            if (user.getUserId() == userId) {
                user.attentionStatus = attentionStatus;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == mCloseView) {
            // Closing only hides the view; the adapter keeps its data, so setVisible(true) shows
            // the same items again.
            setVisibility(GONE);
        }
    }
}
