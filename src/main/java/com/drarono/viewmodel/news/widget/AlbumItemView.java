package com.drarono.viewmodel.news.widget;

import presenter.HighlightUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.R;
import com.drarono.viewmodel.carmodel.model.IVRItemBean;

/**
 * An album row: title (keywords highlighted), cover picture, date and a divider.
 */
public class AlbumItemView extends LinearLayout {

    private TextView titleText;
    private ImageView image;
    private TextView dateText;
    private View splitLine;
    private String[] highlightKeywords;
    private int highlightColor = -1;

    public AlbumItemView(@NonNull Context context) {
        this(context, null);
    }

    public AlbumItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.viewmodel_item_album, this);
        titleText = (TextView) findViewById(R.id.title);
        image = (ImageView) findViewById(R.id.image);
        dateText = (TextView) findViewById(R.id.date);
        splitLine = findViewById(R.id.split_line);
    }

    public void setData(IVRItemBean item) {
        if (item == null) {
            return;
        }
        String title = item.getTitle();
        if (highlightColor != -1 && highlightKeywords != null && highlightKeywords.length != 0) {
            titleText.setText(HighlightUtils.highlight(title, highlightKeywords, highlightColor));
        } else {
            titleText.setText(title == null ? "" : title);
        }
        ImageLoader.load(item.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(image);
        if (StringUtils.isEmpty(item.getDate())) {
            dateText.setVisibility(GONE);
        } else {
            dateText.setVisibility(VISIBLE);
            dateText.setText(item.getDate());
        }
    }

    public void setHighlightKeywords(int color, String... keywords) {
        this.highlightColor = color;
        this.highlightKeywords = keywords;
    }

    public void setShowDividerLine(boolean show) {
        splitLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
