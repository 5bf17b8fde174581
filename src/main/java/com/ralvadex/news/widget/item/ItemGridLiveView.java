/*
 * Renders one live-stream card in a grid: the constructors inflate and bind the layout, then
 * bindData fills the title, cover, live status bar, status text and author row from a News.
 * onClick passes taps to the NewsItemActions from the last bindData call. It shares the news,
 * position and listener fields with bindData, so a tap before anything is bound does nothing.
 * onMeasure keeps the card at a 16:9 shape by setting its height from the width the parent offers,
 * before the normal LinearLayout measure runs.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.LiveStatusTextBar;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemGridLiveView extends LinearLayout implements View.OnClickListener, NewsItemView {

    private News news;
    private int position;
    private NewsItemActions listener;

    /**
     * Width-over-height ratio used by onMeasure; a card width of 320 gives a height of 320 /
     * (16/9) = 180.
     */
    public static final float aspectRatio = 16F / 9F;

    @BindView(2131493479)
    CircleImageView mUserImage;

    @BindView(2131493480)
    TextView mUserName;

    @BindView(R2.id.mCardView)
    CardView mCardView;

    @BindView(R2.id.mLiveImage)
    ImageView mLiveImage;

    @BindView(R2.id.mUserInfoLayout)
    LinearLayout mUserInfoLayout;

    @BindView(R2.id.mLiveStatusBar)
    LiveStatusTextBar mLiveStatusBar;

    @BindView(2131493505)
    MarkReadTextView mTitleView;

    @BindView(R2.id.mLiveInfo)
    TextView mLiveInfo;


    public ItemGridLiveView(Context context) {
        super(context);
        init(context);
    }

    public ItemGridLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemGridLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this. ButterKnife.bind must follow the inflate, because it looks
     * up the bound fields in the child views the inflate has just attached.
     */
    private void init(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemivew_grid_live, this, true);
        ButterKnife.bind(this);
        // Only top and bottom padding are set; onMeasure subtracts the left and right padding,
        // which stay 0 unless changed elsewhere.
        setPadding(0, DensityUtils2.dp2px(12F), 0, DensityUtils2.dp2px(12F));
        setOnClickListener(this);
        setOrientation(VERTICAL);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // A null item leaves the previous News, position and listener in place, so the view keeps
        // showing whatever it showed before.
        if (data == null) {
            return;
        }
        // Other INewsData types are ignored without clearing the view.
        if (data instanceof News) {
            news = (News) data;
            this.position = position;
            this.listener = listener;
            mTitleView.setReadText(news.title, news.id, news.type);
            List<String> imgPaths = news.coverImgs;
            // A null or empty cover list makes the loader receive an empty string instead of a
            // URL.
            String image = CollectionUtils.isEmpty(imgPaths) ? "" : imgPaths.get(0);
            ImageLoader.loadImage(NewsTools.compressImageUrl(image, 380), 0, mLiveImage);

            mLiveStatusBar.setLiveStatus(news.status);
            // Status is applied twice: the bar gets the raw value, and setLiveStatus picks the
            // line of text below it.
            setLiveStatus(news);

            UserInfo user = news.user;
            // With no user the whole author row is hidden rather than shown blank.
            if (user != null) {
                mUserInfoLayout.setVisibility(VISIBLE);
                com.ralvadex.news.comm.util.ImageLoader.loadAvatar(ImageUrlUtils.getImageUrl(user.avatarpath), mUserImage);
                mUserImage.setIndentifySmall(user);
                mUserName.setText(user.showname);
            } else {
                mUserInfoLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Hides the info line first, so each case only has to make it visible. Status 1 shows
     * beginTime with a fixed suffix when beginTime is non-empty. Status 2 shows the formatted
     * visit count plus a visitor string when the count is above 0. Every other status keeps the
     * line hidden.
     */
    private void setLiveStatus(News news) {
        mLiveInfo.setVisibility(GONE);
        if (news == null) {
            return;
        }
        switch (news.status) {
            case 1:
                if (!TextUtils.isEmpty(news.beginTime)) {
                    mLiveInfo.setVisibility(VISIBLE);
                    mLiveInfo.setText(news.beginTime + "开始");
                }
                break;
            case 2:
                if (news.visitCount > 0) {
                    mLiveInfo.setVisibility(VISIBLE);
                    mLiveInfo.setText(DensityUtils2.formatCount(news.visitCount) + DensityUtils2.getString(R.string.news_item_visitor));
                }
                break;
            default:
                mLiveInfo.setVisibility(GONE);
                break;
        }

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {

        // Both fields are set only by a bindData call with a News, so earlier taps are dropped.
        if ((listener != null) && (news != null)) {
            listener.handleNewsTapDefault(getContext(), position, news, null, 0);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width inside the horizontal padding. For example, a spec of 720 with zero
        // padding gives a width of 720 and a card height of 720 * 9 / 16 = 405.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = mCardView.getLayoutParams();
        // intValue truncates the fractional part, so heights round down.
        lp.height = Float.valueOf(width / aspectRatio).intValue();
        lp.width = width;
        mCardView.setLayoutParams(lp);
        // The card's params are changed before super.onMeasure, so the children are measured with
        // the new size in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
