/*
 * Renders one ranked topic row. bindData stores the bean and rank, picks a rank badge background,
 * picks an icon by hot type, and fills in the title. onWindowVisibilityChanged later reads those
 * stored values and reports an impression shortly after the row's window becomes visible. No
 * impression is reported until bindData has received a non-null bean.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.TopicTopBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.SearchEventTracker;

public class SearchTopicItemView extends ConstraintLayout {

    private TextView rankText;
    private TextView titleText;
    private ImageView hotTypeIcon;
    private TopicTopBean topicBean;
    /**
     * The rank passed to bindData, reused as the position in the impression report.
     */
    private int position;

    public SearchTopicItemView(Context context) {
        this(context,null);
    }

    public SearchTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.search_view_topic_item, this, true);
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        rankText = (TextView) findViewById(R.id.topic_tv_top);
        titleText = (TextView) findViewById(R.id.topic_top_title);
        hotTypeIcon = (ImageView) findViewById(R.id.topic_iv_tag);
    }

    public void bindData(int rank, TopicTopBean bean) {
        // A null bean returns before any field changes, so the row keeps whatever it showed
        // before.
        if (bean == null)
            return;
        topicBean = bean;
        position = rank;
        // Ranks 1 to 3 each get their own badge, and every other value, including 0 or a negative
        // rank, gets the fourth background. For example, rank 7 uses search_topic_top4 and shows
        // the text 7.
        if (rank == 1) {
            rankText.setBackgroundResource(R.drawable.search_topic_top1);
        } else if (rank == 2) {
            rankText.setBackgroundResource(R.drawable.search_topic_top2);
        } else if (rank == 3) {
            rankText.setBackgroundResource(R.drawable.search_topic_top3);
        } else {
            rankText.setBackgroundResource(R.drawable.search_topic_top4);
        }
        rankText.setText(String.valueOf(rank));
        titleText.setText(bean.name);
        // equals is called on the literal, so a null hotType matches no branch. When no branch
        // matches, the icon is left unchanged and keeps any earlier drawable.
        if ("0".equals(bean.hotType)) {
            hotTypeIcon.setImageDrawable(DensityUtils2.getDrawable(R.drawable.search_icon_bao));
        } else if ("1".equals(bean.hotType)) {
            hotTypeIcon.setImageDrawable(DensityUtils2.getDrawable(R.drawable.search_icon_xin));
        } else if ("2".equals(bean.hotType)) {
            hotTypeIcon.setImageDrawable(DensityUtils2.getDrawable(R.drawable.search_icon_re));
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility changes can arrive before bindData runs, and without a bean there is nothing
        // to report.
        if(topicBean==null){
            return;
        }
        if (visibility == View.VISIBLE) {
            // The report is posted to this view's message queue 20 ms later instead of being sent
            // inline.
            postDelayed(()->
                    SearchEventTracker.trackContentImpression(topicBean.id, "redianhuatibang", position, DTypeEnum.getValueByKey(10008)), 20);
        }
    }
}
