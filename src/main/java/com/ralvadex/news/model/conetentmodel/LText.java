package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.CTextView;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.ContentParser;

/**
 * A paragraph of an article's body.
 */
public class LText implements INewDetailData {
    public CharSequence text;
    /** 2 right, 3 centre, else left. */
    public int gravity;
    /** 1: the paragraph is a text-link ad. */
    public int slpAd;

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        CTextView textView = new CTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContentParser.getTextSize());
        textView.setTextColor(DensityUtils2.getColor(R.color.news_color_333333));
        textView.setLineSpacing(0, 1.3f);
        textView.setGravity(gravity == 3 ? Gravity.CENTER_HORIZONTAL : gravity == 2 ? Gravity.RIGHT : Gravity.LEFT);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        marginLayoutParams.topMargin = DensityUtils2.dp2px(16);
    }
}
