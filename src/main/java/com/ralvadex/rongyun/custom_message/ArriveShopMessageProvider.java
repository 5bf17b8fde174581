/*
 * Renders ArriveShopMessageContent in the conversation view and in summaries; ProviderTag binds it
 * to that content type. newView inflates a text-message row and stores a ViewHolder as the view's
 * tag. bindView reads that tag, picks the bubble and text colour from the message direction, and
 * sets the text from getContent, making the first two characters bold and coloured when a car type
 * name is present. getContentSummary returns the same text cut to 100 characters. A click reaches
 * handleItemClick, which does nothing.
 */
package com.ralvadex.rongyun.custom_message;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.rongyun.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 客户到店消息 Provider
 */
@ProviderTag(
        messageContent = ArriveShopMessageContent.class
)
public class ArriveShopMessageProvider extends IContainerItemProvider.MessageProvider<ArriveShopMessageContent> {

    private final static String chatType = "chat";

    @Override
    public void bindView(View v, int position, ArriveShopMessageContent data, UIMessage message) {
        // Delegates to bindMessage, which expects a view created by newView.
        bindMessage(v, position, data, message);
    }

    @Override
    public Spannable getContentSummary(ArriveShopMessageContent data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, ArriveShopMessageContent content, UIMessage message) {
        handleItemClick(view, position, content, message);
    }

    @Override
    public View newView(Context context, ViewGroup parent) {
        // Inflated with a null parent, so no parent layout params apply; the ViewHolder set as the
        // tag is what bindMessage reads.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_rc_item_text_message, null);
        ViewHolder holder = new ViewHolder();
        holder.textView = (TextView) view.findViewById(R.id.txt_content);
        view.setTag(holder);
        return view;
    }

    /**
     * Returns null for null data. Otherwise it takes getContent, keeps at most the first 100
     * characters (a 130-character text becomes characters 0 to 99), and wraps the result of
     * AndroidEmoji.ensure in a SpannableString.
     */
    public Spannable buildSummary(ArriveShopMessageContent data) {
        if (data == null)
            return null;
        String content = data.getContent();
        if (content != null) {
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure((content)));
        }

        return null;
    }

    public void bindMessage(View v, int position, ArriveShopMessageContent content, UIMessage message) {
        // v must come from newView, because the holder is read from its tag.
        ViewHolder holder = (ViewHolder) v.getTag();
        // Outgoing messages get the right-hand bubble with white text; every other direction gets
        // the left-hand bubble.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.textView.setBackgroundResource(io.rong.imkit.R.drawable.rc_ic_bubble_right);
            holder.textView.setTextColor(ResourceUtils.getColor(R.color.rong_color_ffffff));
        } else {
            holder.textView.setBackgroundResource(io.rong.imkit.R.drawable.rc_ic_bubble_left);
            holder.textView.setTextColor(DensityUtils2.getColor(R.color.rong_left_drive));
        }

        TextView txtContent = holder.textView;
        // The highlight is applied only when cartypename is non-empty, which is exactly when
        // getContent begins with the two-character 试驾 label.
        if (TextUtils.isEmpty(content.cartypename)) {
            txtContent.setText(content.getContent());
        } else {
            txtContent.setText(highlightCarType(content));
        }
    }

    /**
     * 将开头两个字加粗并着色
     */
    private SpannableString highlightCarType(ArriveShopMessageContent content) {
        SpannableString ss = new SpannableString(content.getContent());
        // Range 0 to 2 covers 试驾. The text must be at least two characters long, which bindMessage
        // ensures by calling this method only when that prefix is present.
        ss.setSpan(new StyleSpan(Typeface.DEFAULT_BOLD.getStyle()), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.rong_color_222222)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;
    }

    /**
     * Takes no action on a click.
     */
    public void handleItemClick(View view, int position, ArriveShopMessageContent content, UIMessage message) {
    }

    private static class ViewHolder {
        boolean flag;
        TextView textView;
    }
}
