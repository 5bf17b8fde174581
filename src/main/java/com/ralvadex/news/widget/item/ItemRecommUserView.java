/*
 * Shows a horizontally scrolling row of recommended users inside a news feed, and stays hidden
 * until data is bound. Each constructor calls initView, which inflates the layout, binds the views
 * and sets up the RecyclerView and adapter. bindData then passes a RecommendUserModel's user list
 * to the adapter and stores the caller's NewsItemActions. The change button later uses that stored
 * listener to ask for a fresh batch of users. A bind with an empty or null list hides the whole
 * view, while a bind with any other model type changes nothing.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.PersonalRecommendAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.model.RecommendUserModel;
import com.ralvadex.news.untils.ImageUrlUtils;

import java.util.List;

public class ItemRecommUserView extends LinearLayout implements NewsItemView<INewsData> {


    private Context context;
    private NewsItemActions listener;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.txt_change)
    TextView mChangeTxt;
    private PersonalRecommendAdapter adapter;
    /**
     * Holds the last non-empty list that was bound; a later bind with an empty list hides the view
     * but leaves this value in place.
     */
    private List<RecommendUser> userList;

    public ItemRecommUserView(Context context) {
        super(context);
        initView(context);
    }

    public ItemRecommUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemRecommUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_personal_recommend_user, this, true);
        ButterKnife.bind(this);
        // Adds 20dp of top padding only, because 0dp converts to 0 pixels on the left.
        setPadding(DensityUtils2.dp2px(0.0F), DensityUtils2.dp2px(20.0F), 0, 0);
        setOrientation(LinearLayout.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        // The divider is a transparent rectangle 12dp wide and 0 tall, so the horizontal
        // decoration only adds a 12dp gap between cards and draws nothing visible.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(DensityUtils2.dp2px(12.0F), 0);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.TRANSPARENT);
        itemDecoration.setDrawable(drawable);
        // With clipToPadding off, cards can scroll into the RecyclerView's padding instead of
        // being cut off at its edge.
        mRecyclerView.setClipToPadding(false);
        adapter = new PersonalRecommendAdapter(context);
        adapter.setShowType(2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The view starts hidden so that an unbound item takes no space; bindData shows it only
        // when a user list is present.
        setVisibility(View.GONE);
    }


    @OnClick(R2.id.txt_change)
    public void onViewClicked(View view) {
        // The request runs only after a bind has stored a listener and canClick() returns true;
        // otherwise the tap is ignored.
        if (listener != null && ImageUrlUtils.canClick()) {
            listener.loadRecommendUsers();
        }
    }

    @Override
    public void bindData(int position, INewsData model, NewsItemActions listener) {
        if (model != null && model instanceof RecommendUserModel) {
            RecommendUserModel data = (RecommendUserModel) model;
            // The change text is made visible on every RecommendUserModel bind, even one whose
            // list is empty and so hides the whole view.
            mChangeTxt.setVisibility(View.VISIBLE);
            this.listener = listener;
            List<RecommendUser> list = data.userList;
            if (!CollectionUtils.isEmpty(list)) {
                this.userList = list;
                setVisibility(View.VISIBLE);
                adapter.setData(list);
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
