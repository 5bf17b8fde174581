/*
 * Shows an optional content text, an optional prompt text and a row of tags in a flow layout, all
 * inflated from one layout into this RelativeLayout. bindData fills all three and keeps the tag
 * list. A tag tap, which the flow layout reports by position, is turned back into its text for the
 * registered listener. postTag separately builds a chat message from a tag and sends it.
 */
package com.drarono.elita_lib.ui.widget;

import share.ChatMessageSender;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.flowlayout.FlowLayout;
import com.drarono.elita_lib.common.widget.flowlayout.TagAdapter;
import com.drarono.elita_lib.common.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含了文本显示与标签显示的自定义控件TextContentView
 */

public class TextContentView extends RelativeLayout {

    private TextView contentView;
    /**
     * 展示标签的自定义控件
     */
    private TagFlowLayout tagLayout;
    private TextView promptView;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts empty and is replaced by the list reference given to bindData; tag taps index into
     * it.
     */
    private List<String> tags = new ArrayList<>();
    OnTagClickListener tagClickListener;

    public interface OnTagClickListener {
        void onTagClick(String text);
    }

    public TextContentView(Context context) {
        this(context, null);
    }

    private void setupTagClick() {
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Indexes the list last passed to bindData, which the adapter also uses, so
                // positions match. Taps are ignored while no listener is set.
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(tags.get(i));
                }
                return true;
            }
        });
    }

    public TextContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Context must be stored before initViews uses it. initViews must also run before
        // setupTagClick, which dereferences tagLayout.
        this.context = context;
        initViews();
        setupTagClick();
    }

    /**
     * 填充数据
     * @param content
     * @param prompt
     * @param list 标签
     */
    public void bindData(String content, String prompt, @NonNull List<String> list) {
        // Stored before the adapter is built from the same list, so tapped positions match the
        // entries.
        tags = list;
        //设置Content
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        }
        //设置提示
        if (TextUtils.isEmpty(prompt)) {
            promptView.setVisibility(GONE);
        } else {
            promptView.setVisibility(VISIBLE);
            promptView.setText(prompt);
        }

        // A new adapter is set on each call. Each tag becomes a TextView inflated with tagLayout
        // as parent but not attached, so the flow layout adds it itself.
        tagLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tagView = (TextView) inflater.inflate(R.layout.elita_mark_item, tagLayout, false);
                tagView.setText(o);
                return tagView;
            }

        });
    }

    private void initViews() {
        // Kept for the adapter's getView, which inflates one view per tag.
        inflater = LayoutInflater.from(context);
        // Attaches the layout to this view, so the returned view is this and the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.elita_layout_textcontent, this);
        contentView = (TextView) view.findViewById(R.id.elita_tv_content);
        tagLayout = (TagFlowLayout) view.findViewById(R.id.elita_flowlayout);
        promptView = (TextView) view.findViewById(R.id.elita_tv_prompt);
    }

    public void postTag(String tag) {
        // A new sender and Gson are created on every call; the tag is passed along with 0 and an
        // empty string.
        ChatMessageSender sender = new ChatMessageSender(new Gson());
        sender.sendMessage(sender.buildMessage(0, tag, ""));
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setOnItemClickListener(OnTagClickListener onItemClickListener) {
        this.tagClickListener = onItemClickListener;
    }
}
