/*
 * Builds the video news header: four category labels with identical styling, plus a "more" icon,
 * added in code to one row and sized in proportion to the screen width. The header starts hidden.
 * setData reveals it once at least four categories arrive and stores each category as the tag of
 * its label. Each label's click handler reads that tag to open the matching column list and log a
 * numbered event, while the icon opens the full column page.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.db.model.VideoHomeCategory;
import com.drarono.autoeasy.module.news.ViedoColumnsListActivity;
import com.drarono.autoeasy.module.news.ViedoFineColumnsActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

@NBSInstrumented
public class NewsVideoHeaderView extends LinearLayout {
    /**
     * Pixels per design unit, equal to the screen width divided by 375. It is static, so all
     * instances share it and each init recomputes it.
     */
    private static float ONE;
    private Context context;
    private TextView txt_category1, txt_category2, txt_category3, txt_category4;
    private ImageView img_more;
    private LinearLayout mLablesRootView;

    public NewsVideoHeaderView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public NewsVideoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NewsVideoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Must be set before any translate call below, since every scaled size depends on it.
        ONE = (ResourceUtils.getScreenWidth())/375f;
        // Hidden until setData supplies enough categories, so an empty row is never shown.
        setVisibility(GONE);
        ResourceUtils.inflate(getContext(), R.layout.layout_news_video_header, this, true);
        mLablesRootView = (LinearLayout) findViewById(R.id.ll_lables_root_view);
        //分类1
        txt_category1 = new TextView(getContext());
        txt_category1.setTextColor(ResourceUtils.getColor(R.color.tc4));
        txt_category1.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(12));
        txt_category1.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_news_video_tag));
        txt_category1.setGravity(Gravity.CENTER);
        // Each label is a 56 by 24 design-unit box. The first has a 20-unit left margin and the
        // others have 10.
        LinearLayout.LayoutParams lpTxt_category1 = new LinearLayout.LayoutParams(translate(56), translate(24));
        lpTxt_category1.leftMargin = translate(20);
        mLablesRootView.addView(txt_category1, lpTxt_category1);
        //分类2
        txt_category2 = new TextView(getContext());
        txt_category2.setTextColor(ResourceUtils.getColor(R.color.tc4));
        txt_category2.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(12));
        txt_category2.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_news_video_tag));
        txt_category2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpTxt_category2 = new LinearLayout.LayoutParams(translate(56), translate(24));
        lpTxt_category2.leftMargin = translate(10);
        mLablesRootView.addView(txt_category2, lpTxt_category2);
        //分类3
        txt_category3 = new TextView(getContext());
        txt_category3.setTextColor(ResourceUtils.getColor(R.color.tc4));
        txt_category3.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(12));
        txt_category3.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_news_video_tag));
        txt_category3.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpTxt_category3 = new LinearLayout.LayoutParams(translate(56), translate(24));
        lpTxt_category3.leftMargin = translate(10);
        mLablesRootView.addView(txt_category3, lpTxt_category3);
        //分类4
        txt_category4 = new TextView(getContext());
        txt_category4.setTextColor(ResourceUtils.getColor(R.color.tc4));
        txt_category4.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(12));
        txt_category4.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_news_video_tag));
        txt_category4.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpTxt_category4 = new LinearLayout.LayoutParams(translate(56), translate(24));
        lpTxt_category4.leftMargin = translate(10);
        mLablesRootView.addView(txt_category4, lpTxt_category4);
        //查看更多图标
        img_more = new ImageView(getContext());
        // The icon's padding is fixed in dp rather than scaled, while its 67-unit left margin is
        // scaled like the labels.
        int padding=ResourceUtils.dp2px(5);
        img_more.setPadding(padding,padding,padding,padding);
        img_more.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pic_news_more));
        LinearLayout.LayoutParams lpImageMore = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpImageMore.leftMargin = translate(67);
        mLablesRootView.addView(img_more, lpImageMore);

        txt_category1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The tag is null until setData runs, so a click before then does nothing.
                VideoHomeCategory category = (VideoHomeCategory) txt_category1.getTag();
                if (category != null) {
                    MobclickAgent.onEvent(getContext(),"toutiao-shipin-tag1-click");
                    ViedoColumnsListActivity.start(getContext(), 201, category.name, category.groupid);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Same flow as the first label, with its own event name; the third and fourth labels
        // follow the same pattern.
        txt_category2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VideoHomeCategory category = (VideoHomeCategory) txt_category2.getTag();
                if (category != null) {
                    MobclickAgent.onEvent(getContext(),"toutiao-shipin-tag2-click");
                    ViedoColumnsListActivity.start(getContext(), 201, category.name, category.groupid);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        txt_category3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VideoHomeCategory category = (VideoHomeCategory) txt_category3.getTag();
                if (category != null) {
                    MobclickAgent.onEvent(getContext(),"toutiao-shipin-tag3-click");
                    ViedoColumnsListActivity.start(getContext(), 201, category.name, category.groupid);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        txt_category4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VideoHomeCategory category = (VideoHomeCategory) txt_category4.getTag();
                if (category != null) {
                    MobclickAgent.onEvent(getContext(),"toutiao-shipin-tag4-click");
                    ViedoColumnsListActivity.start(getContext(), 201, category.name, category.groupid);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //更多点击事件
        img_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The event is logged after the page is started, whereas the labels log before
                // starting theirs.
                ViedoFineColumnsActivity.start(getContext());
                MobclickAgent.onEvent(getContext(),"toutiao-shipin-tagmore-click");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setData(List<VideoHomeCategory> categories) {
        // Fewer than four categories leaves the header as it was. Entries beyond the fourth are
        // ignored.
        if (CollectionUtils.isEmpty(categories) || categories.size() < 4) {
            return;
        }
        setVisibility(VISIBLE);
        txt_category1.setTag(categories.get(0));
        txt_category2.setTag(categories.get(1));
        txt_category3.setTag(categories.get(2));
        txt_category4.setTag(categories.get(3));
        // Each of the first four entries is dereferenced for its name, so none of them may be
        // null.
        txt_category1.setText(categories.get(0).name);
        txt_category2.setText(categories.get(1).name);
        txt_category3.setText(categories.get(2).name);
        txt_category4.setText(categories.get(3).name);
    }

    /**
     * 按屏幕宽度换算尺寸，以宽375为标准
     */
    private int translate(float px) {
        return (int) (ONE * (float) px );
    }

}
