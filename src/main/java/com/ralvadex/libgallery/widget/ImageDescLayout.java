package com.ralvadex.libgallery.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libgallery.R;

/**
 * The description under a gallery picture: three lines at most, with an arrow that opens the
 * whole text and closes it again. Hidden when the picture has no description.
 */
public class ImageDescLayout extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;

    private TextView descView;
    private ImageView arrowView;
    private boolean expanded;

    public ImageDescLayout(Context context) {
        this(context, null);
    }

    public ImageDescLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.gallery_image_desclayout, this);
        descView = (TextView) findViewById(R.id.tv_desc);
        arrowView = (ImageView) findViewById(R.id.iv_desc);
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        };
        arrowView.setOnClickListener(toggle);
        descView.setOnClickListener(toggle);
        setVisibility(GONE);
    }

    public void setImgDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            descView.setText("");
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        descView.setText(desc);
        setExpanded(false);
        // The arrow shows only when the text is longer than the collapsed lines.
        descView.post(new Runnable() {
            @Override
            public void run() {
                boolean longText = descView.getLayout() != null
                        && (descView.getLineCount() > COLLAPSED_LINES || descView.getLayout().getEllipsisCount(descView.getLineCount() - 1) > 0);
                arrowView.setVisibility(longText || expanded ? VISIBLE : GONE);
            }
        });
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        descView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        descView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        arrowView.setImageResource(expanded ? R.drawable.gallery_ic_white_down : R.drawable.gallery_ic_white_up);
    }
}
