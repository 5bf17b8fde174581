/*
 * Binds a review topic row of state type 608 from a TopicInfoListBean. A positive tagId shows a
 * header with the tag name and, for a positive rating, a star bar; otherwise the header is hidden.
 * The sanitized content text is set in every case.
 */
package presenter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class KoubeiTopicItemView implements IRecycleItemView {
    Activity activity;
    private int padding = DensityUtils2.dp2px(8.0F);

    public KoubeiTopicItemView(Activity mContext) {
        activity = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_koubei_topic_layou_item;
    }

    @Override
    public boolean isForViewType(Object item, int pos) {
        return matchesType((IBaseBean) item, pos);
    }

    // 608: item type of a review topic
    public boolean matchesType(IBaseBean item, int pos) {
        return item.getStateType() == 608;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int pos) {
        bindView(holder, (IBaseBean) item, pos);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int pos) {
        if (item != null && item instanceof TopicInfoListBean) {
            TopicInfoListBean bean = (TopicInfoListBean) item;
            LinearLayout ll_head = holder.getView(R.id.interaction_evaluation_ll_content_head);
            TextView tagName = holder.getView(R.id.interaction_evaluation_tv_tag_name);
            //评分显示
            RatingBar ratingBar = holder.getView(R.id.interaction_evaluation_car_rating_bar);
            TextView tv_content = holder.getView(R.id.interaction_evaluation_car_item_content);
            String content = bean.content;
            //标签
            if (bean.tagId > 0) {
                ll_head.setVisibility(View.VISIBLE);
                tagName.setText(bean.name);
                float rating = bean.rating;
                // A rating of 0 or below hides only the bar, while the tag name stays visible.
                if (rating > 0) {
                    // The rating is halved before display: a rating of 7 gives 3.5 stars.
                    ratingBar.setStar(rating / 2);
                    ratingBar.setVisibility(View.VISIBLE);
                } else {
                    ratingBar.setVisibility(View.GONE);
                }

            } else {
                ll_head.setVisibility(View.GONE);
            }
            // Runs outside the tagId check, so rows without a tag still show their content.
            tv_content.setText(TextSanitizer.sanitize(content));
        }

    }

    @Override
    public View getItemView() {
        // No prebuilt view is supplied; the row comes from its layout id.
        return null;
    }

}
