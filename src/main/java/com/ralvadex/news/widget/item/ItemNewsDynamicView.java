/*
 * A dynamic-post news item: the post text goes through TopicUtils into an ellipsizing title view,
 * followed by an image list. addChildViews builds the views and then attaches the image click
 * listener. bindData shows the content cut to a maximum length, binds the images, and hides the
 * bottom bar when the news is flagged isMyDynamic. Tapping an image opens the post the same way a
 * tap on the item does, and marks the title as read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.GIFPhotoBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.TopicUtils;
import com.ralvadex.news.widget.SpanEllipsizeTextView;
import com.ralvadex.news.widget.view.MarkReadTextView;

import java.util.List;

public class ItemNewsDynamicView extends ItemNewsView implements NewsItemView {
    private ItemImageListView imageListView;

    public ItemNewsDynamicView(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsDynamicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public ItemNewsDynamicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(20), DensityUtils2.dp2px(0));
    }

    @Override
    protected void addChildViews() {
        addTopView();
        addArticleTitleView();
        addImageLayout();
        addBottomView();
        addExtraViews();
        // initImageListener dereferences imageListView, so it runs last, after the image layout
        // has been added.
        initImageListener();
    }

    @Override
    protected MarkReadTextView getMarkReadTextView() {
        return new SpanEllipsizeTextView(context);
    }


    private void initImageListener() {
        imageListView.setListen(new ItemImageListView.OnImageClickListener() {
            // The tapped index and the image list are ignored. ItemNewsDynamicView.this.position
            // is needed below because this parameter shadows the view's position field.
            @Override
            public void onClick(int position, List<GIFPhotoBean> imgs) {
                if (clickListener == null || news == null) {
                    return;
                }
                clickListener.handleNewsTapDefault(context, ItemNewsDynamicView.this.position, news, null,0);
                titleView.markAsRead();
            }
        });

    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        super.bindData(position, data, actions);
        // This local shadows the field; the id and type passed below come from this.news, which
        // the base bind set.
        News news = (News) data;
        String content = news.content;
        if (!StringUtils.isEmpty(content)) {
            titleView.setVisibility(VISIBLE);
            // 超过2000字符时只显示前1999个
            if(content.length() > 2000) {
                String cutStr = content.substring(0, 1999);
                titleView.setMovementMethod(new LinkMovementMethod());
                TopicUtils.bindTopicText(getContext(), titleView, cutStr,
                        3, this.news.id, this.news.type);
            }else{
                titleView.setMovementMethod(new LinkMovementMethod());
                TopicUtils.bindTopicText(getContext(), titleView, content,
                        3, this.news.id, this.news.type);
            }
        } else {
            // Null or empty content hides the text view.
            titleView.setVisibility(GONE);
        }

        if (imageListView != null)
            imageListView.bindData(position, data, actions);

        // The bottom bar's visibility is set on every bind, so a recycled view does not carry a
        // hidden bar over to another news item.
        if(this.news.isMyDynamic){
            bottomView.setVisibility(GONE);
        }else{
            bottomView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected View getImageLayout() {
        imageListView = new ItemImageListView(context);
        return imageListView;
    }

    @Override
    public View getView() {
        return this;
    }
}
