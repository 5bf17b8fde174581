/*
 * Shows an author's photo album in a full-screen pager, with an author header, a caption and page
 * counter per page, and a bottom bar for comments, favourites, praise and sharing. onViewCreated
 * builds the views, then creates a WeMediaAlbumPresenter for the content id and calls refresh. The
 * presenter answers through the WeMediaView callbacks showAlbum, showDynamic, showFollowResult,
 * setFollowed and setLiked. The page listener keeps currentPosition, maxViewedIndex and the
 * counter in step, and a drag past the first or last page finishes the activity or opens related
 * albums. The shared fields controlsVisible, hasTrailingAd, albumModel and dynamicModel decide
 * which header and footer views show; this is applied again on tap, on page change and on
 * rotation, and follow state is also kept in step through EventBus events.
 */
package com.ralvadex.news.fragment;

import io.reactivex.functions.Consumer;

import presenter.AdViewListener;
import presenter.CallbackHelper;
import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.NetCallback;
import presenter.QaNavigator;
import presenter.StarLevelApi;
import presenter.WeMediaAlbumPresenter;
import presenter.WeMediaContract;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentBaseAdapter;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentDialogFragment;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.services.ShareService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.RelatedAlbumActivity;
import com.ralvadex.news.adapter.AlbumPageAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.AuthorInfo;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.WeMediaAlbumBean;
import com.ralvadex.news.model.WeMediaAlbumModel;
import com.ralvadex.news.model.event.CollectionChangedEvent;
import com.ralvadex.news.model.event.DismissCommentEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.CarOwnerView;
import com.ralvadex.news.widget.PhotoViewPager;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusButton;
import com.drarono.root.image.ImageCallback2;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener for the rows of the long-press dialog built in makeDialog,
 * OnViewLoadListener so the comment dialog can be given commentFragment once its view exists, and
 * PraiseListener so interactionHelper can report praise results back.
 */
public class WeMediaAlbumFragment extends BaseNewsFragment implements WeMediaContract.WeMediaView, View.OnClickListener, CommentDialogFragment.OnViewLoadListener, NewsDetailHelper.PraiseListener {
    /**
     * attentionType uses VALUE_ONE for "following the author" and VALUE_ZERO for "not following";
     * VALUE_ZERO also doubles as the "no author bound yet" value of userId.
     */
    public static final int VALUE_ONE = 1;
    /**
     * The same value is passed to the comment dialog and to the comment adapter, so both are set
     * up for one kind of comment list.
     */
    public static final int COMMENT_TYPE = 1200;

    @BindView(R2.id.v_rl_car_info_bottom)
    RelativeLayout mVRlCarInfoBottom;

    public static final int VALUE_ZERO = 0;

    /**
     * The v-prefixed bottom views are the ones used in landscape and the h-prefixed ones in
     * portrait: refreshBottomLayout and setBottomInfoVisible both pick the v set when
     * DensityUtils2.isLandscape() is true.
     */
    @BindView(R2.id.v_ll_bottom_info)
    LinearLayout mVLlBottomInfo;
    @BindView(R2.id.v_tv_car_name)
    TextView mVTvCarName;
    @BindView(R2.id.v_tv_car_price)
    TextView mVTvCarPrice;
    @BindView(R2.id.v_tv_page_content)
    TextView mVTvPageContent;
    @BindView(R2.id.v_tv_page_index)
    TextView mVTvPageIndex;
    @BindView(R2.id.hl_ll_bottom_info)
    LinearLayout mHLlBottomInfo;
    @BindView(R2.id.v_tv_page_title)
    TextView mVTvPageTitle;
    @BindView(R2.id.hs_v_sv)
    ScrollView mHScrollView;
    @BindView(R2.id.h_tv_page_title)
    TextView mHTvPageTitle;
    @BindView(R2.id.h_tv_page_content)
    TextView mHTvPageContent;
    @BindView(R2.id.h_tv_page_index)
    TextView mHTvPageIndex;
    @BindView(R2.id.focus_view)
    FocusButton focusView;
    @BindView(R2.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R2.id.tv_loan)
    TextView tvLoan;


    @BindView(R2.id.iv_user_avatar)
    CircleImageView mIvUserAvatar;
    @BindView(R2.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R2.id.v_sv)
    ScrollView mVScrollView;
    @BindView(R2.id.download_image)
    ImageView mDownLoadIv;
    @BindView(R2.id.tv_relevant_album)
    TextView mTvRelevantAlbum;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;

    /**
     * Set in onCreateView and unbound in onDestroyView; the bound view fields must not be touched
     * after that.
     */
    Unbinder unbinder;

    // 收藏状态
    private boolean favorited;
    // 赞状态
    private boolean voteUp;

    /**
     * Read from the "id" argument in onViewCreated and used as the presenter key, the comment
     * object id and the id in every analytics and share call.
     */
    private String contentId;
    /**
     * Index of the selected pager page, counting ad pages; downloadImage, onResume's ad exposure
     * and the trailing-ad checks all read it.
     */
    private int currentPosition;

    private AlbumPageAdapter albumAdapter;
    private WeMediaContract.WeMediaPresenter presenter;

    /**
     * Null until showAlbum runs, so most click handlers return early while it is null.
     */
    private WeMediaAlbumModel albumModel;
    /**
     * Holds the counts and the followed/voteUp flags from showDynamic; follow and praise results
     * write their new state back into it.
     */
    private NewsDynamicModel dynamicModel;
    /**
     * The second argument to presenter.follow is attentionType == VALUE_ZERO, so a tap asks to
     * follow when this is 0 and to unfollow otherwise.
     */
    private int attentionType;
    /**
     * Rebuilt on every long press by showLongClickDialog, and dismissed through this reference by
     * onClick.
     */
    private Dialog longClickDialog;

    /**
     * Seeded by showDynamic and updated by the comment fragment's commit listener;
     * showCommentDialog shows the input box only while it is below 3.
     */
    private int commentCount;
    private CommentFragment commentFragment;
    private CommentDialogFragment commentDialog;
    // 已浏览到的最远图片位置（不含广告页）
    private int maxViewedIndex;
    /**
     * Number of picture pages, not counting a trailing ad entry; it is the divisor in
     * getProgressPercent and is set only when the album list is not empty.
     */
    private int albumCount;
    /**
     * False while the user drags and true once the pager settles; reaching IDLE while it is still
     * false means the drag ended with no SETTLING step, which the listener treats as a drag past
     * the first or last page.
     */
    private boolean pageIdle;
    private Loading loading;
    /**
     * Built from the album's user in fillAuthorInfo and copied into the comment dialog's header
     * each time the dialog opens.
     */
    private AuthorInfo authorInfo;

