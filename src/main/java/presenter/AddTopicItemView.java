/*
 * Binds one list row for a TopicInfo.AddTopicList bean in a multi-type RecyclerView list. The list
 * asks isForViewType whether this row type claims an item, inflates getItemViewLayoutId, then
 * calls convert. isForViewType and convert only cast to IBaseBean and hand off to matchesType and
 * bindView. bindView fills a time, a sanitized content text and a usage time, hiding the time
 * views when their strings are empty.
 */
package presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class AddTopicItemView implements IRecycleItemView {
    Activity activity;
    private int padding = DensityUtils2.dp2px(8.0F);

    public AddTopicItemView(Activity mContext) {
        activity = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_add_topic_layout;
    }

    @Override
    public boolean isForViewType(Object item, int pos) {
        // An item that is not an IBaseBean throws ClassCastException here rather than returning
        // false.
        return matchesType((IBaseBean) item, pos);
    }

    // 605: item type of an added topic
    public boolean matchesType(IBaseBean item, int pos) {
        return item.getStateType() == 605;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int pos) {
        bindView(holder, (IBaseBean) item, pos);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int pos) {
        // Items of state type 605 that are not AddTopicList beans leave the row's views untouched.
        if (item instanceof TopicInfo.AddTopicList) {
            TopicInfo.AddTopicList bean = (TopicInfo.AddTopicList) item;
            //时间
            TextView tv_create_time = holder.getView(R.id.interaction_evaluation_tv_create_time);
            String addCreateTime = bean.addCreateTime;
            if (!TextUtils.isEmpty(addCreateTime)) {
                tv_create_time.setVisibility(View.VISIBLE);
                // Only the text before the first space is shown, so "x y" shows "x"; a value
                // starting with a space shows an empty string.
                if (addCreateTime.contains(" ")) {
                    tv_create_time.setText(addCreateTime.split(" ")[0]);
                } else {
                    tv_create_time.setText(addCreateTime);
                }
            } else {
                tv_create_time.setVisibility(View.GONE);
            }
            //内容
            TextView tv_content = holder.getView(R.id.interaction_evaluation_car_item_content);
            String content = bean.addContent;
            tv_content.setText(TextSanitizer.sanitize(content));
            //用车时长
            TextView tv_use_time = holder.getView(R.id.interaction_evaluation_tv_use_time);
            String useTime = bean.useTime;
            if (!TextUtils.isEmpty(useTime)) {
                tv_use_time.setVisibility(View.VISIBLE);
                // The fixed prefix is joined directly to useTime with no separator.
                tv_use_time.setText("用车" + useTime);
            } else {
                tv_use_time.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View getItemView() {
        // No prebuilt view is supplied; the row comes from its layout id.
        return null;
    }
}
