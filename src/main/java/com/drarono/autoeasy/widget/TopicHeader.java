/*
 * Header for a topic page. It shows the topic picture, the name wrapped in # marks, a participant
 * count with a 人 suffix, and a summary line that is hidden when empty. init inflates the layout
 * and binds the four views; setData fills them from a TalkBean and does nothing for null.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.model.TopicListModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 话题头部视图
 *
 */
public class TopicHeader extends RelativeLayout {
    private TextView mTopictitleTv;
    private ImageView mTopicPic;
    private TextView mTopicTotalCuontTv;
    private TextView mTopicDesc;

    public TopicHeader(Context context) {
        super(context);
        init(context);
    }

    public TopicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_topic_header, this, true);
        mTopictitleTv = (TextView) findViewById(R.id.topic_title_tv);
        mTopicPic = (ImageView) findViewById(R.id.topic_pic);
        mTopicTotalCuontTv = (TextView) findViewById(R.id.total_count_tv);
        mTopicDesc = (TextView) findViewById(R.id.topic_desc);
    }


    /**
     * Sizes the picture to the full screen width at a 750:420 ratio using integer math; a 1080 px
     * wide screen gives 1080*420/750 = 604 px high.
     */
    private void setPic() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = AutoEasyApplication.getDisplayMetrics().widthPixels;
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int picWidth = width;
        //4:2.24
        int picHeight = picWidth * 420 / 750;
        RelativeLayout.LayoutParams params= (LayoutParams) mTopicPic.getLayoutParams();
        params.height = picHeight;
        params.width = picWidth;

    }

    public void setData(TopicListModel.TalkBean mTopic) {

        if (mTopic != null) {
            ImageLoader2.getInstance().displayImage(mTopic.icon, mTopicPic);

            mTopictitleTv.setText("#" + mTopic.name + "#");
            String s = convert(mTopic.joinCount);
            mTopicTotalCuontTv.setText(s + "人");

            // Visibility is set on every call, so a later topic with a summary shows the line
            // again.
            mTopicDesc.setVisibility(TextUtils.isEmpty(mTopic.summary) ? GONE : VISIBLE);
            mTopicDesc.setText(mTopic.summary);
        }
    }

    /**
     * Below 10000 the plain number is returned, and exactly 10000 gives "1万". Above that, the
     * count is divided by 10000 as a float and formatted, so 12345 becomes the formatted 1.2345
     * followed by 万.
     */
    private String convert(int count) {
        if (count < 10000) {
            return count + "";
        } else if (count == 10000) {
            return "1万";
        } else {
            return ResourceUtils.formatDecimal(count / (float) 10000) + "万";
        }
    }


}
