/*
 * Shows a forum post preview as a vertical stack: a text block of up to three lines holding
 * formatted post content, then an image grid. init builds both children once. setData then shows
 * or hides each child and sets its top margin, so one view can be rebound to many posts. The view
 * also serves as the grid's availability callback, reporting whether its host Activity is still
 * alive.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.ForumItemLinkedMethod;
import com.drarono.autoeasy.module.cheyou.domain.ForumContentFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class YCMediaInForumItemView extends LinearLayout implements CallBacackAvailableListener {
    private EmojiconTextView mSubTitle;
    private ImageBoxViewMVP mImageBoxView;
    /**
     * Movement method given to the text view in init. Only the two-argument constructor assigns it
     * before init runs; the AttributeSet constructors leave it null, so their text view gets a
     * null movement method.
     */
    private ForumItemLinkedMethod mLinkMethod;
    private CheyouList mCheyouData;

    public YCMediaInForumItemView(Context context, ForumItemLinkedMethod linkMethod) {
        super(context);
        mLinkMethod = linkMethod;
        // Must follow the field assignment, because init hands mLinkMethod to the text view right
        // away and never reads it again.
        init(context);
    }

    public YCMediaInForumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInForumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // 15dp of horizontal padding and no vertical padding; vertical spacing comes only from the
        // top margins that setData gives each child.
        int padding = ResourceUtils.dp2px(15);
        setPadding(padding, 0, padding, 0);
        mSubTitle = new EmojiconTextView(context);
        mSubTitle.setMovementMethod(mLinkMethod);
        mSubTitle.setTextColor(SkinManager.getInstance().getColor(2131624681));
        mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Long content is cut at three lines with a trailing ellipsis, with line height scaled by
        // 1.3.
        mSubTitle.setMaxLines(3);
        mSubTitle.setLineSpacing(0, 1.3f);
        mSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(mSubTitle);
        mImageBoxView = new ImageBoxViewMVP(context,this);
        addView(mImageBoxView);
    }

    public void setData(CheyouList data) {
        try {
            // A null post changes nothing, so the view keeps showing the previously bound post.
            if (data != null) {
                mCheyouData = data;
                if (mCheyouData != null) {
                    if (!TextUtils.isEmpty(mCheyouData.content)) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The gap above the text depends on whether the post has a title: no title
                        // gives 10dp, any title gives 7dp.
                        params.topMargin = ResourceUtils.dp2px(TextUtils.isEmpty(mCheyouData.title) ? 10 : 7);
                        mSubTitle.setLayoutParams(params);
                        mSubTitle.setVisibility(VISIBLE);
                        mSubTitle.setText(ForumContentFormatter.format(mCheyouData.content));
                    } else {
                        mSubTitle.setVisibility(GONE);
                    }
                    // Images are updated even when the content is empty, so a post with only
                    // pictures still shows its grid.
                    setImages(mCheyouData.imageList, mCheyouData.imageCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImages(List<String> imageList, int imageCount) {
        // If CollectionUtils reports the list empty, the grid is hidden. Otherwise it is shown
        // 13dp below the text and given the list, the count and 0.
        if (!CollectionUtils.isEmpty(imageList)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = ResourceUtils.dp2px(13);
            mImageBoxView.setLayoutParams(params);
            mImageBoxView.setVisibility(VISIBLE);
            mImageBoxView.setImages(imageList, imageCount, 0);
        } else {
            mImageBoxView.setVisibility(GONE);
        }
    }

    @Override
    public boolean isAvailable() {
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }
}
