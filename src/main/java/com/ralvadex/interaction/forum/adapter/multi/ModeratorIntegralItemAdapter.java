/*
 * Binds one score-record row. It shows the task text, creation time and a balance line built from
 * the total score. It also shows the change amount, whose sign and colour are chosen from the add
 * type. Each text passes through TextSanitizer before display.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumModeratorIntegralItemBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.TextSanitizer;

import android.support.v4.content.ContextCompat;

public class ModeratorIntegralItemAdapter extends ContextItemViewBinder<ForumModeratorIntegralItemBean, BaseWrapperMultiTypeViewHolder> {
    public ModeratorIntegralItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_moderator_integral_item_view;
    }

    /**
     * The balance line puts the total score between a fixed label prefix and a points suffix. The
     * coin view is looked up twice, once to set its text and once to set its colour.
     */
    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumModeratorIntegralItemBean data) {
        ((TextView) holder.getView(R.id.forum_tv_title)).setText(TextSanitizer.orEmpty(data.getTaskContent()));
        ((TextView) holder.getView(R.id.forum_tv_time)).setText(TextSanitizer.orEmpty(data.getCreateTime()));
        ((TextView) holder.getView(R.id.forum_tv_balance)).setText(TextSanitizer.orEmpty("余额:" + data.getTotalScore() + "积分"));
        // The add type arrives as a string and is parsed with parseIntSafe. A value of 0 gives a
        // "-" prefix and colour forum_c_222222. Any other value gives "+" and forum_c_ff4b3b.
        // Example: realScore 5 with addType "1" shows "+5" followed by the points suffix.
        int type = CommonUtils.parseIntSafe(data.getAddType());
        ((TextView) holder.getView(R.id.forum_tv_coin)).setText((type == 0 ? "-" : "+") + TextSanitizer.orEmpty(data.getRealScore() + "积分"));
        ((TextView) holder.getView(R.id.forum_tv_coin)).setTextColor(ContextCompat.getColor(getContext(),type == 0?R.color.forum_c_222222:R.color.forum_c_ff4b3b));
    }

    /**
     * Strings of up to 10 characters are returned unchanged. Longer strings are cut to their first
     * 10 characters plus "...", so a 12-character input returns 13 characters. Null or empty input
     * returns "".
     */
    private String truncateText(String srcString) {
        String resultString = "";
        if (!TextUtils.isEmpty(srcString)) {
            if (srcString.length() <= 10) {
                resultString = srcString;
            } else {
                resultString = srcString.substring(0,10);
                resultString += "...";
            }
        }
        return resultString;
    }
}
