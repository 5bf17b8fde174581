/*
 * Renders a video feed card: title, video cover image and action rows, without the content text
 * the QA card adds. A tap on the cover or on the title opens the item through handleNewsClick and
 * passes the cover view along. The cover view's tag records which of the two was tapped, and the
 * title is then marked as read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.INewsData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemNewsVideoView extends ItemNewsView implements NewsItemView {

    /**
     * Set only in getImageLayout; setupListeners and bindData both go through it.
     */
    private ItemVideoSubImageView videoImageView;

    public ItemNewsVideoView(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNewsVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        this.setPadding(DensityUtils2.dp2px(20.0F), 0, DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(0.0F));
    }

    @Override
    protected void addChildViews() {
        addTopView();
        addTitleView();
        addImageLayout();
        addBottomView();
        addExtraViews();
        // Runs last because the listeners use titleView and videoImageView, which must exist by
        // then.
        setupListeners();
    }

    private void setupListeners() {
        videoImageView.setOnPicClickListener((image, rootView) -> {
            // Tag false marks a cover tap, and the title listener sets true; the bottom row is
            // also handed this image view.
            image.setTag(false);
            if (bottomView != null) {
                bottomView.setImageView(image);
            }
            // clickListener is used without a null check, so an item must be bound before a tap.
            clickListener.handleNewsClick(getContext(), position, news, image, 0, rootView);
            titleView.markAsRead();
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tag true marks a title tap, set on the same cover view the cover listener uses.
                if (videoImageView != null & videoImageView.getPicCoverView() != null) {
                    videoImageView.getPicCoverView().setTag(true);
                }
                if (bottomView != null && videoImageView != null & videoImageView.getPicCoverView() != null) {
                    bottomView.setImageView(videoImageView.getPicCoverView());
                }

                clickListener.handleNewsClick(getContext(), position, news, videoImageView.getPicCoverView(), 0, videoImageView.getRootView());
                titleView.markAsRead();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions clickListener) {
        super.bindData(position, iNewsData, clickListener);
        // Guarded because videoImageView exists only after getImageLayout has run.
        if (this.videoImageView != null) {
            this.videoImageView.bindData(position, iNewsData, clickListener);
        }
    }

    @Override
    protected View getImageLayout() {
        videoImageView = new ItemVideoSubImageView(context);
        return videoImageView;
    }

    public ItemVideoSubImageView getItemNewsImage() {
        return videoImageView;
    }


    @Override
    public View getView() {
        return this;
    }
}
