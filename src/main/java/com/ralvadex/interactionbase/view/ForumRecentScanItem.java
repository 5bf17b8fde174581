/*
 * Renders a recently viewed forum card: a colored header strip with the forum name and an update
 * count, above one post preview with title, author, reply count and an optional thumbnail.
 * Construction inflates the layout and binds the views. setData sizes the bottom area by
 * orientation into contentWidth and picks the header background by position. It then binds the
 * header and the post, and the post binding uses contentWidth to limit the width of the author
 * name. Taps on the bottom area go to the ClickListener set with setListen.
 */
package com.ralvadex.interactionbase.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interactionbase.R;
import com.ralvadex.interactionbase.R2;
import com.ralvadex.interactionbase.adapter.ForumItemAdapter;
import com.ralvadex.interactionbase.model.ForumHeader;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.widgt.TagImageSpan;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class ForumRecentScanItem extends FrameLayout {
    @BindView(R2.id.iv_content)
    ImageView ivContent;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.tv_forum_name)
    TextView tvForumName;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_replay_number)
    TextView tvReplayNumber;
    @BindView(R2.id.rl_bottom)
    FrameLayout rl_bottom;
    /**
     * Pixel width of the post area. bindDetail reads it, so setData must set it before binding; it
     * stays 0 if orientation is never 1 or 2.
     */
    private int contentWidth;
    private Context context;
    private ForumItemAdapter adapter;
    private ClickListener listener;

    public ForumRecentScanItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ForumRecentScanItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ForumRecentScanItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.interaction_base_forum_recent_scan_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Orientation 1 sets the bottom area to the screen width minus 8 dp and the content to 12 dp
     * less than that. Orientation 2 uses a fixed 300 dp and 288 dp, and any other value keeps the
     * previous sizes.
     */
    public void setData(int position, int orientation, PostDetail data, ForumHeader header) {
        LayoutParams layoutParams = (LayoutParams) rl_bottom.getLayoutParams();
        if (orientation == 1) {
            layoutParams.width = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(8.0F);
            contentWidth = layoutParams.width - DensityUtils2.dp2px(12.0F);
        } else if (orientation == 2) {
            layoutParams.width = DensityUtils2.dp2px(300.0F);
            contentWidth = DensityUtils2.dp2px(288.0F);
        }
        setTopCardBackground(position);
        bindHeader(header);
        bindDetail(data);
        // The whole bottom area is the click target. With a null listener a tap does nothing
        // beyond the paired instrumentation enter and exit calls.
        rl_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Positions 0 to 4 select one of five rounded backgrounds; any other value keeps the current
     * one.
     */
    private void setTopCardBackground(int position) {
        if (position == 0) {
            rlTop.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_c_70a3d0_round_6));
        } else if (position == 1) {
            rlTop.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_c_b89280_round_6));
        } else if (position == 2) {
            rlTop.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_c_c36d7a_round_6));
        } else if (position == 3) {
            rlTop.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_c_9181b1_round_6));
        } else if (position == 4) {
            rlTop.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_c_9ca89a_round_6));
        }
    }

    /**
     * A null post returns early and leaves the earlier contents on screen.
     */
    private void bindDetail(PostDetail data) {
        if (data == null) {
            return;
        }
        // Horizontal room taken by the thumbnail: 104 dp when at least one image exists, otherwise
        // 0.
        int ivWeigth = 0;
        if (!CollectionUtils.isEmpty(data.imageList)) {
            ivWeigth = DensityUtils2.dp2px(104.0F);
            ivContent.setVisibility(VISIBLE);
            // Only the first image in the list is shown.
            ImageLoader.load(data.imageList.get(0).fullPath).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(ivContent);
        } else {
            ivContent.setVisibility(GONE);
        }

        // Posts with the digest flag get a drawable tag in front of the title.
        if (data.digest) {
            tvTitle.setText(buildTitleWithTag(data.title));
        } else {
            tvTitle.setText(data.title);
        }
        tvReplayNumber.setText(data.repliesNum + "回帖");
        // The author name's maximum width is what remains after the thumbnail, the measured reply
        // count text and 54 dp of other spacing. For example, contentWidth 1020, a 312 px
        // thumbnail, a 100 px reply text and 162 px of spacing leave 446 px. The reply text is set
        // first so that its measured width is current.
        int width = (int) tvReplayNumber.getPaint().measureText(tvReplayNumber.getText().toString());
        tvName.setMaxWidth(contentWidth - ivWeigth - width - DensityUtils2.dp2px(54.0F));
        if (data.user != null) {
            tvName.setVisibility(VISIBLE);
            tvName.setText(data.user.showname);
        } else {
            tvName.setVisibility(GONE);
        }

    }

    /**
     * A null header returns early and keeps the previous texts.
     */
    private void bindHeader(ForumHeader data) {
        if (data == null) {
            return;
        }
        String numberStr;
        // Counts above 99 are capped: "150" becomes 99+, "42" stays 42, and a null or empty value
        // shows 0. Text that is not an integer makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(data.topicNum)) {
            numberStr = Integer.parseInt(data.topicNum) > 99 ? "99+" : data.topicNum;
        } else {
            numberStr = "0";
        }
        tvNumber.setText(numberStr + "条更新");
        tvForumName.setText(data.name);
    }

    /**
     * Prefixes two spaces and puts a TagImageSpan over the first one, so the tag drawable takes
     * that character's place and the second space separates it from the title. The drawable bounds
     * are 4 px shorter than its minimum height.
     */
    private SpannableString buildTitleWithTag(String title) {
        SpannableString spannableString = new SpannableString("  " + title);
        Drawable drawable = DensityUtils2.getDrawable(R.drawable.interaction_base_common_tag_jing);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 4);
        TagImageSpan span = new TagImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Stored for the bottom-area click handler, which reads it only when a tap arrives.
     */
    public void setListen(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onClick();
    }
}
