/*
 * Shows one community post as a list hosted by a comment fragment. The data comes either from a
 * PostDetail passed in the launching Intent, shown at once, or from the presenter's loadDetail
 * request, which runs in both cases. readIntentExtras reads the post id, origin flags and optional
 * serialId. initComments builds the adapter and the CommentFragment. buildItems and
 * buildCommentInfo turn a PostDetail into the shared items list and the comment-bar data.
 * Presenter results come back through onDetailEvent and onPostEvent. These rebuild the list,
 * change follow state on the row at clickedPosition, or record praise counts. Reading progress is
 * pushed as page parameters, and changed counts are returned as the activity result.
 */
package com.ralvadex.libinteraction_community.activity;

import common.CommunityDetailPresenter;
import common.CommunityDetailView;
import common.CommunityNavigator;
import common.ShareBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentEmptyBean;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libgallery.imp.ImageInfoImp;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.R2;
import com.ralvadex.libinteraction_community.model.DetailContentBean;
import com.ralvadex.libinteraction_community.model.InteractionCommunityMultiDetailTopBean;
import com.ralvadex.libinteraction_community.model.InteractionCommuntiyMultiDetailImageBean;
import com.ralvadex.libinteraction_community.model.InteractionMultiDetaiCarBean;
import com.ralvadex.libinteraction_community.model.InteractionMultiDetaiItemBean;
import com.ralvadex.libinteraction_community.model.InteractionMultiDetaiTitileBean;
import com.ralvadex.libinteraction_community.model.PostDetail;
import com.ralvadex.libinteraction_community.model.PraiseResult;
import com.ralvadex.libinteraction_community.multi_adapter.AttentionDelegate;
import com.ralvadex.libinteraction_community.multi_adapter.InteractionCommunityDetailAdapter;
import com.ralvadex.libinteraction_community.multi_adapter.ImageDelegate;
import com.ralvadex.libinteraction_community.utils.DetailTracker;
import com.ralvadex.libinteraction_community.utils.PostActions;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社区详情页
 */
