/*
 * Renders state type 608 rows from a TopicInfoListBean. Each row has an optional header with a tag
 * name and star rating, followed by content passed through CryptoUtils.decrypt. isForViewType and
 * convert cast the item to IBaseBean and hand off to matchesType and bindView.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

public class TopicListItemView implements IRecycleItemView {
    Activity activity;
    private int padding = (int) CarModelUtils.dpToPx(8.0F);

    public TopicListItemView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_koubei_topic_layou_item;
    }


    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindView(holder, (IBaseBean) item, position);
    }


    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesType((IBaseBean) item, position);
    }

    /**
     * 用于样式匹配
     */
    public boolean matchesType(IBaseBean itemBean, int position) {
        // Only state type 608 matches; position is ignored.
        if (itemBean.getStateType() == 608)
            return true;
        return false;
    }


    public void bindView(RecycleViewHolder holder, IBaseBean itemBean, int position) {
        if (itemBean != null && itemBean instanceof TopicInfoListBean) {
            TopicInfoListBean bean = (TopicInfoListBean) itemBean;
            LinearLayout mLlContentHead = (LinearLayout) holder.getView(R.id.carmodel_ll_content_head);
            TextView mTvTagName = (TextView) holder.getView(R.id.carmodel_tv_tag_name);
            RatingBar mRatingBar = (RatingBar) holder.getView(R.id.car_rating_bar);
            TextView carItemContent = (TextView) holder.getView(R.id.car_item_content);
            String content = bean.content;
            // The header shows only for a positive tagId. A tagId of 0 or less hides the header
            // and leaves the rating bar's visibility as it was.
            if (bean.tagId > 0) {
                mLlContentHead.setVisibility(View.VISIBLE);
                mTvTagName.setText(bean.name);
                int rateValue = bean.rating;
                if (rateValue > 0) {
                    // The rating is halved into stars, e.g. a rating of 7 gives 3.5 stars; a
                    // rating of 0 or less hides the bar.
                    mRatingBar.setStar((float) rateValue / 2.0f);
                    mRatingBar.setVisibility(View.VISIBLE);
                } else {
                    mRatingBar.setVisibility(View.GONE);
                }
            } else {
                mLlContentHead.setVisibility(View.GONE);
            }
            // Content is decrypted and shown in every case, whether or not the header is visible.
            String cryptoString = CryptoUtils.decrypt(content);
            carItemContent.setText(cryptoString);
        }
    }
}
