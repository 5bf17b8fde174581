/*
 * Shows a single plain-text message in the detail list, built in code rather than inflated:
 * initView adds one styled TextView, and setDataToView fills it from a DetialMessageModel's txt
 * field.
 */
package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.DetialMessageModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;

public class VideoDetialMessageView extends LinearLayout implements INewsDetailView {

    private DetialMessageModel model;
    /**
     * The only child view, created once in initView and reused for every binding.
     */
    private TextView messageText;
    private Context context;

    public VideoDetialMessageView(Context context) {
        super(context);
        initView(context);
    }

    public VideoDetialMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoDetialMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;
        // Horizontal padding is 20dp, with 8dp above the text and 12dp below it.
        setPadding(ResourceUtils.dp2px(20), ResourceUtils.dp2px(8), ResourceUtils.dp2px(20), ResourceUtils.dp2px(12));
        messageText = new TextView(context);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        messageText.setTextColor(ResourceUtils.getColor(R.color.news_color_646464));
        // Adds 1px of extra spacing and multiplies the line height by 1.4.
        messageText.setLineSpacing(1.0f, 1.4f);
        addView(messageText);
    }


    @Override
    public void setDataToView(int position, INewDetailData iNewDetailData, NewsDetailHelper detailHelper) {
        // Any other data type, including null, fails the instanceof check and leaves the earlier
        // text in place.
        if (iNewDetailData instanceof DetialMessageModel) {
            model = (DetialMessageModel) iNewDetailData;
            messageText.setText(model.txt);
        }
    }

    @Override
    public void setViewTheme(int theme) {

    }

    @Override
    public View getView() {
        return this;
    }
}