@NBSInstrumented
@ActivityRouter(value = "interaction/postDetail", desc = "帖子详情页", module = "draronoApp")
public class InteractionCommunityDetailActivity extends BaseInteractionActivity<CommunityDetailPresenter>
        implements CommunityDetailView.CommunityDetailViewCallback, Loading.OnReloadListener, InteractionCommunityDetailAdapter.DetailActionListener, AttentionDelegate.AttentionListener, ImageDelegate.ImageActionListener {

    /**
     * Intent extra key for the origin flag; values 1 and 2 turn on goComment in readIntentExtras.
     */
    public static String COMMUNITY_FLAG = "communityflag";
    /**
     * Intent extra key for the origin page; onConcernClick checks for 1 and onCarModelClick checks
     * for 2 before finishing.
     */
    public static String DETAIL_FROM_KEY = "communitydetailfrom";
    /**
     * likeNum, repliesNum and isLiked are seeded by buildItems, updated by praise and comment
     * callbacks, and returned by finishWithResult.
     */
    public int likeNum;
    public int repliesNum;
    public boolean isLiked;
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.interaction_community_container)
    FrameLayout interactionCommunityContainer;
    @BindView(R2.id.interaction_community_footer)
    RelativeLayout interactionCommunityFooter;

    private Loading loadingView;
    @BindView(R2.id.community_loading_container)
    FrameLayout communityLoadingContainer;
    /**
     * Set from the Intent in readIntentExtras or replaced by a loaded detail in onDetailEvent;
     * while it is null, load errors show the error state.
     */
    private PostDetail postDetail;
    private String postId;
    /**
     * Share title: the post message from the Intent, or else the first text block's message found
     * by buildItems.
     */
    private String contentText;
    private String serialId;
    private String messageText;
    private CommentInfoBeen commentInfo;
    private CommentFragment commentFragment;
    private int authorUid;
    /**
     * Adapter row recorded by onItemStatusChanged so that later follow results (event types 3 and
     * 11) update that same row.
     */
    private int clickedPosition;
    private boolean goComment = false;
    private int fromType = 0;
    /**
     * Row beans for the adapter; buildItems only appends to it, so onDetailEvent clears it first.
     */
    private List<IBaseBean> items = new ArrayList<>();

    private InteractionCommunityDetailAdapter adapter;
    /**
     * Counts reply changes and praise results; finishWithResult sets a result only when this is
     * above zero.
     */
    private int replyChangeCount;

    private int fromPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName()); //统计CPU 耗时的代码块
        super.onCreate(savedInstanceState);
        // The presenter must exist before the loadDetail calls below.
        createPresenter();

        readIntentExtras();

        // Creates the adapter, commentFragment and loadingView, which the rest of onCreate uses.
        initComments();
        // With a prefilled detail the page is shown at once, and a fresh copy is still requested.
        // Without one, only the request is made and a loading indicator is shown.
        if (null != postDetail) {
            buildCommentInfo(postDetail);
            buildItems(postDetail);

            // Defers setCommentInfo to a later pass of the main thread's message queue instead of
            // calling it during onCreate.
            interactionCommunityContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentFragment.setCommentInfo(commentInfo);
                }
            }, 0);

            ComponentCommentEmptyBean componentCommentEmptyBean = new ComponentCommentEmptyBean();
            componentCommentEmptyBean.type_id = 4;
            // The prefilled path appends this extra bean after the post rows; onDetailEvent
            // rebuilds the list without it.
            items.add(componentCommentEmptyBean);
            adapter.addAll(items);
            updateProgressFromScroll();
            presenter.loadDetail(postId, 0);
        } else {
            presenter.loadDetail(postId, 0);
        }

        if (null == postDetail) {
            loadingView.setStatus(Loading.Status.START);
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_community__detail_activity;
    }

    public void readIntentExtras() {
        postDetail = (PostDetail) getIntent().getSerializableExtra("postDetailFromPageData");
        if (null != postDetail) {
            contentText = postDetail.message;
        }
        postId = getIntent().getStringExtra("postId");
        fromType = getIntent().getIntExtra(COMMUNITY_FLAG, 0);
        fromPage = getIntent().getIntExtra(DETAIL_FROM_KEY, 0);
        serialId = getIntent().getStringExtra("serialId");

        // goComment is true only when the origin flag is 1 or 2; it is passed to the fragment
        // builder.
        goComment = fromType == 2 || fromType == 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", postId);
        map.put("dtype", "post");
        // The reference keys are added only for a non-empty serialId; reportCommentRatio uses the
        // same rule.
        if (!StringUtils.isEmpty(serialId)) {
            map.put("refid", serialId);
            map.put("reftype", "car_model");
        }
        Eventor.setPageParams(map);
    }

    /**
     * Number of image and text rows added by buildItems; it is the denominator for reading
     * progress.
     */
    private int totalImageCount = 0;
    /**
     * Last reported percentage; idle updates only ever raise it.
     */
    private int progressPercent;

    /**
     * 更新阅读进度
     */
    public void updateReadProgress(int lastVisibleItem, boolean scrolling) {
        // While scrolling, the ratio is reported every time, even if it went down. When idle, it
        // is reported only if it rises. Example: with 8 counted rows and lastVisibleItem 3,
        // round(3/8*100) = round(37.5) = 38. The value compared is an adapter position, and
        // position 0 is the top bean.
        if (scrolling) {
            // This check also covers totalImageCount of zero: any position of 0 or more then gives
            // 100, so the division below never runs with a zero divisor.
            if (lastVisibleItem >= totalImageCount) {
                progressPercent = 100;
            } else {
                progressPercent = (int) Math.round(1d * lastVisibleItem / totalImageCount * 100);
            }
            reportCommentRatio(progressPercent);
        } else {
            if (lastVisibleItem >= totalImageCount) {
                if (progressPercent < 100) {
                    progressPercent = 100;
                    reportCommentRatio(progressPercent);
                }
            } else {
                int progress = (int) Math.round(1d * lastVisibleItem / totalImageCount * 100);
                if (progress > progressPercent) {
                    progressPercent = progress;
                    reportCommentRatio(progressPercent);
                }
            }
        }
    }

    /**
     * Replaces the page parameters with the ratio added to the same pid, dtype and reference keys
     * that readIntentExtras sets.
     */
    public void reportCommentRatio(int ratio) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("com_ratio", ratio);
        map.put("pid", postId);
        map.put("dtype", "post");
        if (!StringUtils.isEmpty(serialId)) {
            map.put("refid", serialId);
            map.put("reftype", "car_model");
        }
        Eventor.setPageParams(map);
    }

    /**
     * 按当前可见位置上报阅读进度
     */
    public void updateProgressFromScroll() {
        // Runs only after a scroll callback has stored recyclerView and it has children; before
        // that, no progress is reported.
        if (null != recyclerView
                && recyclerView.getChildCount() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.O0000oOo();
            updateReadProgress(lastVisibleItem, true);
        }
    }


    /**
     * 启动详情页
     */
    public static void launch(Activity activity, String postId, int from, int fromPage) {
        // The extra keys here must match the ones readIntentExtras reads. This plain variant
        // passes no PostDetail, so the page starts in the loading state.
        Intent intent = new Intent(activity, InteractionCommunityDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra(COMMUNITY_FLAG, from);
        intent.putExtra(DETAIL_FROM_KEY, fromPage);
        activity.startActivity(intent);
    }

    public static void launchWithDetail(Activity activity, String postId, int from, int fromPage, PostDetail postDetail) {
        Intent intent = new Intent(activity, InteractionCommunityDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra(COMMUNITY_FLAG, from);
        intent.putExtra(DETAIL_FROM_KEY, fromPage);
        intent.putExtra("postDetailFromPageData", postDetail);
        activity.startActivity(intent);
    }

    /**
     * Used by onRelatedClick so that the serialId reference carries over to the next post.
     */
    public static void launchWithSerial(Activity activity, String postId, int from, int fromPage, String serialId, PostDetail postDetail) {
        Intent intent = new Intent(activity, InteractionCommunityDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra(COMMUNITY_FLAG, from);
        intent.putExtra(DETAIL_FROM_KEY, fromPage);
        intent.putExtra("postDetailFromPageData", postDetail);
        intent.putExtra("serialId", serialId);
        activity.startActivity(intent);
    }

    /**
     * Same extras as launchWithDetail, but returns the Intent so the caller can start it, for
     * example for a result.
     */
    public static Intent createIntent(Activity activity, String postId, int from, int fromPage, PostDetail postDetail) {
        Intent intent = new Intent(activity, InteractionCommunityDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra(COMMUNITY_FLAG, from);
        intent.putExtra(DETAIL_FROM_KEY, fromPage);
        intent.putExtra("postDetailFromPageData", postDetail);
        return intent;
    }

    public static Intent createIntentWithSerial(Activity activity, String postId, int from, int fromPage, String serialId, PostDetail postDetail) {
        Intent intent = new Intent(activity, InteractionCommunityDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra(COMMUNITY_FLAG, from);
        intent.putExtra(DETAIL_FROM_KEY, fromPage);
        intent.putExtra("postDetailFromPageData", postDetail);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    private RecyclerView recyclerView;

    /**
     * create CommentFragment
     */
    private void initComments() {
        try {
            // The adapter receives this activity as each of its listeners; createAdapter reuses an
            // existing instance.
            adapter = createAdapter();
            commentFragment = CommentFragment
                    .newBuilder()
                    .setAdapter(adapter)
                    .setHasTitle(true)
                    .setObjectId("" + postId)
                    .setShowAttention(true)
                    .setNoCancel(true)
                    .setProductId("18")
                    .setShowShare(true)
                    .setOnShareListener(new CommentFragment.OnShareListener() {
                        @Override
                        public void onShare(CommentBottomNavigation commentBottomNavigation) {
                            if (null != postDetail) {
                                // Sharing works only once a PostDetail is present; the title is
                                // contentText and the statistics carry the post id.
                                ShareBuilder.create().content("悦行社区  一起车.生活").imgUrl(postDetail.sharePic).link(postDetail.shareUrl).staticsInfo(new StaticsInfo(postDetail.id, "post")).title(contentText).excute(InteractionCommunityDetailActivity.this);
                            }
                        }
                    })
                    .setOnBackClickListener(new CommentFragment.OnBackClickListener() {
                        @Override
                        public void back() {
                            // Sets the result before finishing so that the caller receives changed
                            // counts.
                            finishWithResult();
                            finish();
                        }
                    })
                    .setOnPraiseTopicListener(new CommentFragment.OnPraiseTopicListener() {
                        @Override
                        public void pariseTopic(CommentBottomNavigation commentBottomNavigation) {
                            // Sends the author's uid as a string and disables the praise icon. The
                            // resulting counts arrive later through onDetailEvent type 4.
                            presenter.praise(postId, "" + authorUid);
                            commentBottomNavigation.getmCommentPraiseIv().setEnabled(false);
                        }
                    })
                    .setCommentCommitListener(new CommentFragment.OnCommentCommmitListener() {
                        @Override
                        public void commitComment(int replies) {
                            // A change counts only when the previous count was not zero. Example:
                            // 0 to 1 records nothing; 3 to 4 increments replyChangeCount.
                            if (repliesNum != 0
                                    && repliesNum != replies) {
                                replyChangeCount++;
                            }
                            repliesNum = replies;
                        }
                    })
                    .setOnLoadDataListener(new CommentFragment.Builder.OnLoadDataListener() {
                        @Override
                        public void loadData() {
                        }
                    })
                    .addOnScrollListener(new CommentFragment.OnScrollListener() {
                        @Override
                        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                            if (null != recyclerView) {
                                // Stores the fragment's list so updateProgressFromScroll can read
                                // it.
                                InteractionCommunityDetailActivity.this.recyclerView = recyclerView;
                            }

                            // Sets a listener on each outer scroll callback; only its idle-state
                            // branch reports progress, through the non-scrolling path.
                            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);

                                }

                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        int lastVisibleItem = layoutManager.O0000oOo();
                                        updateReadProgress(lastVisibleItem, false);
                                    }
                                }
                            });

                        }

                    })
                    .setOnAttentionListener(new CommentFragment.OnAttentionListener() {
                        @Override
                        public void attentionSuccess() {
                            // Only row 0 is updated here, and only if it is the top bean.
                            if (adapter.get(0) instanceof InteractionCommunityMultiDetailTopBean) {
                                InteractionCommunityMultiDetailTopBean bean = (InteractionCommunityMultiDetailTopBean) adapter.get(0);
                                bean.clickConcern = 1;
                                markFollowed(1, bean);
                                adapter.notifyItemChanged(0, "concern");
                            }
                        }
                    })
                    .setGoComment(goComment)
                    .build();
            // commentFragment is handed to the support fragment manager together with the
            // container id.
            getSupportFragmentManager()
                    .O000000o()
                    .O000000o(R.id.interaction_community_container, commentFragment)
                    .O0000Oo();

            // loadingView is created inside the try; if the builder throws, the activity finishes.
            loadingView = Loading.create(this, communityLoadingContainer);
            loadingView.setLoadingListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back key sets the result first; super then handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishWithResult() {
        // With no recorded change, no result is set, so the caller receives the default result.
        if (replyChangeCount > 0) {
            Intent data = new Intent();
            data.putExtra("repliesNum", repliesNum);
            data.putExtra("likeNum", likeNum);
            data.putExtra("isLiked", isLiked);

            setResult(Activity.RESULT_OK, data);
        }
    }


    private InteractionCommunityDetailAdapter createAdapter() {
        if (null == adapter) {
            adapter = new InteractionCommunityDetailAdapter(this, this, this, this);
        }
        return adapter;
    }

    @Override
    public void onDetailEvent(Object o, int type, int params) {
        // Type 1 rebuilds the whole page from the loaded detail. Type 3 marks the clicked top row
        // as followed. Type 4 stores the praise counts.
        if (type == 1 && o instanceof PostDetail) {
            postDetail = (PostDetail) o;
            // A missing user leaves authorUid at 0, which is then what praise requests send.
            authorUid = postDetail.user == null ? 0 : postDetail.user.uid;

            buildCommentInfo(postDetail);


            items.clear();
            buildItems(postDetail);
            // Hands the rebuilt list and comment data to the fragment instead of adding it to the
            // adapter directly.
            commentFragment.setData(items, commentInfo, postId, true, true);

            updateProgressFromScroll();

            if (null != loadingView) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
        } else if (type == 3) {
            // A follow success updates the row and the fragment's bottom bar, but only when the
            // clicked row is still the top bean.
            if (adapter.get(clickedPosition) instanceof InteractionCommunityMultiDetailTopBean) {
                InteractionCommunityMultiDetailTopBean bean = (InteractionCommunityMultiDetailTopBean) adapter.get(clickedPosition);
                bean.clickConcern = 1;
                markFollowed(1, bean);
                adapter.notifyItemChanged(clickedPosition, "concern");

                if (null != commentFragment) {
                    commentFragment.changeFollowed("1");
                }
            }
        } else if (type == 4) {
            replyChangeCount++;
            // Cast without a type check: type 4 events are expected to carry a PraiseResult.
            PraiseResult praiseResult = (PraiseResult) o;
            likeNum = praiseResult.ups;
            isLiked = praiseResult.voteUp;
        }
    }

    private void buildItems(PostDetail postDetail) {
        // Reset so the progress denominator reflects only this detail's rows.
        totalImageCount = 0;

        InteractionCommunityMultiDetailTopBean topBean = new InteractionCommunityMultiDetailTopBean();
        topBean.type_id = 1801;
        topBean.digest = postDetail.digest;
        topBean.user = postDetail.user;
        topBean.recommend = postDetail.recommend;
        topBean.createTime = postDetail.createTime;
        topBean.veryfyStatus = postDetail.verifyStatus;
        items.add(topBean);


        // Counts are reseeded from the detail, overwriting earlier praise or comment updates.
        repliesNum = postDetail.repliesNum;
        likeNum = postDetail.likeNum;
        isLiked = postDetail.isLiked;

        List<DetailContentBean> contentList = postDetail.contentList;
        // First pass: collects every image with a non-null path into one shared list and finds a
        // fallback share text. Second pass: creates the rows.
        if (contentList != null && contentList.size() > 0) {
            ArrayList<ImageInfoImp> mImageList = new ArrayList<>();
            for (DetailContentBean item : contentList) {
                if (item.type == 2 || item.type == 3) {
                    if (item.content != null && item.content.fullPath != null) {
                        mImageList.add(item.content);
                    }
                }

                if (StringUtils.isEmpty(contentText) && item.type == 1 && item.content != null) {
                    contentText = item.content.message;
                }
            }

            int position = 0;

            for (int i = 0; i < contentList.size(); i++) {
                DetailContentBean detailContentBean = contentList.get(i);
                // Blocks without content are skipped and are not counted in totalImageCount.
                if (detailContentBean.content == null) {
                    continue;
                }
                if (detailContentBean.type == 2 || detailContentBean.type == 3) {
                    InteractionCommuntiyMultiDetailImageBean image = new InteractionCommuntiyMultiDetailImageBean();
                    image.type_id = 1802;

                    image.pic = detailContentBean.content.fullPath;
                    image.width = detailContentBean.content.width;
                    image.height = detailContentBean.content.height;
                    // picPos counts image rows in order; text rows do not advance it.
                    image.picPos = position;
                    image.note = detailContentBean.content.note;
                    image.type = detailContentBean.type;
                    image.order = detailContentBean.order;
                    // Every image row holds the same list instance.
                    image.mImageList = mImageList;

                    items.add(image);
                    position++;

                    totalImageCount++;
                } else if (detailContentBean.type == 1) {
                    InteractionCommuntiyMultiDetailImageBean image = new InteractionCommuntiyMultiDetailImageBean();
                    image.type_id = 1802;
                    image.content = detailContentBean.content.message;
                    image.type = detailContentBean.type;
                    items.add(image);

                    // Text rows also add to totalImageCount, so progress counts text and image
                    // rows alike.
                    totalImageCount++;
                }


            }
        }

        // The car row is added only when isOpen is set and a car is present.
        if (postDetail.isOpen) {
            if (null != postDetail.car) {
                InteractionMultiDetaiCarBean carBean = new InteractionMultiDetaiCarBean();
                carBean.type_id = 1803;
                carBean.isOpened = postDetail.isOpen;
                carBean.carmodel = postDetail.car;
                items.add(carBean);
            }


        }

        if (null != postDetail.relatedRecommends && postDetail.relatedRecommends.size() > 0) {
            addRelatedItems(postDetail.relatedRecommends);
        }

    }


    /**
     * Adds a title bean, then one row per related post with a 1-based position; only the last row
     * has isLast set. buildItems calls this only for a non-empty list.
     */
    public void addRelatedItems(ArrayList<PostDetail> relatedItems) {
        InteractionMultiDetaiTitileBean relatedTitileBean = new InteractionMultiDetaiTitileBean();
        relatedTitileBean.type_id = 1804;
        items.add(relatedTitileBean);
        if (relatedItems.size() >= 1) {
            for (int i = 0; i < relatedItems.size(); i++) {
                InteractionMultiDetaiItemBean multiDetailItemBean = new InteractionMultiDetaiItemBean();
                multiDetailItemBean.type_id = 1805;
                multiDetailItemBean.mDetail = relatedItems.get(i);
                multiDetailItemBean.position = i + 1;

                if (i == relatedItems.size() - 1) {
                    multiDetailItemBean.isLast = true;
                } else {
                    multiDetailItemBean.isLast = false;
                }

                items.add(multiDetailItemBean);
            }
        }
    }

    /**
     * Only the nested user's followType changes; a top bean with no user is left as it is.
     */
    private void markFollowed(int value, InteractionCommunityMultiDetailTopBean topBean) {
        if (null != topBean.user) {
            topBean.user.followType = value;
        }
    }

    /**
     * Builds the comment-bar data. A missing or empty display name falls back to a fixed editor
     * label, and followType becomes an empty string when there is no user.
     */
    private void buildCommentInfo(PostDetail postDetail) {
        commentInfo = new CommentInfoBeen();
        commentInfo.postCount = postDetail.repliesNum;
        commentInfo.isDing = postDetail.isLiked;
        commentInfo.ding = postDetail.likeNum;
        commentInfo.avatarpath = postDetail.user == null ? "" : postDetail.user.avatarpath;
        commentInfo.userName = postDetail.user == null ? "" : postDetail.user.showname;
        if (null != postDetail.user) {
            if (!StringUtils.isEmpty(postDetail.user.showname)) {
                commentInfo.userName = postDetail.user.showname;
            } else {
                commentInfo.userName = "悦行编辑";
            }
        } else {
            commentInfo.userName = "悦行编辑";
        }
        commentInfo.uid = postDetail.user == null ? 0 : postDetail.user.uid;
        commentInfo.followType = postDetail.user == null ? "" : "" + postDetail.user.followType;

        if (null != postDetail.user
                && null != postDetail.user.roles) {

            // The role checks are ordered, and the first active role wins: 3, then 2, then 1. If
            // none applies, showVip keeps its default.
            if (null != postDetail.user.roles.yicheauthor
                    && postDetail.user.roles.yicheauthor.state == 1) {
                commentInfo.showVip = 3;
            } else if (null != postDetail.user.roles.organization
                    && postDetail.user.roles.organization.state == 1) {
                commentInfo.showVip = 2;
            } else if (null != postDetail.user.roles.yicheaccount
                    && postDetail.user.roles.yicheaccount.state == 1) {
                commentInfo.showVip = 1;
            }
        }

        // masterbrandid is set only when car identification is active and has a default car.
        if (null != postDetail.user
                && null != postDetail.user.roles
                && null != postDetail.user.roles.caridentification
                && postDetail.user.roles.caridentification.state == 1
                && null != postDetail.user.roles.caridentification.defaultcar) {
            commentInfo.masterbrandid = postDetail.user.roles.caridentification.defaultcar.masterbrandid;
        }

    }

    @Override
    public void onPostEvent(int type) {
        // Type 3 shows the error state only when no detail was ever available, so prefilled
        // content stays visible. Type 11 resets the clicked top row's followType to 0.
        if (type == 3) {
            if (null != loadingView
                    && null == postDetail) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        } else if (type == 11) {
            if (adapter.get(clickedPosition) instanceof InteractionCommunityMultiDetailTopBean) {
                markFollowed(0, (InteractionCommunityMultiDetailTopBean) adapter.get(clickedPosition));
                adapter.notifyItemChanged(clickedPosition, "concern");
            }
        }
    }

    @Override
    public void onPageEmpty(int type) {

    }

    @Override
    public boolean isPageAlive() {
        // isDestroyed exists only from API 17, so on older versions the page is always treated as
        // alive.
        return android.os.Build.VERSION.SDK_INT < 17 || !isDestroyed();
    }

    @Override
    public void createPresenter() {
        presenter = new CommunityDetailPresenter(this, this);
    }


    @Override
    public void onItemStatusChanged(int position, int status) {
        if (adapter.get(position) instanceof InteractionCommunityMultiDetailTopBean) {
            // The position is recorded after the follow request, for use by the type 3 and 11
            // callbacks.
            presenter.follow(status);
            clickedPosition = position;
        }
    }

    @Override
    public void onConcernClick(int userId) {

        // When opened from origin page 1, tapping the author closes this page instead of opening
        // the user page.
        if(fromPage == 1){
            finish();
        }else{
            CommunityNavigator.openUserPage(this, 1, userId);
        }
    }

    @Override
    public void reload(Loading.Status loadMode) {
        // Retry shows the loading state again and repeats the same detail request.
        if (null != presenter) {
            if (null != loadingView) {
                loadingView.setStatus(Loading.Status.START);
            }
            presenter.loadDetail(postId, 0);
        }
    }

    @Override
    public void onCarModelClick(String productId, String productName) {
        // The click is tracked before the navigation choice. Origin page 2 finishes this page;
        // other origins open the car model page.
        PostActions.trackCarModelClick(postId);

        if (fromPage == 2) {
            finish();
        } else {
            CommunityNavigator.openCarModel(this, productId, productName, "", "CarModel_Community");
        }
    }

    @Override
    public void onRelatedClick(PostDetail postDetail, int position) {

        DetailTracker.trackRelatedClick(postDetail.id, position, serialId);

        // Opens the related post as a new instance with both origin flags set to 0, so goComment
        // is false and neither origin-page finish rule applies.
        launchWithSerial(this, postDetail.id, 0, 0, serialId, postDetail);
    }

    @Override
    protected void onRestart() {
        // Instrumentation calls wrap each lifecycle super call, reporting its start and end.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();


        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();


        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();


        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop before super.onStop; no end call follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();


    }
}
