/*
 * Renders a forum card: a colored header strip with the forum name, a post count and an optional
 * image, above an inline vertical list of posts. Construction inflates the layout and binds the
 * views, then shrinks the bottom content margins on lower-density screens. The caller then calls
 * setData or setDataWithFlag. Either one sizes the bottom area by orientation, picks the header
 * background by position, fills the header and builds a fresh list adapter that receives the
 * computed content width. Header taps and list item taps go to the CommentListener registered with
 * setListen, which is read only when a click arrives.
 */
package com.ralvadex.interactionbase.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interactionbase.R;
import com.ralvadex.interactionbase.R2;
import com.ralvadex.interactionbase.adapter.ForumItemAdapter;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.model.ForumHeader;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.widgt.TagImageSpan;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ForumItemComment extends FrameLayout {
    @BindView(R2.id.iv_car)
    ImageView ivCar;
    @BindView(R2.id.rl_forum)
    RecyclerView rlForum;
    @BindView(R2.id.rl_top)
    LinearLayout rlTop;
    @BindView(R2.id.tv_forum_name)
    TextView tvForumName;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.top_padding)
    TextView mTopPadding;
    private Context context;
    /**
     * Pixel width handed to the list adapter. It stays 0 until setData or setDataWithFlag runs
     * with orientation 1 or 2, and any other orientation leaves its last value unchanged.
     */
    private int contentWidth;
    private ForumItemAdapter adapter;
    /**
     * May be null, since every click path checks it before calling; clicks that arrive before
     * setListen are dropped.
     */
    private CommentListener listener;
    @BindView(R2.id.rl_bottom)
    FrameLayout rl_bottom;
    @BindView(R2.id.bottom_content)
    RelativeLayout mBottomContent;

    public ForumItemComment(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ForumItemComment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ForumItemComment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. Inflation must come before ButterKnife.bind, because
     * binding looks the views up inside the inflated layout.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.interaction_base_forum_comment, this);
        ButterKnife.bind(this);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mBottomContent.getLayoutParams();
        // Below a density of 2.8 the bottom content gets 10 dp side margins and a 32 dp top
        // margin. At 2.8 and above, the margins from the layout file are kept.
        if (getDensity() < 2.8) {
            layoutParams.leftMargin = DensityUtils2.dp2px(10.0F);
            layoutParams.rightMargin = DensityUtils2.dp2px(10.0F);
            layoutParams.topMargin = DensityUtils2.dp2px(32.0F);
            mBottomContent.setLayoutParams(layoutParams);
        }
    }

    private float getDensity(){
        return (DensityUtils2.getDisplayMetrics().density);
    }

    /**
     * Works like setDataWithFlag with the flag set to true, so the header image is shown.
     * Orientation 1 sets the bottom area to the screen width minus 8 dp and the content to 12 dp
     * less than that. For example, on a 1080 px screen where dp2px turns 8 and 12 dp into 24 and
     * 36 px, the width is 1056 and contentWidth is 1020. Orientation 2 uses a fixed 300 dp and 288
     * dp, and any other value changes neither.
     */
    public void setData(int position, int orientation, List<PostDetail> data, ForumHeader header) {
        LayoutParams layoutParams = (LayoutParams) rl_bottom.getLayoutParams();
        if (orientation == 1) {
            layoutParams.width = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(8.0F);
            contentWidth = layoutParams.width - DensityUtils2.dp2px(12.0F);
        } else if (orientation == 2) {
            layoutParams.width = DensityUtils2.dp2px(300.0F);
            contentWidth = DensityUtils2.dp2px(288.0F);
        }
        // contentWidth has to be set before initAdapter reads it, so the sizing block runs first.
        setTopCardBackground(position);
        setHeader(header, true);
        initAdapter(data, contentWidth);
        // Each call replaces the previous header listener. The instrumentation enter and exit
        // hooks wrap the forwarded header click and should stay paired.
        rlTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onHeaderClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Adds the flag that setHeader uses to choose between showing the header image and showing the
     * top padding view; sizing, background and adapter steps match setData.
     */
    public void setDataWithFlag(int position, int orientation, List<PostDetail> data, ForumHeader header, boolean isDongTan) {
        LayoutParams layoutParams = (LayoutParams) rl_bottom.getLayoutParams();
        if (orientation == 1) {
            layoutParams.width = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(8.0F);
            contentWidth = layoutParams.width - DensityUtils2.dp2px(12.0F);
        } else if (orientation == 2) {
            layoutParams.width = DensityUtils2.dp2px(300.0F);
            contentWidth = DensityUtils2.dp2px(288.0F);
        }
        setTopCardBackground(position);
        setHeader(header, isDongTan);
        initAdapter(data, contentWidth);
        rlTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onHeaderClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Positions 0 to 4 each map to one rounded background drawable. Any other position leaves
     * rlTop with whatever background it already had.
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
     * Builds a new layout manager and adapter on each call instead of updating the old ones, so
     * the list always shows the list passed in. Nested scrolling is turned off so the list does
     * not scroll on its own inside a scrolling parent.
     */
    private void initAdapter(List<PostDetail> data, int containerWidth) {
        rlForum.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ForumItemAdapter(getContext(), data);
        adapter.setContainerWidth(containerWidth);
        rlForum.setNestedScrollingEnabled(false);
        rlForum.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * A null header returns early and leaves the texts, image and visibilities from any earlier
     * binding in place.
     */
    private void setHeader(ForumHeader header, boolean isDongTan) {
        if (header == null) {
            return;
        }
        // topicNum is shown as given, with no cap, followed by a fixed suffix.
        tvNumber.setText(header.topicNum + "帖子");
        // When the flag is true, the image view takes the place of the top padding view and loads
        // header.imageUrl with 6 dp rounded corners. When it is false, the padding view shows and
        // the image view is removed from layout.
        if (isDongTan) {
            mTopPadding.setVisibility(GONE);
            ivCar.setVisibility(VISIBLE);
        ImageLoader.load(header.imageUrl).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(ivCar);
        } else {
            mTopPadding.setVisibility(VISIBLE);
            ivCar.setVisibility(GONE);
        }
        tvForumName.setText(header.name);
    }

    private SpannableString buildTitleWithTag(String title) {
        SpannableString spannableString = new SpannableString("  " + title);
        Drawable drawable = DensityUtils2.getDrawable(R.drawable.interaction_base_common_tag_jing);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 4);
        TagImageSpan span = new TagImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Can be called before or after setData, because the click handlers read the field only when a
     * click arrives.
     */
    public void setListen(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two kinds of click; onItemClick receives the position reported by
     * ForumItemAdapter's item click.
     */
    public interface CommentListener {
        void onItemClick(int position);

        void onHeaderClick();
    }
}