    /**
     * Set from the presenter in showAlbum; when true the last adapter entry is an ad page, which
     * the counter leaves out and updateLastPageVisibility handles.
     */
    private boolean hasTrailingAd;
    /**
     * Sends praise toggles; the results come back through onPraiseCountChanged and
     * onPraiseUpdated.
     */
    private NewsDetailHelper interactionHelper;

    @BindView(R2.id.bottomView)
    CommentBottomNavigation mCommBottomView;

    @BindView(R2.id.photo_viewpager)
    PhotoViewPager mPhotoViewPager;
    @BindView(R2.id.ll_top_head)
    LinearLayout mLlTopHead;

    @BindView(R2.id.rl_loading_container)
    RelativeLayout mRlLoadingContainer;
    @BindView(R2.id.rl_loading_head)
    RelativeLayout mRlLoadingHead;
    @BindView(R2.id.rl_top_content_head)
    RelativeLayout mRlTopContentHead;

    @BindView(R2.id.car_owner_view)
    CarOwnerView mCarOwnerView;
    @BindView(R2.id.rl_bg)
    RelativeLayout mPhotoBg;

    /**
     * Both sizes are read once in onViewCreated and are not read again on rotation;
     * adjustUserNameWidth picks one of them by the current orientation.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Flipped by a tap on a page; every layout method shows or hides the caption, header and
     * controls from it.
     */
    private boolean controlsVisible = true;
    private boolean hasRelatedBrand;
    private WeMediaAlbumModel.RelatedBrandBean relatedBrand;
    /**
     * Becomes true in showAlbum; until then onConfigurationChanged does nothing, because the album
     * views have no content to lay out.
     */
    private boolean dataLoaded;

