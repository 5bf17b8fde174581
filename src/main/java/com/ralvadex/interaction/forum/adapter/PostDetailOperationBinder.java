/*
 * Fills the single info line of a post-detail operation row from a PostDetailOperationModel,
 * choosing text and visibility by operatorId first and then by action. The sentinel operatorId
 * values -100 and -200 each have their own branch. Every other value falls through to a per-action
 * format string, and any unlisted action hides the line.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetailOperationModel;
import com.ralvadex.libcommon.tools.DensityUtils2;

class PostDetailOperationBinder {

    static void bindOperationView(Context context, int position, int opsCount, CommonRecyclerViewHolder holder, PostDetailOperationModel model, final PostDetailAdapter.ActionListener listener) {
        TextView tvActionInfo = holder.getView(R.id.forum_tv_action_info);
        // Only the row whose position equals opsCount gets the y12 top padding. Every other row is
        // reset to zero, so a recycled holder never carries the extra padding to another position.
        if(position == opsCount){
            tvActionInfo.setPadding(0, DensityUtils2.getDimensionPixelSize(R.dimen.y12),0,0);
        }else {
            tvActionInfo.setPadding(0,0,0,0);
        }
        if (model.operatorId == -100) {
            if (TextUtils.isEmpty(model.operatorName)) {
               tvActionInfo.setVisibility(View.GONE);
            } else {
                tvActionInfo.setVisibility(View.VISIBLE);
                tvActionInfo.setText(model.operatorName);
            }
        } else if (model.operatorId == -200) {
            // The review-time label shows only when verifyTime is non-empty and
            // isCanLookVerifyTime is true; failing either condition hides the line.
            if (TextUtils.isEmpty(model.verifyTime) || !model.isCanLookVerifyTime) {
                tvActionInfo.setVisibility(View.GONE);
            } else {
                tvActionInfo.setText("审核时间：" + model.verifyTime);
                tvActionInfo.setVisibility(View.VISIBLE);
            }
        } else {
            String contentPrefix = "";
            String content = "";
            // When content is empty, the reason label and text stay empty strings. The action-4
            // and action-23 formats still receive four arguments and render nothing for the
            // reason.
            if (!TextUtils.isEmpty(model.content)) {
                contentPrefix = "原因：";
                content = model.content;
            }
            if (model.action == 3) {
                tvActionInfo.setVisibility(View.VISIBLE);
                // Action 3 formats only operatorName and createTime; the reason is not passed.
                tvActionInfo.setText(context.getResources().getString(R.string.forum_post_modify, model.operatorName, model.createTime));
            } else if (model.action == 4) {
                tvActionInfo.setVisibility(View.VISIBLE);
                tvActionInfo.setText(context.getResources().getString(R.string.forum_post_set_essence, model.operatorName, model.createTime, contentPrefix, content));
            } else if (model.action == 23) {
                tvActionInfo.setVisibility(View.VISIBLE);
                tvActionInfo.setText(context.getResources().getString(R.string.forum_post_set_daily_essence, model.operatorName, model.createTime, contentPrefix, content));
            } else {
                tvActionInfo.setVisibility(View.GONE);
            }
        }
        // Runs after every branch, including those that hid the line, so it is called for each
        // bound row.
        ContentHeightHelper.recordContentHeight(holder.itemView,model,0);
    }
}
