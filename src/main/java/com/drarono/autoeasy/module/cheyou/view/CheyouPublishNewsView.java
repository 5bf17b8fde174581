/*
 * Shows a vertical block with one news image and a title, inflated from its own layout. The image
 * comes from the first entry of a semicolon-separated URL list. The view is skinned and bound to
 * its children in the constructor, so setData can be called right after construction.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

public class CheyouPublishNewsView extends LinearLayout {
    @BindView(R.id.iv_news_image)
    ImageView mIvNewsImage;
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.ll_cyouchib_publish_news)
    LinearLayout mLlNews;

    public CheyouPublishNewsView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        SkinManager skinManager = SkinManager.getInstance();
        setBackgroundColor(skinManager.getColor(R.color.cy_theme_gray1));
        // Inflates with attachToRoot true so the layout's views become children of this
        // LinearLayout before ButterKnife binds them.
        LayoutInflater.from(getContext()).inflate(R.layout.component_cheyou_publish_news, this, true);
        ButterKnife.bind(this);
    }

    public void setData(String title, String image_url) {
        if (!TextUtils.isEmpty(image_url)) {
            // Only the first URL is shown, e.g. "a.jpg;b.jpg" loads "a.jpg". An empty or null
            // string skips loading and leaves any earlier image in place.
            String[] imgUrls = image_url.split(";");
            ImageLoader2.getInstance().displayImage(imgUrls[0], mIvNewsImage);
        }
        mTvNewsTitle.setText(title);
    }
}