    public WeMediaAlbumFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment WeMediaAlbumFragment.
     */
    public static WeMediaAlbumFragment newInstance(String id, int type) {
        // Stores "id" and "type" in the arguments bundle; only "id" is read back in this class.
        WeMediaAlbumFragment fragment = new WeMediaAlbumFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_fragment_we_media_album, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registering here and unregistering in onDestroyView ties the event subscription to the
        // view's lifetime rather than the fragment's.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到页面时补报当前广告页曝光
        if (albumAdapter != null) {
            // Sends the ad exposure again on return to the screen if the current page holds an ad;
            // getAlbumBean may return null, hence the check.
            WeMediaAlbumBean bean = albumAdapter.getAlbumBean(currentPosition);
            if (bean != null && bean.mAdBean != null) {
                AdManager.getInstance().sendExposure(bean.mAdBean);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus and releases the presenter before unbinding, so no event or
        // presenter callback reaches views that are already unbound.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    public int getProgressPercent() {
        // Percent of pictures reached, using integer division. Example: 7 pictures with
        // maxViewedIndex 2 gives (3 * 100) / 7 = 42; with maxViewedIndex 6 it gives 100; an album
        // with no pictures returns 0 rather than dividing by zero.
        return albumCount != 0 ? (maxViewedIndex + 1) * 100 / albumCount : 0;
    }

    @Override
    public boolean isActive() {
        // The presenter can use this to drop results once the activity is finishing or the
        // fragment is detached; isActive is also the guard in onConfigurationChanged.
        return !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenWidth = DensityUtils.getScreenWidth(getContext());
        screenHeight = DensityUtils.getScreenHeight(getContext());
        contentId = getArguments().getString("id");
        // initViews and the Loading view must exist before presenter.refresh, because the
        // presenter's callbacks (showAlbum, showLoading) use albumAdapter and loading.
        initViews();
        loading = Loading.create(getParentActivity(), mRlLoadingContainer, true);
        presenter = new WeMediaAlbumPresenter(this, contentId);
        loading.setStatus(Loading.Status.START);
        // On a failed load the loading view's reload puts it back into START and asks the
        // presenter to fetch again.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (loading == null) {
                    loading = Loading.create(getParentActivity(), mRlLoadingContainer, true);
                }
                loading.setStatus(Loading.Status.START);
                presenter.refresh();
            }
        });
        presenter.refresh();
    }

    /**
     * Copies the author fields into a reused AuthorInfo; a null user leaves any earlier values in
     * place.
     */
    private void fillAuthorInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (authorInfo == null) {
            authorInfo = new AuthorInfo();
        }
        authorInfo.avatarPath = userInfo.avatarpath;
        authorInfo.showName = userInfo.showname;
        authorInfo.userId = userInfo.uid;
        authorInfo.bigVType = UserAccountHelper.getInstance().getUserRoleType(userInfo);
        authorInfo.fansCount = userInfo.fanscount;
    }

    private void initViews() {
        interactionHelper = new NewsDetailHelper(3, 23);
        interactionHelper.setFragment(this);

        // The follow button starts hidden and not focused; showDynamic decides later whether the
        // author can be followed.
        focusView.setType(2);
        focusView.setState(FocusButton.State.STATE_NON_FOCUS);
        focusView.setVisibility(View.GONE);
        focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a follow request is running or after one has finished, so a
                // second tap cannot send a duplicate request.
                if (focusView.getCurrentState() == FocusButton.State.STATE_FOCUSING
                        || focusView.getCurrentState() == FocusButton.State.STATE_END_FOCUSED) {
                    return;
                }

                // userId is still 0 until bindUserInfo has run for a non-null user, so there is no
                // author to follow.
                if (userId == VALUE_ZERO) {
                    return;
                }

                if (UserAccountHelper.getInstance().isLoggedIn()) {
                    focusView.setState(FocusButton.State.STATE_FOCUSING);
                    presenter.follow(userId, attentionType == VALUE_ZERO);
                } else {
                    // For a guest, the follow runs only after the login dialog's observable emits;
                    // its errors are ignored, and a null observable means nothing happens.
                    Observable<Intent> intentObservable = NewsRouter.showGoLoginDialogForResult(getParentActivity());
                    if (intentObservable != null) {
                        intentObservable.subscribe(new Consumer<Intent>() {
                            @Override
                            public void accept(Intent data) throws Exception {
                                focusView.setState(FocusButton.State.STATE_FOCUSING);
                                presenter.follow(userId, attentionType == VALUE_ZERO);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                    }
                }
                // The analytics event is sent on every tap that gets this far, whether the follow
                // request is sent, waits for login or is dropped.
                AnalyticsTracker.getInstance().setAction("guanzhu")
                        .setContentId(contentId)
                        .setContentType("yichehao_image")
                        .send();
            }
        });

        initBottomNavigation();
        initCommentBottomListener();
        initComments();
        albumAdapter = new AlbumPageAdapter(getParentActivity());
        // Ad clicks open the ad's link, a tap toggles controlsVisible and redraws the footer for
        // the current orientation, and a long press opens the favourite/report/download dialog.
        AdViewListener adViewListener = new AdViewListener() {
            @Override
            public void onAdProgress(int adTotalTime, int allTime, int percent) {

            }

            @Override
            public void onAdClicked(AdBean adBean) {
                AdLinkOpener.openLink(getParentActivity(), adBean.getUrl(), adBean);
            }

            @Override
            public void onViewTap(View clickView, float x, float y) {
                controlsVisible = !controlsVisible;
                refreshBottomLayout();
            }

            @Override
            public boolean onLongClick(View v) {
                showLongClickDialog();
                return false;
            }
        };
        albumAdapter.setListener(adViewListener);
        new NewsDetailHelper(3, 23);
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter and caption are updated on every selection; maxViewedIndex only
                // grows and only on non-ad pages, so coming back to an earlier page or landing on
                // the ad does not change the progress.
                currentPosition = position;
                WeMediaAlbumBean bean = albumAdapter.getAlbumBean(position);
                updatePageIndex(position);
                bindPageContent(bean);

                // Only an album with a trailing ad needs the special last-page layout; otherwise
                // the footer is left as it is.
                if (hasTrailingAd) {
                    updateLastPageVisibility();
                }

                if (maxViewedIndex <= position && bean.mAdBean == null) {
                    maxViewedIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        pageIdle = false;

                        break;
                    }

                    case ViewPager.SCROLL_STATE_SETTLING: {
                        pageIdle = true;
                        break;
                    }

                    case ViewPager.SCROLL_STATE_IDLE: {
                        if (mPhotoViewPager != null) {
                            // A drag that ends without settling on the last page opens the related
                            // albums, passing the album id and the brand's serialId, or "" when
                            // there is no brand. With a single page, position 0 is also the last
                            // page, so this branch wins over finishing the activity.
                            if (mPhotoViewPager.getCurrentItem() == mPhotoViewPager.getAdapter().getCount() - 1
                                    && pageIdle == false) {
                                if (albumModel != null) {
                                    RelatedAlbumActivity.start(getParentActivity()
                                            , albumModel.id, albumModel.relatedBrand == null ? "" : albumModel.relatedBrand.serialId + "");
                                }
                            } else if (mPhotoViewPager.getCurrentItem() == 0
                                    && pageIdle == false) {
                                // The same kind of drag on the first page closes the screen.
                                getParentActivity().finish();
                            }
                        }
                        // Resets the flag so the next gesture starts from a settled state.
                        pageIdle = true;
                        break;
                    }
                }
            }
        });
        // The listener is attached before the adapter is set, so the first selection event is not
        // missed.
        mPhotoViewPager.setAdapter(albumAdapter);
    }

    private void initComments() {
        // The dialog and its fragment are built once; the fragment is put into the dialog in
        // onViewLoaded after the dialog's view is created, and a committed comment updates
        // commentCount and the bottom bar.
        commentDialog = CommentDialogFragment.newInstance(COMMENT_TYPE);
        commentFragment = CommentFragment.newBuilder().
                setAdapter(new CommentBaseAdapter(getActivity(), true, COMMENT_TYPE))
                .setProductId("8").setOpenDialog(true).setShowPraise(false).setShowContent(false)
                .setCommentCommitListener(new CommentFragment.OnCommentCommmitListener() {
                    @Override
                    public void commitComment(int presentCommentCount) {
                        commentCount = presentCommentCount;
                        mCommBottomView.setCommentCount(commentCount);
                    }
                }).setObjectId(contentId + "").setShowInput(true).setOnBackClickListener(new CommentFragment.OnBackClickListener() {
                    @Override
                    public void back() {
                        commentDialog.dismiss();
                    }
                }).setThemeStyle(1).build();
    }

    private void initBottomNavigation() {
        // Turns on every bottom-bar action in the dark style; the matching handlers are set in
        // initCommentBottomListener.
        mCommBottomView
                .setShowContent(true)
                .setShowCollect(true)
                .setShowPraise(true)
                .setShowShare(true).setBlackStyle(true);

    }

    private void showCommentDialog() {
        // Shows the dialog only if it is not already added, so repeated taps do not add it twice;
        // the author header is filled only once authorInfo exists.
        if (commentDialog != null && !commentDialog.isAdded()) {
            commentDialog.show(getChildFragmentManager(), "WeMediaAlbumFragment");
            if (commentFragment != null) {
                if (authorInfo != null) {
                    CommentInfoBeen commentInfoBeen = new CommentInfoBeen();
                    commentInfoBeen.avatarpath = authorInfo.avatarPath;
                    commentInfoBeen.userName = authorInfo.showName;
                    commentInfoBeen.showVip = authorInfo.bigVType;
                    commentInfoBeen.uid = authorInfo.userId;
                    commentInfoBeen.fansCount = authorInfo.fansCount;
                    commentFragment.setCommentInfo(commentInfoBeen);
                }
                // The input box opens on its own only while there are fewer than 3 comments, e.g.
                // 2 comments shows it and 3 hides it.
                commentFragment.setShowInput(commentCount < 3);
            }
        }
        // This event is sent even when the dialog was already showing.
        AnalyticsTracker.getInstance().setAction("pinglun").setSource("difu").send();
    }

    private void initCommentBottomListener() {
        mCommBottomView.setOnBottomIconListener(new CommentBottomNavigation.OnBottomIconListener() {
            @Override
            public void onCommentClick() {
                // Same as showCommentDialog, except the input box is always shown and no analytics
                // event is sent.
                if (commentDialog != null && !commentDialog.isAdded()) {
                    commentDialog.show(getChildFragmentManager(), "WeMediaAlbumFragment");
                    if (commentFragment != null) {
                        if (authorInfo != null) {
                            CommentInfoBeen commentInfoBeen = new CommentInfoBeen();
                            commentInfoBeen.avatarpath = authorInfo.avatarPath;
                            commentInfoBeen.userName = authorInfo.showName;
                            commentInfoBeen.showVip = authorInfo.bigVType;
                            commentInfoBeen.uid = authorInfo.userId;
                            commentInfoBeen.fansCount = authorInfo.fansCount;
                            commentFragment.setCommentInfo(commentInfoBeen);
                        }
                        commentFragment.setShowInput(true);
                    }
                }

            }

            @Override
            public void onCommentContentClick() {
                showCommentDialog();
            }

            @Override
            public void onCommentCollectClick() {
                collectWhenLoggedIn();
            }

            @Override
            public void onCommentPraiseClick() {
                onLikeClick();
            }

            @Override
            public void onCommentShareClick() {
                onShareClick();
            }
        });
    }

    private void collectWhenLoggedIn() {
        // With no network, a toast is shown and nothing else happens; a guest is sent to the login
        // dialog, and toggleFavorite runs once the login result arrives.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show("无网络连接");
            return;
        }
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            toggleFavorite();
        } else {
            Observable<Intent> intentObservable = NewsRouter.showGoLoginDialogForResult(getParentActivity());
            if (intentObservable == null) {
                return;
            }
            intentObservable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent data) throws Exception {
                    toggleFavorite();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }


    @Override
    public void setFollowed(boolean followed) {
        // Reports the follow result to the base class timing hook as API_SUCCESS or API_ERROR.
        startStatisticUiTime(followed ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    private Dialog makeDialog() {
        // Each of the three rows routes to onClick(View), which runs the action and then dismisses
        // the dialog.
        View view = DensityUtils2.inflate(getContext(), R.layout.news_album_long_dialog_view, null);
        view.findViewById(R.id.ll_bottom_fav).setOnClickListener(this);
        view.findViewById(R.id.ll_bottom_report).setOnClickListener(this);
        view.findViewById(R.id.ll_bottom_download).setOnClickListener(this);
        return DialogBuilder.getInstance().setView(view).create(getParentActivity());
    }

    private void showLongClickDialog() {
        longClickDialog = makeDialog();
        longClickDialog.show();
    }

    /**
     * Called only when hasTrailingAd is true. On the ad page it hides the author controls, shows
     * the related-album link and sends an ad exposure each time; on other pages it hides the
     * related link and brings the controls back when controlsVisible is true.
     */
    private void updateLastPageVisibility() {
        if (currentPosition == albumAdapter.getCount() - 1) {
            mTvRelevantAlbum.setVisibility(View.VISIBLE);
            setBottomInfoVisible(true);
            mIvUserAvatar.setVisibility(View.GONE);
            mTvUserName.setVisibility(View.GONE);
            mCarOwnerView.setVisibility(View.GONE);
            focusView.setVisibility(View.GONE);
            mDownLoadIv.setVisibility(View.GONE);
            AdManager.getInstance().sendExposure(albumAdapter.getAlbumBean(albumAdapter.getCount() - 1).mAdBean);
        } else {
            setBottomInfoVisible(false);
            mTvRelevantAlbum.setVisibility(View.GONE);
            if (controlsVisible) {
                mIvUserAvatar.setVisibility(View.VISIBLE);
                mTvUserName.setVisibility(View.VISIBLE);
                if (mCarOwnerView.isCarOwner()) {
                    mCarOwnerView.setVisibility(View.VISIBLE);
                }
                mDownLoadIv.setVisibility(View.VISIBLE);
                // The follow button is only changed while the author is not followed: it is shown
                // unless the album or its user is missing or the author is the signed-in user.
                // When already followed, its visibility is left as it is.
                if (dynamicModel != null && !dynamicModel.followed) {
                    if (albumModel == null || albumModel.user == null || albumModel.user.uid == UserAccountHelper.getInstance().getUserId()) {
                        focusView.setVisibility(View.GONE);
                    } else {
                        focusView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    private void setBottomInfoVisible(boolean visible) {
        // Passing true hides the info row of the current orientation; in landscape it also shows
        // the related-album link, while in portrait it hides it.
        if (DensityUtils2.isLandscape()) {
            mVLlBottomInfo.setVisibility(visible ? View.GONE : View.VISIBLE);
            if (visible) {
                mTvRelevantAlbum.setVisibility(View.VISIBLE);
            }
        } else {
            mHLlBottomInfo.setVisibility(visible ? View.GONE : View.VISIBLE);
            if (visible) {
                mTvRelevantAlbum.setVisibility(View.GONE);
            }
        }
    }

    private void bindPageContent(WeMediaAlbumBean albumBean) {
        // The landscape caption is hidden when the text is empty; the portrait caption is always
        // given the text and its visibility is left to the layout methods.
        if (TextUtils.isEmpty(albumBean.content)) {
            mVTvPageContent.setVisibility(View.GONE);
        } else {
            mVTvPageContent.setVisibility(View.VISIBLE);
            mVTvPageContent.setText(albumBean.content);
        }
        mHTvPageContent.setText(albumBean.content);
    }

    private void updatePageIndex(int index) {
        // Builds the counter as "current/total", with the current number spanned in
        // news_comm_color_FFFFFF. Example: 6 entries with a trailing ad and index 2 gives "3/5";
        // without an ad it gives "3/6". The same builder is set on both orientations' counters.
        List<WeMediaAlbumBean> albumList = albumAdapter.getAlbumList();
        int total = hasTrailingAd ? albumList.size() - 1 : albumList.size();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(index + 1 + "");
        int count = stringBuilder.length();
        stringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color
                .news_comm_color_FFFFFF)),
                0, count, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("/" + total);
        mVTvPageIndex.setText(stringBuilder);
        mHTvPageIndex.setText(stringBuilder);
    }

    @Override
    public void showAlbum(WeMediaAlbumModel albumModel, boolean hasTrailingAd) {
        // hasTrailingAd must be set before showFirstPage, because updatePageIndex reads it to work
        // out the total.
        this.hasTrailingAd = hasTrailingAd;
        updateCarPriceVisibility(albumModel);
        mRlLoadingHead.setVisibility(View.GONE);
        mLlTopHead.setVisibility(View.VISIBLE);
        dataLoaded = true;
        loading.setStatus(Loading.Status.SUCCESS);
        this.albumModel = albumModel;
        if (this.albumModel != null) {
            fillAuthorInfo(this.albumModel.user);
        }
        albumAdapter.setAlbumList(albumModel.albums);
        mVTvPageTitle.setText(albumModel.title);
        mHTvPageTitle.setText(albumModel.title);
        bindUserInfo(albumModel.user);
        showRelatedBrand(albumModel.relatedBrand);
        showFirstPage();

        List<WeMediaAlbumBean> albums = albumModel.albums;
        if (!CollectionUtils.isEmpty(albums)) {
            // Example: 6 entries whose last one carries an ad gives albumCount 5; with no ad on
            // the last entry it gives 6.
            WeMediaAlbumBean lastAlbum = albums.get(albums.size() - 1);
            albumCount = lastAlbum.mAdBean != null ? (albums.size() - 1) : albums.size();
        }
    }

    private void updateCarPriceVisibility(WeMediaAlbumModel weMediaAlbumModel) {
        // The price and loan buttons show only when the related brand's saleStatus is 1; the
        // presenter then decides how the loan button looks.
        if (weMediaAlbumModel == null || weMediaAlbumModel.relatedBrand == null || weMediaAlbumModel.relatedBrand.saleStatus != 1) {
            tvCarPrice.setVisibility(View.GONE);
            tvLoan.setVisibility(View.GONE);

        } else {
            tvCarPrice.setVisibility(View.VISIBLE);
            tvCarPrice.setText(NewsRouter.getLizText());
            presenter.bindFollowButton(tvLoan);

        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.showLoading(loading);
    }

    @Override
    public void showDynamic(NewsDynamicModel dynamicModel) {
        // Copies the counts and flags into the bottom bar. The follow button shows only when the
        // author is not followed, is known and is not the signed-in user; if this arrives before
        // showAlbum, albumModel is null and the button stays hidden. The user-name width is worked
        // out again afterwards because it depends on whether the button is visible.
        this.dynamicModel = dynamicModel;
        if (this.dynamicModel == null) {
            return;
        }
        favorited = dynamicModel.favorited;
        mCommBottomView.setPraiseCount(dynamicModel.ups);
        mCommBottomView.setCollectIconState(favorited);
        commentCount = dynamicModel.comments;
        mCommBottomView.setCommentCount(commentCount);
        mCommBottomView.setCommentHint(commentCount);
        voteUp = dynamicModel.voteUp;
        mCommBottomView.initPraiseIconState(voteUp);
        if (!dynamicModel.followed && albumModel != null && albumModel.user != null && albumModel.user.uid != UserAccountHelper.getInstance().getUserId()) {
            attentionType = VALUE_ZERO;
            focusView.setState(FocusButton.State.STATE_NON_FOCUS);
            focusView.setVisibility(View.VISIBLE);
        } else {
            focusView.setState(FocusButton.State.STATE_FOCUSED);
            focusView.setVisibility(View.GONE);
        }
        adjustUserNameWidth();
    }

    @Override
    public void showFollowResult(FollowResultModel follow) {
        // A value other than 0 or 1 is stored in attentionType but leaves the button unchanged.
        attentionType = follow.attentionType;
        switch (follow.attentionType) {
            case VALUE_ZERO: {
                if (dynamicModel != null) {
                    dynamicModel.followed = false;
                }
                focusView.setState(FocusButton.State.STATE_NON_FOCUS);
                focusView.setVisibility(View.VISIBLE);
                break;
            }

            case VALUE_ONE: {
                // On a follow, a NewsFocusChangeEvent carrying the author uid is posted to the
                // bus; this fragment also subscribes to that event type.
                if (albumModel != null && albumModel.user != null) {
                    EventBus.getDefault().post(new NewsEvent
                            .NewsFocusChangeEvent(1, albumModel.user.uid));
                }
                if (dynamicModel != null) {
                    dynamicModel.followed = true;
                }
                focusView.setState(FocusButton.State.STATE_END_FOCUSED);
                break;
            }
        }

    }

    @Override
    public void setLiked(boolean like) {
        // true shows the button in its not-followed state; false marks it followed and hides it.
        focusView.setState(like ? FocusButton.State.STATE_NON_FOCUS : FocusButton.State.STATE_FOCUSED);
        focusView.setVisibility(like ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 until bindUserInfo runs; the follow handler and the homepage links use it.
     */
    private int userId;

    /**
     * Sets the avatar, name and car-owner badge, then works out the name width again because the
     * badge can change what space is left.
     */
    private void bindUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        userId = userInfo.uid;
        ImageLoader.display(userInfo.avatarpath, mIvUserAvatar);
        mIvUserAvatar.setIndentifySmall(userInfo);

        mTvUserName.setText(userInfo.showname);
        mCarOwnerView.setStyle(2).bindUserInfo(userInfo);
        adjustUserNameWidth();
    }

    private void adjustUserNameWidth() {
        // Caps the name width to the space left. Example, landscape, density 3, screenWidth 1080,
        // badge and follow button both visible: 1080 - 438 - 192 - 252 = 198 px, so a name
        // measuring 300 px is cut to 198 while one of 150 px wraps its content. Portrait uses
        // screenHeight and takes off another 40 dp.
        int carOwnerWidth = 0;
        if (isViewShown(mCarOwnerView)) {
            carOwnerWidth = DensityUtils2.dp2px(64.0F);
        }

        int followWidth = 0;
        if (isViewShown(focusView)) {
            followWidth = DensityUtils2.dp2px(84.0F);
        }
        int margin = DensityUtils2.dp2px(146.0F);
        int textWidth = (int) mTvUserName.getPaint().measureText(mTvUserName.getText().toString());
        ViewGroup.LayoutParams layoutParams = mTvUserName.getLayoutParams();

        int userNameWidth;
        if (DensityUtils2.isLandscape()) {
            userNameWidth = screenWidth - margin - carOwnerWidth - followWidth;
        } else {
            userNameWidth = screenHeight - margin - carOwnerWidth - followWidth - DensityUtils2.dp2px(40.0F);
        }

        if (userNameWidth < textWidth) {
            layoutParams.width = userNameWidth;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        mTvUserName.setLayoutParams(layoutParams);
    }

    private boolean isViewShown(View view) {
        // Only VISIBLE counts, so an INVISIBLE view is treated like a GONE one and leaves no
        // space.
        return view.getVisibility() == View.VISIBLE;
    }

    private void showRelatedBrand(WeMediaAlbumModel.RelatedBrandBean relatedBrand) {

        // The car-info strip depends on hasRelatedBrand; applyVerticalLayout checks it before
        // showing the strip again.
        if (relatedBrand != null) {
            hasRelatedBrand = true;
            this.relatedBrand = relatedBrand;
            mVRlCarInfoBottom.setVisibility(View.VISIBLE);
            mVTvCarName.setText(relatedBrand.showName);
            mVTvCarPrice.setText(relatedBrand.priceReferRange);
        } else {
            hasRelatedBrand = false;
            mVRlCarInfoBottom.setVisibility(View.GONE);
        }
    }

    private void showFirstPage() {
        // Binds page 0 directly, because the page listener does not fire for the first page when
        // the adapter is filled.
        WeMediaAlbumBean albumBean = albumAdapter.getAlbumBean(0);
        updatePageIndex(0);
        bindPageContent(albumBean);
    }

    @SuppressLint("CheckResult")
    @OnClick({R2.id.tv_share, R2.id.v_rl_car_info_bottom, R2.id.iv_back, R2.id.iv_user_avatar, R2.id.tv_relevant_album, R2.id.tv_user_name, R2.id.download_image, R2.id.tv_car_price, R2.id.tv_loan})
    public void onViewClicked(View view) {
        // The avatar and the user name both open the author's homepage with userId; the
        // related-album link opens the same screen as a drag past the last page.
        if (view.getId() == R.id.tv_share) {
            onShareClick();
        } else if (view.getId() == R.id.v_rl_car_info_bottom) {
            if (relatedBrand != null) {
                NewsRouter.openSummarize((Context) getParentActivity(), relatedBrand.serialId, relatedBrand.showName);
                AnalyticsTracker.getInstance().setAction("xiangguanchexing").send();
            }
        } else if (view.getId() == R.id.iv_back) {
            getParentActivity().finish();
        } else if (view.getId() == R.id.iv_user_avatar) {
            NewsRouter.openPersonalHomepage(getParentActivity(), 0, userId);
            AnalyticsTracker.getInstance().setAction("touxiangdianji").setSource("ipxinxi").send();
        } else if (view.getId() == R.id.tv_user_name) {
            AnalyticsTracker.getInstance().setAction("nichengdianji").setSource("ipxinxi").send();
            NewsRouter.openPersonalHomepage(getParentActivity(), 0, userId);
        } else if (view.getId() == R.id.tv_relevant_album) {
            if (albumModel != null) {
                RelatedAlbumActivity.start(getParentActivity(), albumModel.id, albumModel.relatedBrand == null ? "" : albumModel.relatedBrand.serialId);
            }
        } else if (view.getId() == R.id.download_image) {
            NewsAnalytics.trackImageDownload(contentId);
            downloadImage();
        } else if (view.getId() == R.id.tv_loan) {
            // The loan and price buttons return silently with no album or related brand; otherwise
            // they route with the brand's serialId, and the price route also passes the album id.
            if (albumModel == null || albumModel.relatedBrand == null) {
                return;
            }
            AnalyticsTracker.getInstance().setAction("yipaidaikuanmaiche").setSource("tuji").setContentId(albumModel.relatedBrand.serialId).setContentType("car_model").send();
            Router2.build(new RouteBuilder.Builder("ralvadex.yicheapp://draronoApp/xuanche/dealerLoan?").setSerialId(albumModel.relatedBrand.serialId).setSource("yipaidaikuanmaiche").setContentType("tuji").setPage("zimeititujixiangqingye").build().build()).go(this);
        } else if (view.getId() == R.id.tv_car_price) {
            if (albumModel == null || albumModel.relatedBrand == null) {
                return;
            }
            Router2.build(new RouteBuilder.Builder("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?").setSerialId(albumModel.relatedBrand.serialId)
                    .setSource("xundijia")
                    .setPage("zimeititujixiangqingye")
                    .setChannel("6")
                    .setContentType("tuji")
                    .setFlag("1")
                    .setContentId(albumModel.id).build().build()).go(this);
            // This analytics event is sent after routing.
            AnalyticsTracker.getInstance().setAction("xundijia").setSource("tuji").setContentId(albumModel.relatedBrand.serialId).setContentType("car_model").send();
        }
    }

    @OnClick(R2.id.loading_back)
    public void onViewLoadingBack() {
        getParentActivity().finish();
    }

    @SuppressLint("CheckResult")
    private void onLikeClick() {
        // Both the praise state and the author come from the loaded models, so nothing happens
        // until both have arrived.
        if (dynamicModel == null || albumModel == null) {
            return;
        }

        // The action name is chosen from voteUp before the toggle, so it describes the change
        // being asked for.
        AnalyticsTracker.getInstance()
                .setAction(dynamicModel.voteUp ? "quxiaodianzan" : "dianzan")
                .setSource("difu")
                .setContentId(contentId)
                .setContentType("yichehao_image")
                .send();

        // The author uid is passed as a string, or "0" without a user; the new count and state
        // come back through onPraiseUpdated.
        interactionHelper.togglePraise(getParentActivity(), 0, dynamicModel, 1, albumModel.user == null ? "0" : albumModel.user.uid + "");
    }

    private void onShareClick() {

        // Share needs the share payload and an author, because the extra buttons depend on the
        // author's uid.
        if (albumModel == null || albumModel.shareData == null || albumModel.user == null) {
            return;
        }
        ShareRequest shareRequest = null;
        // The extra chat button goes first when NewsRouter.isShareChatEnabled() returns true. The
        // report button is added only when the author uid is positive.
        if (NewsRouter.isShareChatEnabled()) {
            ExtraBtnType shreChat = NewsTools.getShreChat();
            if (albumModel.user.uid > VALUE_ZERO) {
                shareRequest = QaNavigator.dialogShare().dark().customBtn(shreChat, ExtraBtnType.REPORT);
            } else {
                shareRequest = QaNavigator.dialogShare().dark().customBtn(shreChat);
            }
        } else {
            if (albumModel.user.uid > VALUE_ZERO) {
                shareRequest = QaNavigator.dialogShare().dark().customBtn(ExtraBtnType.REPORT);
            } else {
                shareRequest = QaNavigator.dialogShare().dark();
            }
        }

        shareRequest.staticsInfo(new StaticsInfo(String.valueOf(contentId), "yichehao_image")); // 统计信息

        // Index 5 opens the in-app share service and index 8 opens the report dialog; a guest goes
        // through the login dialog first and the action runs after login. Other indexes do nothing
        // here.
        shareRequest.shareDialogClick(new IndexCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void onIndexChanged(int index) {
                if (index == 5) {
                    if (UserAccountHelper.getInstance().isLoggedIn()) {
                        launchShareService();
                    } else {
                        Observable<Intent> intentObservable = NewsRouter.showGoLoginDialogForResult(getParentActivity());
                        if (intentObservable != null) {
                            intentObservable.subscribe(new Consumer<Intent>() {
                                @Override
                                public void accept(Intent data) throws Exception {
                                    launchShareService();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                        }
                    }
                } else if (index == 8) {
                    if (UserAccountHelper.getInstance().isLoggedIn()) {
                        onFavoriteShare();
                    } else {
                        Observable<Intent> intentObservable = NewsRouter.showGoLoginDialogForResult(getParentActivity());
                        if (intentObservable == null) {
                            return;
                        }
                        intentObservable.subscribe(new Consumer<Intent>() {
                            @Override
                            public void accept(Intent data) throws Exception {
                                onFavoriteShare();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                    }
                }
            }
        }).shareResult(new ExtraBtnListener() {
            // Each toggle of an extra button only sends an analytics event with its type.
            @Override
            public void onExtraBtnToggled(ExtraBtnType extraBtnType, boolean isChecked) {
                AnalyticsTracker.getInstance()
                        .setShareType(extraBtnType)
                        .setSource("difu")
                        .setContentId(contentId)
                        .send();
            }
        }).content(albumModel.shareData.content).imgUrl(albumModel.shareData.img)
                .title(albumModel.shareData.title).link(albumModel.shareData.link);

        shareRequest.excute(getParentActivity());
    }

    private void launchShareService() {
        // Puts the signed-in user's name and avatar, the content id, the title with the album
        // prefix, the entry count and every entry's image URL into the bundle, with content type
        // "23"; if UserService has no share service, nothing is shown.
        if (albumModel == null || albumModel.albums == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userName", UserAccountHelper.getInstance().getNickname());
        bundle.putString("userAvatarUrl", UserAccountHelper.getInstance().getAvatar());
        bundle.putString("contentId", String.valueOf(contentId));
        bundle.putString("contentTitle", "[图集]" + albumModel.title);

        int size = albumModel.albums.size();
        bundle.putString("albumCount", size + "");
        List<WeMediaAlbumBean> albumArray = albumModel.albums;
        String[] contentImageUrls = new String[size];
        for (int i = 0; i < size; i++) {
            contentImageUrls[i] = albumArray.get(i).imageUrl;
            bundle.putStringArray("contentImageURLs", contentImageUrls);
            bundle.putString("contentType", String.valueOf(23));

        }
        ShareService shareService = UserService.getShareService();
        if (shareService != null) {
            shareService.share(getParentActivity(), bundle);
        }
    }

    private void onFavoriteShare() {
        // The report uses the first image URL, or a literal placeholder for an empty album, and a
        // title cut to 49 characters. Example: a 60- or 50-character title keeps its first 49
        // characters, a 49-character one is kept whole, and an empty title falls back to the album
        // id.
        if (albumModel.user == null) {
            return;
        }
        String contentImage = "图集";
        if (!CollectionUtils.isEmpty(albumModel.albums)) {
            contentImage = albumModel.albums.get(0).imageUrl;
        }
        String contentTitle = albumModel.title;
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = albumModel.id + "";
        } else if (contentTitle.length() >= 50) {
            contentTitle = contentTitle.substring(0, 49);
        }
        showReportDialog(albumModel.user.uid, contentId, albumModel.uniqueId, contentImage,
                contentTitle, 23);
    }

    private void toggleFavorite() {
        StarLevelApi starLevelApi = new StarLevelApi();
        String image = "图集";
        // The first picture's URL goes with the favourite request, or a literal placeholder when
        // the album is empty.
        if (!CollectionUtils.isEmpty(albumModel.albums)) {
            image = albumModel.albums.get(0).imageUrl;
        }

        // Sends "1" to add the album to favourites when it is not yet favourited and "0" to remove
        // it. 23 is the same content type value passed to showReportDialog and NewsTypeNames.
        HttpClient.request(starLevelApi.setCollectStatus(contentId + "", 23 + "", image,
                albumModel.title, " ", albumModel.publishTime, !favorited ? "1" : "0")).callback(new NetCallback<HttpResult<String>>() {
            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }

            @Override
            public void onSuccess(String url, HttpResult<String> stringHttpResult) {
                // The local state changes only when the server returns status 1 and the fragment
                // is still added: favorited flips, the shared ExtraBtnType.FAV check state follows
                // it, a CollectionChangedEvent is posted and the bottom icon is updated. onFail
                // leaves everything unchanged.
                if (stringHttpResult != null && stringHttpResult.status == 1) {
                    if (isAdded()) {
                        if (favorited) {
                            favorited = false;
                            ToastUtils.show("已取消收藏");
                            ExtraBtnType.FAV.setChecked(false);
                        } else {
                            ToastUtils.show("收藏成功");
                            ExtraBtnType.FAV.setChecked(true);
                            favorited = true;
                        }
                        CollectionChangedEvent collectionChangedEvent = new CollectionChangedEvent();
                        collectionChangedEvent.collectionStatus = favorited;
                        EventBus.getDefault().post(collectionChangedEvent);
                        mCommBottomView.setCollectIconState(favorited);
                    }
                }
            }

            @Override
            public void onFail(String errMessage, Throwable e) {
            }
        }).execute();
        // The action name comes from favorited as it stands when this line runs.
        AnalyticsTracker.getInstance()
                .setAction(favorited ? "quxiaoshoucang" : "shoucang")
                .setSource("difu")
                .setContentId(contentId)
                .setContentType(NewsTypeNames.typeName(23))
                .send();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before showAlbum, or once the fragment is no longer active, rotation changes nothing.
        if (!dataLoaded) return;
        // 屏幕旋转后按当前方向刷新底部信息
        if (!isActive()) {
            return;
        }

        // On a trailing ad page the ad layout is applied again; otherwise the normal footer is
        // built for the new orientation.
        if (currentPosition == albumAdapter.getCount() - 1 && hasTrailingAd) {
            updateLastPageVisibility();
        } else {
            refreshBottomLayout();
        }

    }

    private void refreshBottomLayout() {
        // Landscape uses the v views through applyVerticalLayout and portrait uses the h views
        // through applyHorizontalLayout.
        if (DensityUtils2.isLandscape()) {
            applyVerticalLayout();
        } else {
            applyHorizontalLayout();
        }
    }

    private void applyHorizontalLayout() {
        try {
            // Portrait footer: the header, caption and scroll area follow controlsVisible, and the
            // avatar, name, badge and download icon follow the header's resulting visibility. The
            // name width is worked out again before the name is shown. A NullPointerException
            // raised midway is caught, leaving only the changes made before it in place.
            mHLlBottomInfo.setVisibility(View.VISIBLE);
            mVLlBottomInfo.setVisibility(View.GONE);
            mHTvPageTitle.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            mHTvPageContent.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            mHScrollView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            mLlTopHead.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            boolean visible = mLlTopHead.getVisibility() == View.VISIBLE;
            mIvUserAvatar.setVisibility(visible ? View.VISIBLE : View.GONE);
            adjustUserNameWidth();
            mTvUserName.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (mCarOwnerView.isCarOwner()) {
                mCarOwnerView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            mDownLoadIv.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The follow button is only touched while the author is not followed, and stays hidden
            // when the author is the signed-in user.
            if (dynamicModel != null && !dynamicModel.followed) {
                if (albumModel != null && albumModel.user != null && albumModel.user.uid == UserAccountHelper.getInstance().getUserId()) {
                    focusView.setVisibility(View.GONE);
                } else {
                    focusView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
                }
            }
            // With the controls hidden, the footer loses its background drawable so the picture is
            // not covered.
            if (controlsVisible) {
                mHLlBottomInfo.setBackground(ResourceUtils.getDrawable(R.drawable.news_album_h_bottom));
            } else {
                mHLlBottomInfo.setBackgroundColor(ResourceUtils.getColor(R.color.news_color_00000000));
            }
        } catch (NullPointerException e) {

        }

    }

    private void applyVerticalLayout() {
        try {
            // Landscape footer: the top header always stays visible, while the caption, car strip
            // (only with a related brand), comment bar, avatar, name, badge and download icon
            // follow controlsVisible. The comment bar is only toggled here, not in the portrait
            // layout.
            mHLlBottomInfo.setVisibility(View.GONE);
            mVLlBottomInfo.setVisibility(View.VISIBLE);
            mLlTopHead.setVisibility(View.VISIBLE);
            mVTvPageTitle.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            mVTvPageContent.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            mVScrollView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            if (hasRelatedBrand) {
                mVRlCarInfoBottom.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
            mCommBottomView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            mIvUserAvatar.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            mDownLoadIv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            adjustUserNameWidth();
            mTvUserName.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            if (mCarOwnerView.isCarOwner()) {
                mCarOwnerView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
            if (dynamicModel != null && !dynamicModel.followed) {
                if (albumModel != null && albumModel.user != null && albumModel.user.uid == UserAccountHelper.getInstance().getUserId()) {
                    focusView.setVisibility(View.GONE);
                } else {
                    focusView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
                }
            }
            if (controlsVisible) {
                mVLlBottomInfo.setBackground(ResourceUtils.getDrawable(R.drawable.news_album_v_bottom));
            } else {
                mVLlBottomInfo.setBackgroundColor(ResourceUtils.getColor(R.color.news_color_00000000));
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onClick(View view) {
        // Each row runs its action first and then dismisses the long-press dialog.
        if (view.getId() == R.id.ll_bottom_fav) {
            toggleFavorite();
            DensityUtils2.dismissDialog(getParentActivity(), longClickDialog);
        } else if (view.getId() == R.id.ll_bottom_report) {
            onFavoriteShare();
            DensityUtils2.dismissDialog(getParentActivity(), longClickDialog);
        } else if (view.getId() == R.id.ll_bottom_download) {
            downloadImage();
            DensityUtils2.dismissDialog(getParentActivity(), longClickDialog);
        }
    }

    private void downloadImage() {
        // Asks for storage read and write permission. Once granted, it saves the image at
        // currentPosition and shows a toast for success or failure; a denial only shows a toast.
        PermissionRequester.with(getParentActivity()).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions) {
                com.drarono.root.image.ImageLoader.load(albumAdapter.getImageUrl(currentPosition))
                        .loadWithListener(getParentActivity(), new ImageCallback2() {
                            @Override
                            public void onSuccess(String path) {
                                ToastUtils.show("已保存至系统相册");
                            }

                            @Override
                            public void onFail() {
                                ToastUtils.show("下载失败");
                            }
                        });
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.show("请检查文件读写权限");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent newsFocusChangeEvent) {
        // Acts only on events for this album's author, and keeps attentionType,
        // dynamicModel.followed and the button in step, so the next tap sends the right follow
        // direction. State 0 shows the button unfollowed; any other state hides it as followed.
        if (newsFocusChangeEvent == null || albumModel == null || albumModel.user == null) {
            return;
        }
        if (albumModel.user.uid == newsFocusChangeEvent.userId) {
            if (newsFocusChangeEvent.state == 0) {
                if (dynamicModel != null) {
                    dynamicModel.followed = false;
                }
                focusView.setState(FocusButton.State.STATE_NON_FOCUS);
                attentionType = 0;
                focusView.setVisibility(View.VISIBLE);
            } else {
                attentionType = 1;
                if (dynamicModel != null) {
                    dynamicModel.followed = true;
                }
                focusView.setState(FocusButton.State.STATE_FOCUSED);
                focusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewLoaded() {
        // Called once the dialog's view exists, so commentFragment can be placed into it.
        if (commentDialog != null) {
            commentDialog.initView(commentFragment);
        }
    }

    @Override
    public void onPraiseCountChanged(int praiseCount, int attentionState) {
        // Passes the new praise count on to the bus with this content id, so other screens can
        // update.
        EventBus.getDefault().post(new NewsEvent.NewsPraiseChangeEvent(praiseCount, contentId, attentionState));
    }

    @Override
    public void onPraiseUpdated(boolean toggleComment, String contentText,
                                int attentionState, int praiseType, PariseModel pariseModel) {
        // Only applies results flagged with toggleComment while attached. Writing voteUp back into
        // dynamicModel makes the next onLikeClick pick the right analytics action.
        if (isAdded() && toggleComment) {
            if (dynamicModel != null) {
                dynamicModel.voteUp = pariseModel.voteUp;
                dynamicModel.ups = pariseModel.ups;
            }
            mCommBottomView.setPraiseCount(pariseModel.ups);
            mCommBottomView.initPraiseIconState(pariseModel.voteUp);
        }
    }

    @Subscribe
    public void onCommentDismiss(DismissCommentEvent dismissCommentEvent) {
    }

}
