package com.ralvadex.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvadex.news.model.TopicBaseInfoModel;

/**
 * Header of a topic's news list: the topic header, filled from the topic's base info.
 */
public class TopicHeadView extends TopicHead1View {

    public TopicHeadView(Context context) {
        super(context);
    }

    public TopicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataToView(TopicBaseInfoModel data) {
        if (data != null) {
            setData(null, data.name, null);
        }
    }
}
