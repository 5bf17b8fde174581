/*
 * Title bar that inflates a layout with a return area, a title and a more text, and fills them
 * from base_TCActivityTitle XML attributes in the constructor. Each setter updates both the stored
 * string and its TextView. Listeners attach to the return area, and to the more view only when
 * moreText is non-empty.
 */
package com.ralvadex.interaction.widget.shortvideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction.R;

public class TCActivityTitle extends RelativeLayout {
    private boolean canBack ;//标识子界面是否存在返回按钮
    private String  title;
    private String returnText;
    private String moreText;

    private TextView returnView;
    private TextView titleView;
    private TextView moreView;
    private LinearLayout returnLayout;

    public TCActivityTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.interaction_view_title, this);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.base_TCActivityTitle, 0, 0);
        // Reading inside try means the TypedArray is recycled even if reading or initViews throws.
        try {
            title = a.getString(R.styleable.base_TCActivityTitle_base_titleText);
            // Defaults to true, so the return area shows unless the layout sets it false.
            canBack = a.getBoolean(R.styleable.base_TCActivityTitle_base_canBack, true);
            returnText = a.getString(R.styleable.base_TCActivityTitle_base_backText);
            moreText = a.getString(R.styleable.base_TCActivityTitle_base_moreText);
            // Must run after the attributes are read, since it copies them into the views.
            initViews();
        } finally {
            a.recycle();
        }
    }

    private void initViews(){
        returnLayout = (LinearLayout) findViewById(R.id.menu_return);
        titleView = (TextView) findViewById(R.id.title);
        moreView = (TextView) findViewById(R.id.menu_more);
        returnView = (TextView) findViewById(R.id.back_tv);

        // Only hides the area; no method here shows it again.
        if(!canBack){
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
        this.moreView.setText(moreText);
    }

    public void setReturnText(String returnText) {
        this.returnText = returnText;
        returnView.setText(returnText);
    }

    public void setReturnListener(View.OnClickListener listener){
        returnLayout.setOnClickListener(listener);
    }

    public void setMoreListener(View.OnClickListener listener){
        // The listener is dropped when moreText is null or empty at call time, so setMoreText must
        // come first; clearing moreText later does not detach a listener that was already set.
        if (!TextUtils.isEmpty(moreText)) {
            moreView.setOnClickListener(listener);
        }
    }
}
