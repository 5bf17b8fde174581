/*
 * Shows one reply in a question-and-answer list as a vertical stack: up to three lines of
 * formatted text above an image box. init creates both children once. setData then switches their
 * visibility and top margins for each reply, so the same view can be rebound. The link handler
 * from the two-argument constructor becomes the text's movement method; the attribute constructors
 * leave it null.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Dimension;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.ForumItemLinkedMethod;
import com.drarono.autoeasy.module.cheyou.domain.ForumContentFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Collection;
import java.util.List;

/**
 * 问答详情(列表)
 */
public class YCMediaInAnswerItemView extends LinearLayout implements CallBacackAvailableListener {

    /**
     * 文本内容
     */
    private EmojiconTextView mSubTitle;
    /**
     * 图片展示
     */
    private ImageBoxViewMVP mImageBoxView;
    /**
     * 文本中链接的点击处理
     */
    private ForumItemLinkedMethod mLinkMethod;
    /**
     * 回复评论数据
     */
    private CheyouComment mReplyData;

    /**
     * The handler is stored before init runs, because init reads it when setting up the text view.
     */
    public YCMediaInAnswerItemView(Context context, ForumItemLinkedMethod linkedMethod) {
        super(context);
        this.mLinkMethod = linkedMethod;
        init(context);
    }

    public YCMediaInAnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 添加子View
     */
    private void init(Context context) {
        // Children stack top to bottom. There is 15dp horizontal padding and no vertical padding;
        // vertical gaps come from each child's top margin.
        setOrientation(LinearLayout.VERTICAL);
        int padding = ResourceUtils.dp2px(15.0f);
        setPadding(padding, 0, padding, 0);

        // 文本内容
        mSubTitle = new EmojiconTextView(context);
        mSubTitle.setMovementMethod(mLinkMethod);
        mSubTitle.setTextColor(SkinManager.getInstance().getColor(R.color.c9));
        mSubTitle.setTextSize(Dimension.SP, 16);
        mSubTitle.setMaxLines(3);
        mSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Adds no extra spacing and scales line height by 1.3.
        mSubTitle.setLineSpacing(0, 1.3f);
        addView(mSubTitle);

        // 图片展示
        mImageBoxView = new ImageBoxViewMVP(context, this);
        addView(mImageBoxView);
    }

    /**
     * A null reply is ignored, leaving the previous reply's content on screen. Exceptions are
     * printed and not passed on to the caller.
     */
    public void setData(CheyouComment replyData) {
        try {
            if (replyData != null) {
                this.mReplyData = replyData;
                if (mReplyData != null) {
                    if (!TextUtils.isEmpty(mReplyData.content)) {
                        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The gap above the text is 10dp when the reply has no title and 7dp when
                        // it has one.
                        params.topMargin = ResourceUtils.dp2px(TextUtils.isEmpty(replyData.title) ? 10.0f : 7.0f);

                        mSubTitle.setLayoutParams(params);
                        mSubTitle.setVisibility(View.VISIBLE);
                        mSubTitle.setText(ForumContentFormatter.format(mReplyData.content));
                    } else {
                        // GONE rather than INVISIBLE, so empty text takes no space and the image
                        // box moves up.
                        mSubTitle.setVisibility(GONE);
                    }
                    // Images are applied whether or not the text is shown.
                    setImages(mReplyData.imageList, mReplyData.imageCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片
     */
    private void setImages(List<String> images, int imageCount) {
        // A null or empty list hides the box. Otherwise it gets a 13dp top margin and is shown.
        if (!CollectionUtils.isEmpty((Collection<?>) images)) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = ResourceUtils.dp2px(13.0f);
            mImageBoxView.setLayoutParams(params);
            mImageBoxView.setVisibility(View.VISIBLE);

            mImageBoxView.setImages(images, imageCount, 0);

        } else {
            mImageBoxView.setVisibility(View.GONE);
        }
    }


    /**
     * Same rule as elsewhere: only a non-finishing Activity context counts as available.
     */
    @Override
    public boolean isAvailable() {
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

}
