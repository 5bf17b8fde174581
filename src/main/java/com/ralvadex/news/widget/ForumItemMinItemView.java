/*
 * Renders one compact forum post row: a fixed-height strip with an optional cover image, a title,
 * the poster's name and a reply count, and opens the post when tapped. A caller invokes bind with
 * a list position, a forum type and a post. bind stores these for the click handler, picks the
 * title colour and hands off to bindContent, which fills the views. The user-name width is
 * computed before its text is set, so a long name is limited to the space left beside the reply
 * count. Forum type 1 draws a grey title and a dimmed image; every other value uses the normal
 * styling.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.itemmodel.ForumModel;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ForumItemMinItemView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_comment)
    TextView mTvComment;


    /**
     * Set by bind; until then a tap does nothing, because onClick checks it for null.
     */
    private NewsDetailHelper listener;
    private ForumModel.ListBean.PostVoListBean post;
    private int position;

    public ForumItemMinItemView(Context context) {
        this(context, null);
    }

    public ForumItemMinItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ForumItemMinItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_detail_forum_item_view_min, this);
        ButterKnife.bind(this);
        int padding = DensityUtils2.dp2px(12.0f);
        int height = 84;
        height = DensityUtils2.dp2px(height);
        setPadding(padding, 0, padding, 0);
        // Height is fixed at 84dp and horizontal padding at 12dp; if no layout params exist yet,
        // full-width params are created so the height can be set. Example: at density 3 these
        // become 252px and 36px.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        setLayoutParams(params);
        setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            listener.openPost(getContext(), post, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bind(int position, int forumType, ForumModel.ListBean.PostVoListBean postVoListBean, NewsDetailHelper helper) {
        listener = helper;
        this.position = position;
        post = postVoListBean;
        if (forumType == 1) {
            mTvTitle.setTextColor(ResourceUtils.getColor(R.color.news_color_A7A7A7));
        } else {
            mTvTitle.setTextColor(ResourceUtils.getColor(R.color.news_color_FF222222));
        }
        bindContent(forumType, postVoListBean);
    }

    private void bindContent(int forumType, @NonNull ForumModel.ListBean.PostVoListBean postVoListBean) {
        int width = 0;
        String coverImage = NewsTools.getCoverImage(postVoListBean);
        // Without a cover image the name may use up to 211dp; with the image shown, the budget
        // drops to 127dp.
        if (TextUtils.isEmpty(coverImage)) {
            mIvPic.setVisibility(GONE);
            width = measureUserNameWidth(211, postVoListBean);
        } else {
            mIvPic.setVisibility(VISIBLE);
            if (forumType == 1) {
                ImageLoader.loadRoundedImageDimmed(coverImage, NewsTools.getCorneRadius(), mIvPic);
            }else {
                ImageLoader.loadRoundedImage(coverImage, NewsTools.getCorneRadius(), mIvPic);
            }
            width = measureUserNameWidth(127, postVoListBean);
        }
        // The name view sits in a LinearLayout, so its width is replaced with the measured value;
        // a width of 0 collapses it when there is no user or no name.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils2.dp2px(4.0f);

        mTvUserName.setLayoutParams(params);
        // Digest posts get a leading icon through buildTitle; others show the plain title.
        if (postVoListBean.digest) {
            mTvTitle.setText(buildTitle(postVoListBean.title));
        } else {
            mTvTitle.setText(postVoListBean.title);
        }
        if (postVoListBean.user != null) {
            mTvUserName.setText(postVoListBean.user.showname);
        }
        mTvComment.setText(String.format("%d回帖", postVoListBean.repliesNum));
    }

    /**
     * Returns the name's text width in pixels, capped at the budget minus the width of the
     * reply-count text, which is formatted exactly as bindContent displays it. Example: at density
     * 3, dp2px(127) is 381px; with 60px of count text the cap is 321px, so a 200px name returns
     * 200 and a 400px name returns 321. Returns 0 when the post has no user or an empty name.
     */
    private int measureUserNameWidth(int picWidth, ForumModel.ListBean.PostVoListBean postVoListBean) {
        if (postVoListBean.user == null) {
            return 0;
        }
        String countString = String.format("%d回帖", postVoListBean.repliesNum);
        float commentWidth = mTvComment.getPaint().measureText(countString);
        String showname = postVoListBean.user.showname;
        if (TextUtils.isEmpty(showname)) {
            return 0;
        }
        float nameWidth = mTvUserName.getPaint().measureText(showname);
        if (DensityUtils2.dp2px(picWidth) - commentWidth > nameWidth) {
            return (int) nameWidth;
        } else {
            return (int) (DensityUtils2.dp2px(picWidth) - commentWidth);
        }
    }

    private SpannableStringBuilder buildTitle(@NonNull String title) {
        String text = title;
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        CommunityIconSpan span = new CommunityIconSpan(getContext(), R.drawable.news_ic_article_attention_jing);
        // The builder starts with two spaces: the icon span covers only the first, and the second
        // stays as a gap before the title. A null or empty title yields the icon alone.
        SpannableStringBuilder ssb = new SpannableStringBuilder("  ");
        ssb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(text);
        return ssb;
    }
}
