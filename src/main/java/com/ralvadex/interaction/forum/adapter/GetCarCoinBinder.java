/*
 * Shows a reward notice row only when the model has a dailyTagName. The tail of the fixed notice
 * text is a tappable span that routes to the model's strategy URL and logs the click. The row
 * height is recorded whether or not the notice is shown.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailGetCarCoinItemModel;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class GetCarCoinBinder {
    static void bindGetCarCoin(final Context context, CommonRecyclerViewHolder holder, final PostDetailGetCarCoinItemModel model) {
        TextView textView = holder.getView(R.id.forum_tv_get_car_coin);
        // Visibility depends on dailyTagName, but the text shown is fixed and never uses that
        // name.
        if (TextUtils.isEmpty(model.dailyTagName)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // and the link would not react.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            setCoinRewardText(context, model, textView);
        }
        ContentHeightHelper.recordContentHeight(holder.itemView, model, 0);
    }

    private static void setCoinRewardText(final Context context, final PostDetailGetCarCoinItemModel entityInfo, TextView tv) {
        String text = "本帖子获得精选日报200车币奖励，查看如何获得奖励 >";
        SpannableString ss = new SpannableString(text);
        // The span runs from the length of the leading sentence to the length of the full text, so
        // it covers only the trailing phrase. The prefix literal must match the start of the text
        // exactly, or the range shifts.
        ss.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link style with a fixed color and no underline.
                ds.setColor(Color.parseColor("#3377FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Navigation happens only for an Activity context with a non-empty URL. Otherwise
                // the tap does nothing, and the click is not tracked.
                if (context instanceof Activity && !TextUtils.isEmpty(entityInfo.choiceStrategyUrl)) {
                    Router2.build(entityInfo.choiceStrategyUrl).go(context);
                    EventTracker.trackClick("chakanruhehuodejiangli");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }, "本帖子获得精选日报200车币奖励，".length(), "本帖子获得精选日报200车币奖励，查看如何获得奖励 >".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }
}
