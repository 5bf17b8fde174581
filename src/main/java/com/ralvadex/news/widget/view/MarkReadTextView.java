/*
 * Text view that colors its text by read state. Each setReadText overload asks NewsPageState
 * whether the news item at that id and position is read, picks the gray color if it is and the
 * dark color if not, and then sets the text. When markEnabled is true, markAsRead and refreshRead
 * post a Runnable to NewsBundle.mMsgHandler that turns the text gray 500 ms later; refreshRead
 * also resets the text as a plain String.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.untils.NewsPageState;

/**
 * 对已读的标记，满足已读要求标记为灰色。
 */
public class MarkReadTextView extends AppCompatTextView {
    /**
     * Defaults to true. When false, markAsRead and refreshRead do nothing, while setReadText still
     * colors the text by read state.
     */
    private boolean markEnabled = true;

    public MarkReadTextView(Context context) {
        this(context, null);
    }

    public MarkReadTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarkReadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReadText(String text, String newsId, int position) {
        boolean isRead = NewsPageState.getInstance().isRead(newsId, position);
        setTextColor(ResourceUtils.getColor(isRead ? R.color.news_color_A7A7A7 : R.color.news_comm_color_222222));
        setText(text);
    }

    public void setReadText(SpannableString text, String newsId, int position) {
        boolean isRead = NewsPageState.getInstance().isRead(newsId, position);
        setTextColor(ResourceUtils.getColor(isRead ? R.color.news_color_A7A7A7 : R.color.news_comm_color_222222));
        setText(text);
    }

    public void setReadText(SpannableStringBuilder text, String newsId, int position) {
        boolean isRead = NewsPageState.getInstance().isRead(newsId, position);
        setTextColor(ResourceUtils.getColor(isRead ? R.color.news_color_A7A7A7 : R.color.news_comm_color_222222));
        setText(text);
    }

    public void setMarkEnable(boolean markEnabled) {
        this.markEnabled = markEnabled;
    }

    public void markAsRead() {
        if (markEnabled) {
            // The runnable acts on this view 500 ms later, whatever text the view holds by then.
            NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTextColor(ResourceUtils.getColor(R.color.news_color_A7A7A7));
                }
            }, 500);
        }
    }

    public void refreshRead() {
        if (markEnabled) {
            NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // toString drops any spans from text set by the Spannable overloads, so after
                    // this runs the text is plain.
                    String text = getText().toString();
                    setText(text);
                    setTextColor(ResourceUtils.getColor(R.color.news_color_A7A7A7));
                }
            }, 500);
        }
    }
}
