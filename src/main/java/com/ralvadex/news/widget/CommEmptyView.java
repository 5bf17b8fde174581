/*
 * Empty-state block with an image and a message, inflated from a layout and bound with
 * ButterKnife. It gives itself RecyclerView layout params, full width and content height, so it
 * can be placed straight into a RecyclerView. The two setters replace the message and the image.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;

public class CommEmptyView extends LinearLayout {

    private Context context;

    @BindView(R.id.load_img)
    ImageView mImge;
    @BindView(R.id.txt_load)
    TextView mTxt;

    public CommEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public CommEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // The layout is attached to this view before ButterKnife.bind, which needs the image and
        // text views to be present.
        inflate(getContext(), R.layout.news_comm_empty, this);
        ButterKnife.bind(this);

        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyTxt(String txt) {
        if (null != mTxt) {
            mTxt.setText(txt);
        }
    }

    public void setEmptyDrawable(int resId) {
        mImge.setImageResource(resId);
    }
}
