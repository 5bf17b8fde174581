/*
 * Shows one news item as a clickable row. initData stores a HeadNews and fills in the picture, the
 * title and a byline; tapping anywhere on the row opens the news detail and logs an analytics
 * click. Both constructors inflate the row layout into this view, register it for skin changes and
 * make the whole row clickable before any data is set.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用车保养资讯
 */
@NBSInstrumented
public class MyCarsMaintainNewsView extends LinearLayout implements View.OnClickListener, SkinApplyImp {

    /**
     * Null until initData runs. onClick passes it on, and eventAgent reads its id, so data must be
     * set before the row can be tapped.
     */
    private HeadNews mNews;
    private ImageView img_pic;
    private TextView txt_title;
    private TextView txt_sub_title;

    private Context mContext;

    public MyCarsMaintainNewsView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(mContext).inflate(2130969646, this, true);
        initView();
    }

    public MyCarsMaintainNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(mContext).inflate(2130969646, this, true);
        initView();
    }

    private void initView() {
        // The context must implement ISkinChangedListener, or this cast throws ClassCastException
        // during construction.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) mContext, this);
        // The row itself is the click target, not any single child view.
        setOnClickListener(this);
        img_pic = (ImageView) findViewById(R.id.id_ichour_img_pic);
        txt_title = (TextView) findViewById(R.id.id_ichour_txt_title);
        txt_sub_title = (TextView) findViewById(R.id.txt_sub_title);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes the stored news item and the constant 30 to the launcher unchanged.
        NewsDetailLauncher.launch(getContext(), mNews, 30);
        eventAgent();
        NBSEventTraceEngine.onClickEventExit();
    }

    private void eventAgent() {
        Map<String, Object> propertiesV3 = new HashMap<>();
        propertiesV3.put("page", "my_mycar");
        // Identifies the tapped item by news id rather than by title, unlike the service and
        // friend click events.
        propertiesV3.put("id", mNews.getNewsId());
        propertiesV3.put("viewtype", "flow");
        propertiesV3.put("column", "用车资讯");
        AnalyticsTracker.trackEvent("click", propertiesV3);
    }

    @Override
    public void apply() {
    }

    /**
     * 必须调用这个方法将数据传入View
     *
     * @param headNews
     */
    public void initData(HeadNews headNews) {
        mNews = headNews;
        setData2View();
    }

    /**
     * 将数据传入到view
     */
    private void setData2View() {
        // With null data the row keeps whatever the layout shows by default.
        if (mNews != null) {
            txt_title.setText(mNews.getTitle());

            // The cover URL is a template: {0} becomes 68dp and {1} becomes 45dp, each converted
            // to pixels and truncated by the int cast. At density 2.0 that gives 136 and 90; at
            // 1.5 it gives 102 and 67.
            String type = mNews.getPicCover().replace("{0}", String.valueOf((int) (68.0F * AutoEasyApplication.getDisplayMetrics().density))).replace("{1}", String.valueOf((int) (45 * AutoEasyApplication.getDisplayMetrics().density)));
            ImageLoader2.getInstance().displayImage(type, img_pic);

            // Joins only the non-empty parts: author and source are each followed by two spaces,
            // and the comment count by a string resource. With author "A", an empty source and
            // count "5", the text is "A  5" followed by that resource.
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isEmpty(mNews.getAuthor())) {
                sb.append(mNews.getAuthor()).append("  ");
            }
            if (!StringUtils.isEmpty(mNews.getSrc())) {
                sb.append(mNews.getSrc()).append("  ");
            }
            if (!StringUtils.isEmpty(mNews.getCommentCount())) {
                sb.append(mNews.getCommentCount()).append(ResourceUtils.getString(2131362411));
            }
            txt_sub_title.setText(sb.toString());
        }
    }

}
