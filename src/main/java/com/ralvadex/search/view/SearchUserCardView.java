/*
 * Shows one user result card: a header with avatar, badges, name, follower and work counts and a
 * follow control, with a list of that user's works below. bindData filters the user's news list
 * down to the supported content types, passes them to the adapter and fills in the header. The
 * root becomes visible only when both the data and its user are present. setConcernState draws the
 * follow state, and callers also invoke it after followType changes; the follow tap itself goes to
 * the ConcernClickListener given at construction. Taps on the user area open the user's homepage,
 * taps on list items open a screen chosen by content type, and each tap also sends a tracking
 * event.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.adapter.SearchUserOpusAdapter;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.ralvadex.search.bean.SearchYchUserBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.superadapter.ItemClickListener;
import com.ralvadex.search.superadapter.ItemClickListener2;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.ImageUrlUtils;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * des 搜索结果用户view
 */
@NBSInstrumented
public class SearchUserCardView extends LinearLayout implements ItemClickListener2 {

    @BindView(R2.id.cl_root)
    View rootView;
    @BindView(R2.id.user_recycler)
    RecyclerView mRecyclerView;
    @BindView(R2.id.user_iv_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.user_iv_big_v)
    ImageView mIvBigV;
    @BindView(R2.id.user_tv_name)
    TextView mTvUserName;
    @BindView(R2.id.user_tv_fans)
    TextView mTvUserFans;
    @BindView(R2.id.user_tv_description)
    TextView mTvUserDescription;
    @BindView(R2.id.user_ll_identify)
    View mViewIdentify;
    @BindView(R2.id.user_master_logo)
    ImageView mIvMasterLogo;
    @BindView(R2.id.clude)
    View flRefresh; // 刷新布局容器
    @BindView(R2.id.search_program)
    ProgressBar searchProgram; //进度条
    @BindView(R2.id.search_tv_sd_art_concern)
    TextView tvUserConcern;//关注人
    @BindView(R2.id.search_tv_sd_live_selcet_true)
    ImageView tvUserSelectTrue;//选中
    @BindView(R2.id.user_tv_more)
    TextView mTvMore;
    private Activity activity;
    private SearchUserOpusAdapter opusAdapter;

    /**
     * Set only by the constructor that takes a listener. The inflation constructors leave it null,
     * and follow taps then do nothing.
     */
    private ConcernClickListener concernListener;
    /**
     * The user currently shown. The delayed follow animation compares it by identity to detect
     * that the card has been rebound to another user.
     */
    private SearchResultUserBean userBean;

    private String sourceName;//关键字
    private String sourceType;//搜索类型

    public SearchUserCardView(Context context, ConcernClickListener listener) {
        super(context);
        this.concernListener = listener;
        initView(context);
    }

    public SearchUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchUserCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The context is cast directly, so this view must be created with an Activity context; any
        // other context throws ClassCastException here.
        activity = (Activity) context;

