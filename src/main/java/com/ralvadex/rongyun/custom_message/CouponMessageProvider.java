/*
 * Shows a coupon message as a single title row and opens the coupon's URL in a web view when the
 * row is tapped. newView caches the title view in a CouponViewHolder stored as the view tag.
 * bindView and onItemClick cast the content to CouponMessageContent and hand it to bindCouponView
 * and openCouponUrl.
 */
package com.ralvadex.rongyun.custom_message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.rongyun.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/**
 * 优惠券消息
 */
@ProviderTag(messageContent = CouponMessageContent.class)
public class CouponMessageProvider extends IContainerItemProvider.MessageProvider {

    class CouponViewHolder {
        TextView titleView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        bindCouponView(v, position, (CouponMessageContent) content, message);
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        return buildSummary((CouponMessageContent) content);
    }

    @Override
    public void onItemClick(View v, int position, MessageContent content, UIMessage message) {
        // Tapping anywhere on the row opens the coupon page rather than doing nothing.
        openCouponUrl(v, position, (CouponMessageContent) content, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Passing the parent with attachToRoot false applies its layout params while the list
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_rc_item_coupon_message, group, false);
        CouponViewHolder holder = new CouponViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.tv_coupon);
        view.setTag(holder);
        return view;
    }

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    public void bindCouponView(View view, int position, CouponMessageContent content, UIMessage message) {
        // Relies on the holder that newView stored as the tag; a view from elsewhere would fail
        // this cast.
        CouponViewHolder holder = (CouponViewHolder) view.getTag();
        holder.titleView.setText(content.getCouponTitle());
    }

    public Spannable buildSummary(CouponMessageContent model) {
        // Same resource text for every coupon; the model is not read.
        return new SpannableString(DensityUtils2.getString(R.string.rong_message_content_coupon));
    }

    public void openCouponUrl(View view, int position, CouponMessageContent content, UIMessage message) {
        // The view's context must be an Activity, otherwise this cast throws ClassCastException.
        WebViewLauncher.open((Activity) view.getContext(), content.getCouponUrl());

    }

}
