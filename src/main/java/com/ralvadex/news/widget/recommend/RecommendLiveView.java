/*
 * Shows the first recommendation of a group as a live-stream card: a cover with 16dp rounded
 * corners, a title, a visit count with a watch suffix, and the host's avatar and name. bind hides
 * the card for a null or empty group, or when the first item's status is 3. Otherwise it stores
 * that item for onClick. Tapping the avatar or name opens the host's personal homepage by uid;
 * tapping anywhere else on the card opens the live watching screen with the item's id as a string.
 */
package com.ralvadex.news.widget.recommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsSettings;
import com.ralvadex.news.widget.item.ItemListener;
import com.ralvadex.news.widget.item.NewsItemView;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.ralvadex.news.widget.view.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RecommendLiveView extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {

    @BindView(R.id.iv_pic)
    RoundedImageView mPicCoverImage;

    @BindView(R.id.tv_state)
    TextView mLiveStatus;

    @BindView(R.id.iv_avatar)
    CircleImageView mUserIamge;

    @BindView(R.id.tv_username)
    TextView mUserName;

    @BindView(R.id.tv_description)
    TextView mDescription;

    @BindView(R.id.tv_title)
    TextView mLiveTitle;

    @BindView(R.id.iv_rp_status)
    ImageView mIvRpSataus;

    private Context mContext;

    /**
     * The item last shown by bind. onClick does nothing while it is null, that is, before the
     * first successful bind.
     */
    private RecommendModel.Recommend recommend;

    public RecommendLiveView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;

        DensityUtils2.inflate(R.layout.news_recommend_live, this, true);

        ButterKnife.bind(this);

        setOnClickListener(this);
        mUserIamge.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        // This line only ever makes the icon visible; when the setting is off, the layout's own
        // visibility applies.
        if (NewsSettings.getInstance().isRpStatusVisible()) {
            mIvRpSataus.setVisibility(VISIBLE);
        }
    }

    @Override
    public void bind(int position, INewsData data, ItemListener listener) {
        if (data == null) {
            return;
        }

        // The cast throws ClassCastException for data that is not a RecommendGroup. The null check
        // that follows can never be true, because null data has already returned.
        RecommendModel.RecommendGroup recommendGroup = (RecommendModel.RecommendGroup) data;

        if (recommendGroup == null
                || CollectionUtils.isEmpty(recommendGroup.list)
                || recommendGroup.list.get(0).status == 3
                ) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        RecommendModel.Recommend temp = recommendGroup.list.get(0);

        this.recommend = temp;

        ImageLoader.display(temp.picCover, 0, mPicCoverImage);
        mPicCoverImage.setCornerRadius(DensityUtils2.dp2px(16.0F));
        mLiveTitle.setText(temp.title);
        // The visit count is formatted by DensityUtils2.formatCount and joined directly to the
        // watch string resource.
        mDescription.setText(DensityUtils2.formatCount(temp.totalVisit) + getResources().getString(R.string.news_live_watch));


        // Without a user, the avatar and name are hidden.
        if (temp.user == null) {
            mUserIamge.setVisibility(INVISIBLE);
            mUserName.setVisibility(INVISIBLE);
            // Returning here skips the listener lines below, but the listeners set in initView
            // stay in place.
            return;
        }
        mUserIamge.setVisibility(VISIBLE);
        mUserName.setVisibility(VISIBLE);
        mUserIamge.setSmallIndentifyData(temp.user);
        mUserName.setText(temp.user.showname);
        mUserIamge.setOnClickListener(this);

        mUserName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (recommend == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The avatar and username ids share one branch. Any other view, including the card itself,
        // which initView registered, falls to default.
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_username:
                if (recommend.user != null) {
                    NewsRouter.openPersonalHomepage(mContext, 0, recommend.user.uid);
                }
                break;
            default:
                // Adding an empty string turns the id into the String that start takes.
                WatchLiveActivity.start(mContext, recommend.id + "");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
