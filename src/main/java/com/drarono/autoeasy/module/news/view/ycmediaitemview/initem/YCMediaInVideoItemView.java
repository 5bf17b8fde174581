/*
 * Shows a video card with a cover image and a duration label from an inflated layout. setData
 * fills a "{0}"/"{1}" template in the cover URL with the screen width minus 30 and with 0, loads
 * the image, and hides the duration label when the duration is empty.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

public class YCMediaInVideoItemView extends RelativeLayout {
    private RatioImageView mPic;
    private TextView mDuraTime;

    public YCMediaInVideoItemView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaInVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ResourceUtils.inflate(context, 2130969758, this, true);
        mPic = (RatioImageView) findViewById(R.id.iv_video_pic);
        mDuraTime = (TextView) findViewById(R.id.tv_duration);
    }

    public void setData(VideoHomeModel data) {
        if (data != null) {
            if (!StringUtils.isEmpty(data.coverimg) && data.coverimg.contains("{0}")) {
                // Example: on a 1080px screen, "{0}" becomes "1050" and "{1}" becomes "0". "{1}"
                // is only filled when "{0}" is present. The model field is overwritten, so a later
                // bind finds no "{0}" and skips this step.
                data.coverimg = data.coverimg.replace("{0}", Math.round(AutoEasyApplication.getDisplayMetrics2().widthPixels - 30) + "").replace("{1}", 0 + "");
            }
            ImageLoader2.getInstance().displayImage(data.coverimg, mPic);

            if (TextUtils.isEmpty(data.duration)) {
                // INVISIBLE hides the label but keeps its space in the layout.
                mDuraTime.setVisibility(INVISIBLE);
            } else {
                mDuraTime.setVisibility(VISIBLE);
                mDuraTime.setText(data.duration);
            }
        }
    }
}
