package com.ralvadex.news.widget.item;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvadex.funcvoice.KoBeiVoiceView;

/**
 * The word-of-mouth voice bar as the news feed shows it in a voice review item.
 */
public class NewsKouBeiVoiceView extends KoBeiVoiceView {

    public NewsKouBeiVoiceView(Context context) {
        super(context);
    }

    public NewsKouBeiVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
