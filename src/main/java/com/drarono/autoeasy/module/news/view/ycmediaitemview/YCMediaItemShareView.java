/*
 * Shows a feed item for a forum topic that shares other content: a GeneralModel with a topic and
 * share info gets content, otherwise the inherited empty state. On the first content bind it
 * builds two children in order, an emoji-capable text for the topic body and then a share card,
 * and later binds only refresh their data. Taps are split: the text, including clicks outside its
 * link spans, opens the topic detail, while the share card opens the shared content through the
 * presenter. Visibility is set on both children together but reported from the share card alone.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.ShareInfo;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.ForumItemLinkedMethod;
import com.drarono.autoeasy.module.cheyou.domain.ForumContentFormatter;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInShareItemView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

/**
 * 车友媒体Item
 */
@NBSInstrumented
public class YCMediaItemShareView extends YCMediaBaseItemView {

    /**
     * Share card; created together with mContent, so whenever it is non-null mContent is as well.
     */
    private YCMediaInShareItemView mShareView;
    private EmojiconTextView mContent;

    public YCMediaItemShareView(Context context) {
        super(context);
    }

    public YCMediaItemShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openTopicDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data) {
        // Both the topic and its share info must be present, because content building reads
        // topic.shareInfo and topic.content.
        if (((GeneralModel)data).topic != null && ((GeneralModel)data).topic.shareInfo != null) {
            showContentView(false, (GeneralModel)data);
        } else {
            showEmptyView(false);
        }
    }

    protected void addNewsShareView(final ShareInfo shareInfo,final CheyouList topic) {
        try {
            if (mShareView == null) {
                mContent = new EmojiconTextView(getContext());
                // Taps on the text that miss every link span fall through to this callback and
                // open the topic detail.
                mContent.setMovementMethod(new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                    @Override
                    public void onClickNoSpan() {
                        mPresenter.openTopicDetail();
                    }
                }));
                mContent.setOnClickListener(this);
                // Topic text is capped at three lines with a trailing ellipsis, at 16 sp, with 7
                // dp top and 15 dp side margins.
                mContent.setMaxLines(3);
                mContent.setTextColor(SkinManager.getInstance().getColor(2131624681));
                mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                mContent.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p.topMargin= ResourceUtils.dp2px(7f);
                p.leftMargin=ResourceUtils.dp2px(15f);
                p.rightMargin=ResourceUtils.dp2px(15f);
                mContent.setLayoutParams(p);
                mContentView.addView(mContent);
                // Added after the text so the card follows it in the container, separated by a 10
                // dp top margin.
                mShareView = new YCMediaInShareItemView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = ResourceUtils.dp2px(10f);
                mShareView.setOnClickListener(this);
                mContentView.addView(mShareView, params);
            }
            mShareView.setData(shareInfo);
            // An empty topic body hides the text so only the share card shows; otherwise the body
            // is formatted and shown again, undoing a hide left from an earlier bind.
            if(StringUtils.isEmpty(topic.content)){
                mContent.setVisibility(GONE);
            }else {
                mContent.setVisibility(VISIBLE);
                mContent.setText(ForumContentFormatter.format(topic.content));
            }
        }catch(Exception e){
            // Any failure while building or binding is only printed, leaving the item with
            // whatever was set before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == mShareView) {
            mPresenter.openSharedContent();
        }else if(v == mContent){
            mPresenter.openTopicDetail();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void genereateContentViewAndSetData(GeneralModel data) {
        addNewsShareView(data.topic.shareInfo,data.topic);
    }

    @Override
    protected void setContentViewVisible(int visible) {
        if (mShareView != null) {
            mShareView.setVisibility(visible);
            mContent.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        return mShareView == null ? View.GONE : mShareView.getVisibility();
    }
}
