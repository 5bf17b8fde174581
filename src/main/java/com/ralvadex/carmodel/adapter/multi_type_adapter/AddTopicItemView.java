/*
 * Renders rows whose bean has state type 605 from a TopicInfo.AddTopicList. Each row shows the
 * bean's date, its content passed through CryptoUtils.decrypt, and an optional use-time label.
 * isForViewType and convert each cast the item to IBaseBean and hand off to matchesType and
 * bindView, which hold all of the logic.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

public class AddTopicItemView implements IRecycleItemView {
    Activity activity;
    private int padding = (int) CarModelUtils.dpToPx(8.0F);

    public AddTopicItemView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getItemView() {
        // No prebuilt view is supplied; getItemViewLayoutId is the only view source this class
        // offers.
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_add_topic_layout;
    }


    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException for an item that is not an IBaseBean. A null item
        // passes the cast, and bindView then ignores it.
        bindView(holder, (IBaseBean) item, position);
    }


    @Override
    public boolean isForViewType(Object item, int position) {
        // matchesType calls getStateType on the bean, so the item must be non-null here.
        return matchesType((IBaseBean) item, position);
    }

    /**
     * 用于样式匹配
     */
    public boolean matchesType(IBaseBean itemBean, int position) {
        // Only state type 605 selects this row; the position argument is not consulted.
        if (itemBean.getStateType() == 605)
            return true;
        return false;
    }


    public void bindView(RecycleViewHolder holder, IBaseBean itemBean, int position) {
        // Any other bean type is skipped, leaving the row's views untouched.
        if (itemBean != null && itemBean instanceof TopicInfo.AddTopicList) {
            TopicInfo.AddTopicList bean = (TopicInfo.AddTopicList) itemBean;
            TextView mTvCreateTime = (TextView) holder.getView(R.id.tv_create_time);

            String content;
            String addCreateTime = bean.addCreateTime;//更多：添加动态的日期
            if (!TextUtils.isEmpty(addCreateTime)) {
                mTvCreateTime.setVisibility(View.VISIBLE);
                // Keeps only the text before the first space, e.g. "abc 12" shows "abc". A value
                // that starts with a space shows an empty string, because the first split element
                // is empty.
                if (addCreateTime.contains(" ")) {
                    mTvCreateTime.setText(addCreateTime.split(" ")[0]);
                } else {
                    mTvCreateTime.setText(addCreateTime);
                }
                // Content comes from addContent in both branches, so the date only decides what
                // the date view shows.
                content = bean.addContent;
            } else {
                mTvCreateTime.setVisibility(View.GONE);
                content = bean.addContent;
            }
            TextView carItemContent = (TextView) holder.getView(R.id.car_item_content);
            String cryptoString = CryptoUtils.decrypt(content);
            carItemContent.setText(cryptoString);

            TextView carTime = (TextView) holder.getView(R.id.tv_use_time);
            String time = bean.useTime;
            if (!TextUtils.isEmpty(time)) {
                carTime.setVisibility(View.VISIBLE);
                // The use time gets the fixed prefix 用车, e.g. a time of "2" is shown as "用车2".
                String useTime = "用车" + time;

                carTime.setText(useTime);
            } else {
                carTime.setVisibility(View.GONE);
            }
        }
    }
}