        View view = DensityUtils2.inflate(context, R.layout.search_result_user_card, this, true);
        ButterKnife.bind(view);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 内容
        opusAdapter = new SearchUserOpusAdapter(this.activity, new ItemClickListener<SearchInformationBean>() {
            @Override
            public int getItemViewType(int position, SearchInformationBean data) {
                return data.type;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Maps item types to layouts: 2, 4 and 33 use the video row, 20, 21 and 38 use the
                // single-picture article row, and 23 uses the image row. Any other type also falls
                // back to the single-picture article row.
                if (viewType == 2 || viewType == 4 || viewType == 33) {
                    return R.layout.search_user_video_item;
                } else if (viewType == 20 || viewType == 21 || viewType == 38) {
                    return R.layout.search_view_article_single_pic;
                } else if (viewType == 23) {
                    return R.layout.search_user_image_item;
                }
                return R.layout.search_view_article_single_pic;
            }

            @Override
            public int getViewTypeCount() {
                // Reports 3 view types, which matches the three distinct layouts above rather than
                // the seven accepted type codes.
                return 3;
            }
        });
        mRecyclerView.setAdapter(opusAdapter);
        opusAdapter.setOnItemClickListener((ItemClickListener2) this);
        // The card stays hidden until bindData has both data and a user to show.
        rootView.setVisibility(GONE);
    }

    /**
     * 如果是空的，也setData，需要隐藏
     *
     * @param data
     */
    public void bindData(SearchYchUserBean data, String sourceName, String sourceType, String[] words) {
        this.sourceName = sourceName;
        this.sourceType = sourceType;

        // A null result hides the card, but the keyword and search type are still recorded above,
        // and the click handlers later send them to tracking.
        if (data == null) {
            rootView.setVisibility(GONE);
            return;
        }

        List<SearchInformationBean> dataSource = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data.newsList)) {
            for (SearchInformationBean bean : data.newsList) {
                // Keeps only the seven type codes that getLayoutId and onItemClick handle. For
                // example, a list with types 2, 5 and 23 yields two items and drops the 5.
                if (bean.type == 2 || bean.type == 4 || bean.type == 33 || bean.type == 20
                        || bean.type == 21 || bean.type == 38 || bean.type == 23) {
                    dataSource.add(bean);
                }
            }
        }
        // The more link is shown only when at least one supported item remains after filtering.
        mTvMore.setVisibility(CollectionUtils.isEmpty((Collection<?>) dataSource) ? GONE : VISIBLE);
        // The list is replaced before the user null check, so the works shown below change even
        // when the header does not.
        opusAdapter.replaceAll(dataSource);

        // 用户信息
        this.userBean = data.user;
        // Returns before the root is made visible, so a card bound here for the first time stays
        // hidden.
        if (userBean == null) {
            return;
        }
        // Passes false so the follow control is drawn without changing the follower count.
        setConcernState(false);

        // 头像
        ImageLoader.load(ImageUrlUtils.replaceSizeSuffix(userBean.avatarpath, ImageUrlUtils.sizeSuffix))
                .setCircleCrop(true).into(mIvAvatar);
        // v标识
        mIvBigV.setImageDrawable(AuthorUtils.getAuthIcon(userBean));
        // 昵称
        mTvUserName.setText(KeywordHighlighter.highlight(userBean.showname, words));
        // 粉丝数量
        mTvUserFans.setText(String.format(Locale.getDefault(), "%s粉丝 %d作品",
                AuthorUtils.formatCount(userBean.fanscount), userBean.opusCount));
        // 描述
        mTvUserDescription.setText(AuthorUtils.getDescription(userBean));
        // 身份认证
        AuthorUtils.showIdentify(userBean, mViewIdentify, mIvMasterLogo);

        rootView.setVisibility(VISIBLE);
    }

    public SearchResultUserBean getUserBean() {
        return this.userBean;
    }

    /**
     * 设置关注状态
     *
     * @param isRemind 是否同时更新粉丝数
     */
    public void setConcernState(boolean isRemind) {
        // followType 0 shows the follow prompt, 1 shows the followed state, and any other value
        // shows a progress spinner. A user must already be bound, because a null userBean throws
        // NullPointerException here.
        if (userBean.followType == 0) {//加关注
            flRefresh.setVisibility(VISIBLE);
            searchProgram.setVisibility(GONE);
            tvUserConcern.setVisibility(VISIBLE);
            tvUserSelectTrue.setVisibility(GONE);
        } else if (userBean.followType == 1) {//已关注
            searchProgram.setVisibility(GONE);
            tvUserConcern.setVisibility(GONE);
            // The check mark is shown for one second only when both flags equal 1. Afterwards the
            // bean's isAddAnimation is reset to 0, so a later rebind of the same bean skips the
            // animation.
            if (userBean.isAddAnimation == 1 && userBean.singleState == 1) {
                tvUserSelectTrue.setVisibility(VISIBLE);
                final SearchResultUserBean animBean = userBean;
                tvUserSelectTrue.postDelayed(() -> {
                        animBean.isAddAnimation = 0;
                        // If the card was rebound to another user during that second, the flag is
                        // still reset on the old bean, but this card's views are left alone
                        // because they now show the new user.
                        if (animBean != userBean) {
                            return;
                        }
                        flRefresh.setVisibility(INVISIBLE);
                        tvUserSelectTrue.setVisibility(GONE);
                },1000);
            } else {
                // The container becomes INVISIBLE rather than GONE, so it still takes up its space
                // in the layout.
                flRefresh.setVisibility(INVISIBLE);
                tvUserSelectTrue.setVisibility(GONE);
            }
        } else { //请稍等
            flRefresh.setVisibility(VISIBLE);
            searchProgram.setVisibility(VISIBLE);
            tvUserConcern.setVisibility(GONE);
            tvUserSelectTrue.setVisibility(GONE);
        }
        // The count changes only when the caller asks for it. For example, fanscount 99 with
        // followType 1 becomes 100, and with followType 0 it becomes 98. Any other followType
        // leaves the count unchanged but still rewrites the text.
        if (!isRemind)
            return;
        if (userBean.followType == 1) {
            // 关注+1
            userBean.fanscount++;
        } else if (userBean.followType == 0) {
            // 取关-1
            userBean.fanscount--;
        }
        mTvUserFans.setText(String.format(Locale.getDefault(), "%s粉丝 %d作品",
                AuthorUtils.formatCount(userBean.fanscount), userBean.opusCount));
    }

    @OnClick({R2.id.user_view, R2.id.search_tv_sd_art_concern, R2.id.user_tv_more})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // The user area and the more link share one path to the homepage. When no user is bound,
        // the click ends early and still calls the instrumentation exit, so enter and exit stay
        // paired.
        if (id == R.id.user_view || id == R.id.user_tv_more) {
            if (userBean == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // uid is narrowed to int for the router call.
            SearchRouter.openPersonalHomepage(activity,0,(int) userBean.uid);

            SearchEventTracker.trackSearchItem(sourceType, sourceName, String.valueOf(userBean.uid), DTypeEnum.getValueByKey(10001));
        } else if (id == R.id.search_tv_sd_art_concern) {
            // Forwards the follow tap with the current user, which is null if no user has been
            // bound yet.
            if (concernListener != null) {
                concernListener.onConcernClick(userBean);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(View view, int viewType, int dataPosition) {
        // dataPosition indexes the adapter's filtered list, not the original news list.
        SearchInformationBean data = opusAdapter.getData().get(dataPosition);
        // viewType equals data.type through getItemViewType. 20 and 21 open news detail, 2 and 4
        // open video detail, 33 opens short video, 23 opens an album, and 38 builds a route from
        // the id.
        if (viewType == 20 || viewType == 21) {
            SearchRouter.openNewsDetail(activity, data.type, 0, data.id, 0);
        } else if (viewType == 2 || viewType == 4) {
            if(activity!=null){
                SearchRouter.openVideoDetail(activity, 1, data.type, 0, data.id, 0, 0);
            }
        } else if (viewType == 33) {
            if(activity!=null) {
                SearchRouter.startShortVideoDetail(activity, 0, "5",0, data.firstFrame, new long[]{data.id});
            }
        } else if (viewType == 23) {
            if(activity!=null){
                SearchRouter.openMediaAlbum((Context) activity,0,String.valueOf(data.id));
            }
        } else if (viewType == 38) {
            // For an id of 42, the query becomes newsId=42&sourceRequest=0, which is appended to
            // the route below.
            String parManyString = "newsId=" + data.id + "&sourceRequest=" + 0;
            Router2.build("ralvadex.yicheapp://drarono.app/xuanche.cardescription.detail?" + parManyString).go(getContext());
        }

        // Tracking reports a 1-based position, so the first item in the list is sent as 1.
        SearchEventTracker.trackSearchResultClick(sourceType, sourceName, String.valueOf(data.id),dataPosition+1, DTypeEnum.getValueByKey(data.type));
    }

    /**
     * Receives follow taps together with the card's current user.
     */
    public interface ConcernClickListener {
        void onConcernClick(SearchResultUserBean userBean);
    }
}
