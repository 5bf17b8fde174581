/*
 * List row for a topic, showing a rounded cover image, the topic name wrapped in # signs and a
 * visit count. bindData fills these only when the item is a ChoiceTopicBean. It also installs a
 * click listener that opens the topic list for that topic and triggers an analytics event carrying
 * the row's one-based position. getView hands the row itself to the list that hosts it.
 */
package com.ralvadex.news.widget;

import presenter.StrUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.TopicListNewActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.ChoiceTopicBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class ChoiceTopicItemView extends RelativeLayout implements NewsItemView<INewsData> {

    private Context context;
    private ImageView coverImage;
    private TextView nameText;
    private TextView visitCountText;

    public ChoiceTopicItemView(Context context) {
        super(context);
        initView(context);
    }

    public ChoiceTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChoiceTopicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        DensityUtils2.inflate(context, R.layout.news_choice_topic_item_view, this, true);
        // Full width and a fixed height of 78 dp, set as LinearLayout params.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(78)));

        coverImage = findViewById(R.id.news_topic_cover);
        nameText = findViewById(R.id.news_topic_name);
        visitCountText = findViewById(R.id.news_topic_visit_count);
    }

    @Override
    public void bindData(final int position, INewsData data, NewsItemActions itemActions) {
        // Any other item type is ignored, and the row keeps whatever it showed and the click
        // listener from an earlier bind.
        if (data instanceof ChoiceTopicBean) {
            final ChoiceTopicBean topic = (ChoiceTopicBean) data;

            // The cover, name, count and id each pass through nullToEmpty before they reach the
            // loader, the text views or the activity.
            ImageLoader.load(StrUtils.nullToEmpty(topic.getCover()))
                    .setCornerRadius(DensityUtils2.dp2px(6.0f))
                    .into(coverImage);
            String topicName = StrUtils.nullToEmpty(topic.getName());
            // A name "cars" is shown as #cars#, and a null name becomes ##.
            topicName = "#" + topicName + "#";
            nameText.setText(topicName);
            visitCountText.setText(StrUtils.nullToEmpty(topic.getPv()) + "次围观");

            // Each bind installs a new listener that replaces the old one. It captures this bind's
            // topic and position, so a rebound row opens the newly bound topic.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    TopicListNewActivity.start(context, StrUtils.nullToEmpty(topic.getId()));
                    // The topic id is sent both as the id and as the news id. The position is
                    // one-based, so position 0 is reported as 1.
                    AnalyticsTracker.getInstance()
                            .setId(topic.getId())
                            .setTab("xinxiliu")
                            .setPosition(position + 1)
                            .setNewsId(topic.getId())
                            .setType("hotspot")
                            .setChannel("hotspot")
                            .send();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }

    @Override
    public View getView() {
        return this;
    }
}
