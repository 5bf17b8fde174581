/*
 * Renders a user's moderation history in a RecyclerView, one record per row with a title, a
 * multi-line detail text and a time. actionType picks the record family: 0 for ban records and 1
 * for car-owner certification records. Within each family a second field, action or isCancelAuth,
 * picks the title text, its color resource, which detail lines are built and which time field is
 * shown.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.UserManagerDetailBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.CommonUtils;

import java.util.List;

public class UserManagerDetailAdapter extends CommonRecycleViewAdapter<UserManagerDetailBean> {

    public UserManagerDetailAdapter(Context context, List<UserManagerDetailBean> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, UserManagerDetailBean item) {

        TextView tv_title = holder.getView(R.id.forum_tv_title);

        TextView tv_detail = holder.getView(R.id.forum_tv_detail);

        TextView tv_time = holder.getView(R.id.forum_tv_time);


        // In the ban family, action 18 shows 封禁 (ban) and 19 shows 解除封禁 (lift ban). Both derive
        // the scope the same way.
        if (item.actionType == 0) {

            StringBuilder sb = new StringBuilder();

            if (item.action == 18) {

                tv_title.setText("封禁");

                tv_title.setTextColor(context.getResources().getColor(R.color.forum_c_ff4b3b));

                // Scope rule: a forumId that parses to 0 means the whole site (全站), and any other
                // id uses forumName. An empty forumId, or a nonzero id with no name, leaves the
                // scope empty, and the scope line is then dropped. Example: forumId "0" gives 全站,
                // and "12" with forumName "Cars" gives Cars.
                String forumRang = "";

                if (!TextUtils.isEmpty(item.forumId)) {

                    long fId = CommonUtils.parseLongSafe(item.forumId);

                    if (fId == 0) {
                        forumRang = "全站";
                    } else if (!TextUtils.isEmpty(item.forumName)) {
                        forumRang = item.forumName;
                    }
                }

                // The ban detail has the operator, then the period createTime 至 endTime, then the
                // optional scope, then the reason. Each is on its own line, and only the reason
                // line has no trailing newline.
                sb.append("操作人：")
                        .append(item.operatorName)
                        .append("\n")
                        .append("封禁时间：")
                        .append(item.createTime)
                        .append("至")
                        .append(item.endTime)
                        .append("\n");

                if (!TextUtils.isEmpty(forumRang)) {
                    sb.append("封禁范围：")
                            .append(forumRang)
                            .append("\n");
                }

                sb.append("封禁原因：")
                        .append(item.reason);

                tv_detail.setText(sb.toString());

            } else if (item.action == 19) {

                tv_title.setText("解除封禁");

                tv_title.setTextColor(context.getResources().getColor(R.color.forum_c_18ccba));

                String forumRang = "";

                if (!TextUtils.isEmpty(item.forumId)) {

                    long fId = CommonUtils.parseLongSafe(item.forumId);

                    if (fId == 0) {
                        forumRang = "全站";
                    } else if (!TextUtils.isEmpty(item.forumName)) {
                        forumRang = item.forumName;
                    }
                }

                // The lift-ban detail has only the operator and the optional scope, with no period
                // or reason.
                sb.append("操作人：")
                        .append(item.operatorName)
                        .append("\n");

                if (!TextUtils.isEmpty(forumRang)) {
                    sb.append("封禁范围：")
                            .append(forumRang);
                }

                tv_detail.setText(sb.toString());

            }

            // This is set for every actionType 0 row, whatever the action value.
            tv_time.setText(item.operatorTime);

        } else if (item.actionType == 1) {

            // In the certification family, isCancelAuth 0 is a granted certification. Values 1 and
            // 2 are cancellations that differ only in the method text.
            StringBuilder sb = new StringBuilder();

            if (item.isCancelAuth == 0) {

                tv_title.setText("认证车主");
                tv_title.setTextColor(context.getResources().getColor(R.color.forum_c_ffb901));

                // Only the forum route names an operator, from verifyUserName. A route other than
                // 1 or 2 adds no method line, and every granted record ends with the model line
                // built from serialName and modelName joined by a space.
                if (item.authRoute == 1) { // 论坛认证
                    sb.append("操作人：")
                            .append(item.verifyUserName)
                            .append("\n");
                    sb.append("认证方式：")
                            .append("论坛认证")
                            .append("\n");
                } else if (item.authRoute == 2) { // 行驶证认证
                    sb.append("认证方式：")
                            .append("行驶证认证")
                            .append("\n");
                }

                sb.append("认证车型：")
                        .append(item.serialName)
                        .append(" ")
                        .append(item.modelName);

                tv_detail.setText(sb.toString());

                // Granted records show authTime, and cancellations show cancelAuthTime.
                tv_time.setText(item.authTime);

            } else if (item.isCancelAuth == 1) {

                tv_title.setText("解除认证");
                tv_title.setTextColor(context.getResources().getColor(R.color.forum_c_ff4b3b));

                // Cancellation done through the forum.
                sb.append("解除方式：")
                        .append("论坛取消认证");

                tv_detail.setText(sb.toString());
                tv_time.setText(item.cancelAuthTime);

            } else if (item.isCancelAuth == 2) {

                tv_title.setText("解除认证");
                tv_title.setTextColor(context.getResources().getColor(R.color.forum_c_ff4b3b));

                // Cancellation caused by deleting the vehicle.
                sb.append("解除方式：")
                        .append("删除车辆");

                tv_detail.setText(sb.toString());
                tv_time.setText(item.cancelAuthTime);
            }

        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_user_manager_item;
    }
}
