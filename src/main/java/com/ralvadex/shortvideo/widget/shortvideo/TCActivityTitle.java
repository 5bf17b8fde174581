/*
 * Builds a title bar with a back area, a title and a "more" text, inflated from a layout and
 * filled from base_TCActivityTitle attributes. The constructor reads the three texts and canBack,
 * then bindViews finds the child views and applies those values. The setters update both the
 * stored string and the view. The only constructor takes attributes, as used when inflating from
 * XML.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.shortvideo.R;

public class TCActivityTitle extends RelativeLayout {

    private LinearLayout returnLayout;
    private TextView     titleView;
    private TextView     returnView;
    private TextView     moreView;

    private String title;
    private String returnText;
    private String moreText;

    private boolean canBack;

    public TCActivityTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.shortvideo_view_title, this);

        // The finally block recycles the array even if bindViews throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.base_TCActivityTitle, 0, 0);
        try {
            title = a.getString(R.styleable.base_TCActivityTitle_base_titleText);
            // The back area stays visible unless canBack is explicitly false.
            canBack = a.getBoolean(R.styleable.base_TCActivityTitle_base_canBack, true);

            returnText = a.getString(R.styleable.base_TCActivityTitle_base_backText);
            moreText = a.getString(R.styleable.base_TCActivityTitle_base_moreText);

            bindViews();
        } finally {
            a.recycle();
        }
    }

    private void bindViews() {
        returnLayout = (LinearLayout) findViewById(R.id.menu_return);
        titleView = (TextView) findViewById(R.id.title);
        moreView = (TextView) findViewById(R.id.menu_more);
        returnView = (TextView) findViewById(R.id.back_tv);

        // A hidden back area still accepts a listener from setReturnListener, but it cannot be
        // tapped while gone.
        if (!canBack) {
            returnLayout.setVisibility(GONE);
        }

        returnView.setText(returnText);
        moreView.setText(moreText);
        titleView.setText(title);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
        moreView.setText(moreText);
    }

    public void setReturnText(String returnText) {
        this.returnText = returnText;
        returnView.setText(returnText);
    }

    public void setReturnListener(View.OnClickListener listener) {
        returnLayout.setOnClickListener(listener);
    }

    public void setMoreListener(View.OnClickListener listener) {
        // The listener is attached only if moreText is non-empty at this moment, so call
        // setMoreText before this; setting text afterwards does not attach it.
        if (!TextUtils.isEmpty(moreText)) {
            moreView.setOnClickListener(listener);
        }
    }

}
