/*
 * Pairs a topic header with a message line for empty or failed topic lists. Both start hidden, and
 * callers then pick a state. show and hide act on both views, toLoadFailed shows the fixed no-data
 * text alone, and toEmptyTie shows the header plus a given message.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.model.TopicListModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 话题头部视图
 *
 */
public class TopicHeaderEmptyView extends RelativeLayout {

    private TopicHeader viewHead;
    private TextView textDesc;

    public TopicHeaderEmptyView(Context context) {
        super(context);
        ResourceUtils.inflate(context, R.layout.topic_header_empty_layout, this, true);
        findViews();
        hide();
    }

    public TopicHeaderEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ResourceUtils.inflate(context, R.layout.topic_header_empty_layout, this, true);
        findViews();
        hide();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void findViews() {
        viewHead = (TopicHeader) findViewById(R.id.layout_header);
        textDesc = (TextView) findViewById(R.id.text_desc);
    }

    public void hide() {
        viewHead.setVisibility(GONE);
        textDesc.setVisibility(GONE);
    }

    public void show() {
        viewHead.setVisibility(VISIBLE);
        textDesc.setVisibility(VISIBLE);
    }

    public void setHeadMsg(TopicListModel.TalkBean mTopic) {
        // Only fills the header; visibility is left to show, hide and the state methods.
        if (mTopic != null)
            viewHead.setData(mTopic);
    }

    public void toLoadFailed() {
        viewHead.setVisibility(GONE);
        // The header is hidden here so a failed load shows the message by itself.
        textDesc.setVisibility(VISIBLE);
        textDesc.setText("暂无数据");
    }

    public void toEmptyTie(String desc) {
        // show makes both views visible before the message text is set.
        show();
        textDesc.setText(desc);
    }
}
