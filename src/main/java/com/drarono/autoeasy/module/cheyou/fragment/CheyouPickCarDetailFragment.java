/*
 * Shows one community topic and its comments as a pull-to-refresh list, with two header views
 * above it and a comment entry bar pinned below. The caller's arguments seed cheyouList. initData
 * builds the adapter and, for an existing topic, loadDetail fetches the full detail.
 * rebuildItemList then regenerates the flat itemList from cheyouList and commentList. Comment
 * paging, re-sorting and EventBus events that add or delete comments change commentList and
 * itemList together, then hand itemList back to the adapter. commentOrder is shared by every
 * comment request and by the hot-comment row. A topic with an empty or "0" sid is treated as new:
 * nothing is fetched until a publish event supplies its real topic id.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.widget.BaseDialogFragment;
import com.drarono.autoeasy.html2local.widget.KeyWordDialog;
import com.drarono.autoeasy.model.AdModel;
import com.drarono.autoeasy.model.CheyouActivityStructModel;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPickCarZanAndOthersModel;
import com.drarono.autoeasy.model.HotCommentModel;
import com.drarono.autoeasy.model.ImageListAndWordModel;
import com.drarono.autoeasy.model.PickCarLoadingModel;
import com.drarono.autoeasy.model.PickCarNoCommentModel;
import com.drarono.autoeasy.model.PickCarRetryModel;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.WriteCommentActivity;
import com.drarono.autoeasy.module.cheyou.adapter.PickCarDetailAdapter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.BigPicActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.Choose2BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.HotCommentView;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.autoeasy.widget.item.CheyouDetailHeaderView;
import com.drarono.autoeasy.widget.item.CheyouDetailPickCarRetryView;
import com.drarono.autoeasy.widget.item.PickCarDetailHeader;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * The list, the header view and the adapter all report back to this fragment, which handles long
 * presses (copy), sort changes from the hot-comment row and retries from the failure card.
 */
@NBSInstrumented
public class CheyouPickCarDetailFragment extends NewBaseListFragment implements AdapterView.OnItemLongClickListener, HotCommentView.CommentOrder, CheyouDetailPickCarRetryView.FailAndRetry {
    /**
     * commentOrder is compared against the literals 0 and 1 elsewhere in this class, which match
     * SORT_TYPE_TIME and SORT_TYPE_HOT.
     */
    public static final int SORT_TYPE_TIME = 0;
    public static final int SORT_TYPE_HOT = 1;
    public static final int SORT_TYPE_THIRD = 3;
    private static final String TAG = CheyouPickCarDetailFragment.class.getSimpleName();
    private String sid;
    private boolean jumpToComment;
    private CheyouDetailHeaderView headerView;
    private PickCarDetailHeader pickCarHeader;
    /**
     * Sent with every detail and comment request. 0 puts new comments at the top of the comment
     * block and 1 appends them after the last loaded comment.
     */
    private int commentOrder = 0;
    /**
     * Set by initData when the sid is empty or "0" and a list was passed in, and cleared by
     * refreshAfterPublish. While true, the loading, retry and no-comment cards are not added.
     */
    private boolean isNewTopic;

    // View
    private Choose2BtnDialogForCheyouDetail choiceDialog;
    private Choose2BtnDialogForCheyouDetail commentActionDialog;// 帖子评论长按弹出对话框
    private EmojiconTextView shareTitleView;

    private TextView commentEntry;
    // Adapter
    private PickCarDetailAdapter adapter;
    // data
    private int categoryId;
    /**
     * Replaced by each successful detail fetch. rebuildItemList reads its tags, hot comments,
     * topic id and comment count.
     */
    private CheyouList cheyouList = new CheyouList();// 帖子数据
    private List<AdModel> adList = new ArrayList<>();// 广告数据
    /**
     * Holds only the comments loaded so far, in display order. itemList holds these same objects
     * after its fixed rows, which lets removeAll(commentList) strip them out again.
     */
    private final List<CheyouComment> commentList = new ArrayList<CheyouComment>();// 初始状态就为空
    /**
     * The single list given to adapter.setData. It is changed in place and then passed again so
     * the adapter sees the change.
     */
    private final List<ListItem> itemList = new ArrayList<>();// 帖子数据+评论数据
    private boolean showShequ = true;
    private BaseDialogFragment keywordDialogFragment;
    private static final String KEYWORD_DIALOG_TAG = "keyword_dialog";
    /**
     * True when the caller passed topic data. In that case the full-page loading view is skipped,
     * and a failed fetch keeps the shown content instead of switching to the failure page.
     */
    private boolean hasLocalData = false;
    // 选车 Model
    private PickCarNoCommentModel noCommentModel = new PickCarNoCommentModel();
    private PickCarLoadingModel loadingModel = new PickCarLoadingModel();
    private PickCarRetryModel retryModel = new PickCarRetryModel();


    /**
     * The bundle keys written here must match the ones initData reads.
     */
    public static CheyouPickCarDetailFragment newInstanceWithSid(String sid, CheyouList cheyouList, boolean showShequ, boolean jump_comment) {
        CheyouPickCarDetailFragment fragment = new CheyouPickCarDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putSerializable("data", cheyouList);
        bundle.putBoolean("showshequ", showShequ);
        bundle.putBoolean("jump_comment", jump_comment);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a sid, initData treats the fragment as a new topic and fetches nothing. A null
     * cheyouList then makes it show a toast and finish the activity.
     */
    public static CheyouPickCarDetailFragment newInstance(CheyouList cheyouList, boolean showShequ) {
        CheyouPickCarDetailFragment fragment = new CheyouPickCarDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", cheyouList);
        bundle.putBoolean("showshequ", showShequ);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflating with the container as parent but not attaching gives RelativeLayout params,
        // which the cast on the next line relies on.
        View bottomView = LayoutInflater.from(mActivity).inflate(R.layout.activity_cheyou_detail_bottom, getContainer(), false);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getContainer().addView(bottomView, bottomParams);
        RelativeLayout.LayoutParams listViewParams = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
        // The ABOVE rule points at bottomView.getId(), so the list is kept clear of the bar only
        // when the inflated root carries an id.
        listViewParams.addRule(RelativeLayout.ABOVE, bottomView.getId());
        mListView.setLayoutParams(listViewParams);
        commentEntry = (TextView) bottomView.findViewById(R.id.cheyou_detail_comment_entry);
        commentEntry.setText(AppPreferences.getCommentHint());
        commentEntry.setOnClickListener(this);

        mListView.getRefreshableView().setFastScrollEnabled(false);

        // Both headers are added here but receive data later, in initData or after each detail
        // load.
        headerView = new CheyouDetailHeaderView(mActivity);
        headerView.setItemListener(this);
        addHeadView(headerView);
        // 车友选车 header
        pickCarHeader = new PickCarDetailHeader(mActivity);
        addHeadView(pickCarHeader);

        mListView.setOnItemClickListener(this);
        mListView.getRefreshableView().setOnItemLongClickListener(this);
        // Image loading is paused both while the list is scrolled and during a fling.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true));
    }


    /**
     * Reports the topic id. When car model info exists it also reports the car style id and, when
     * the local car database has a summary for that id, its series id; otherwise that key is
     * simply left out.
     */
    private void reportEvaluation() {
        if (cheyouList != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", cheyouList.getTopicId());
            if (cheyouList.carModelInfo != null) {
                map.put("carstyleid", cheyouList.carModelInfo.carId);
                CarSummary carSummary = CarDao.getInstance().getCarSummary("" + cheyouList.carModelInfo.carId);
                if (carSummary != null) {
                    map.put("carmodelid", carSummary.getmSerierId());
                }
            }

            AnalyticsTracker.trackEvent("evaluation", map);
        }
    }

    /**
     * Order matters here: arguments, share category, new-topic check, headers, adapter, first
     * itemList, loading view, event registration and finally the network fetch.
     */
    @Override
    protected void initData() {
        showShequ = getArguments().getBoolean("showshequ", true);
        jumpToComment = getArguments().getBoolean("jump_comment", false);
        sid = getArguments().getString("sid");

        // This local shadows the field, so the field keeps its empty default unless the argument
        // is non-null.
        CheyouList cheyouList = (CheyouList) getArguments().getSerializable("data");

        // 根据列表类型确定分享用的 category
        applyListType(cheyouList);

        // 处理异常，sid为0也是新建帖子
        if (TextUtils.isEmpty(sid) || TextUtils.equals(sid, "0")) {
            // 新建帖子
            if (cheyouList == null) {
                logWarnMsg("initData 异常，传进来的sid为空, cheyoulist为空");
                // sid is null and cheyou list is null
                ToastUtil.show(getString(R.string.response_json_error_tip));
                getActivity().finish();
                return;
            }
            isNewTopic = true;
        }

        if (cheyouList != null) {
            this.cheyouList = cheyouList;
            hasLocalData = true;
            // 初始化 headerView
            headerView.setHeadData(this.cheyouList, showShequ);
            // 初始化 pickHeaderView
            pickCarHeader.setData(this.cheyouList);
        } else {
            hasLocalData = false;
        }
        keywordDialogFragment = BaseDialogFragment.newInstance();
        adapter = new PickCarDetailAdapter(mActivity);
        adapter.setListener(this);
        // rebuildItemList calls adapter.setFrameSelector, so the adapter must be created before it
        // runs.
        rebuildItemList();
        adapter.setData(itemList);
        setAdapter(adapter);
        applyListBackground();
        addLoading();
        // greenrobot EventBus throws when the same subscriber is registered twice, so registration
        // is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!isNewTopic) {
            loadDetail();
        }
        if (isNewTopic) {
            // A new topic has no server id yet, so pull refresh is disabled and the comment bar
            // hidden until refreshAfterPublish turns them back on.
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            commentEntry.setVisibility(View.GONE);
        }
    }

    @Override
    public CheyouList getmCheyouList() {
        return cheyouList;
    }

    /**
     * The flags are checked in order and a later match overwrites an earlier one, so isWenDa and
     * isCheXin both set gives 44. With no flag set, categoryId stays 0.
     */
    private void applyListType(CheyouList list) {
        if (list != null) {
            if (list.isWenDa == 1) {
                categoryId = 43;
            }
            if (list.isShouYe == 1) {
                categoryId = 42;
            }
            if (list.isZuiXin == 1) {
                categoryId = 45;
            }
            if (list.isCheXin == 1) {
                categoryId = 44;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the destroyed fragment stops receiving
        // comment and publish events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void addLoading() {
        // 如果有数据默认不addLoading
        if (!hasLocalData) {
            super.addLoading(2131756871, this);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the bottom comment entry is handled. The click is reported right away, while the
        // writer opens only after the login check succeeds, with a null reply target, meaning a
        // top-level comment.
        if (view == commentEntry) {
            LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
                @Override
                public void onSuccessLoginListener() {
                    WriteCommentActivity.start(mActivity, cheyouList.topicId, ((CheyouList) cheyouList).topicMode, null);
                }
            });
            reportCommentClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void reportCommentClick() {
        if ((cheyouList != null)) {
            AnalyticsLogger.CommentEntry.report(((CheyouList) cheyouList).topicMode, cheyouList.topicId, 1);
        }
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Refetches the whole detail using the current sid and sort order. Success replaces
        // cheyouList and rebuilds the list from scratch.
        CheyouController.getCheyouDetail(sid, commentOrder, new NetCallback(this) {
            @Override
            public void onSuccess(Object result) {
                onDetailLoaded((CheyouList) result);
            }

            @Override
            public void onAfterParseResponse(NetResponse netResponse) {
                super.onAfterParseResponse(netResponse);
                // processData is run on the parsed result in the parse hook, so the list already
                // carries its processed fields when it reaches onDetailLoaded.
                if (netResponse != null && netResponse.result != null) {
                    CheyouList cheyouList = (CheyouList) netResponse.result;
                    cheyouList.processData();
                }
            }

            public void onDetailLoaded(final CheyouList cheyouList) {
                onRefreshComplete();
                if (cheyouList != null) {
                    CheyouPickCarDetailFragment.this.cheyouList = cheyouList;
                    if (adapter != null) {
                        adapter.setAppId(CheyouPickCarDetailFragment.this.cheyouList.appId);
                    }
                    // When showErrorVersionDialog returns true for the data version, the headers
                    // and list are left as they were.
                    if (CheyouPickCarDetailFragment.this.cheyouList == null || !showErrorVersionDialog(CheyouPickCarDetailFragment.this.cheyouList.dataVersion)) {
                        headerView.setHeadData(CheyouPickCarDetailFragment.this.cheyouList, showShequ);
                        pickCarHeader.setData(CheyouPickCarDetailFragment.this.cheyouList);
                        // The comment list is cleared first because appendComments adds to it;
                        // otherwise refreshed comments would be listed twice.
                        commentList.clear();
                        // 1. 添加评论到列表中去
                        appendComments(cheyouList.commentList);
                        // 2.重新排列列表
                        rebuildItemList();
                        // 3. add no commentList item
                        if (CollectionUtils.isEmpty(commentList)) {
                            addNoCommentItem();
                        }
                        setAdapter(adapter);
                        adapter.setData(itemList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                removeLoadingItem();
                addLoadFailedItem();
                onRefreshComplete();
                setModeStart();
                // API error code 3 marks the topic unavailable on the host activity, which the
                // cast requires to be a CheyouDetialActivity, and drops all comments so only the
                // fixed rows remain.
                if (e instanceof CApiException) {
                    CApiException apiException = (CApiException) e;
                    if (apiException.code == 3) {
                        ((CheyouDetialActivity)mActivity).setTopicAvailable(false);
                        // 帖子不合法
                        commentList.clear();
                        rebuildItemList();
                        adapter.setData(itemList);
                    }
                }
            }
        });
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Paging is keyed on the id of the last loaded comment. With nothing loaded there is no
        // key, so only the pull mode is reset.
        if (CollectionUtils.isEmpty(commentList)) {
            setModeStart();
        } else {
            loadMoreComments(commentList.get(commentList.size() - 1).commentId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, pos, this);
        // A comment row opens the writer as a reply to that comment, and an image row opens the
        // full-screen viewer on the topic's images.
        ListItem obj = (ListItem) adapterView.getAdapter().getItem(pos);
        if (obj == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        if (obj instanceof CheyouComment) {
            CheyouComment tmp = (CheyouComment) obj;
            openWriteComment(tmp);
        }
        // 查看大图
        if (obj instanceof ImageListAndWordModel) {
            ImageListAndWordModel imageListAndWordModel = (ImageListAndWordModel) obj;
            if (!CollectionUtils.isEmpty(cheyouList.imageListAndWords)) {
                ArrayList<String> imageUrls = new ArrayList<String>();
                ArrayList<String> descriptions = new ArrayList<String>();
                // clickIndex ends at the last image whose URL matches the tapped one. With URLs
                // [a, b, a], tapping a gives index 2.
                int clickIndex = 0;
                for (int i = 0, size = cheyouList.imageListAndWords.size(); i < size; i++) {
                    ImageListAndWordModel model = cheyouList.imageListAndWords.get(i);
                    imageUrls.add(model.url);

                    // An empty string stands in for a missing description so the descriptions list
                    // stays aligned with imageUrls.
                    if (TextUtils.isEmpty(model.description)) {
                        descriptions.add("");
                    } else {
                        descriptions.add(model.description);
                    }

                    if (TextUtils.equals(imageListAndWordModel.url, model.url)) {
                        clickIndex = i;
                    }
                }

                BigPicActivity.startBigPicWithDescription(getContext(), imageUrls, descriptions, clickIndex, "from_cheyou");
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ListItem obj = (ListItem) adapterView.getAdapter().getItem(pos);
        if (obj == null) {
            return true;
        }
        if (obj instanceof CheyouComment) {
            CheyouComment tmp = (CheyouComment) obj;
            showCopyPopup(tmp, view.findViewById(R.id.rl_content));
        }
        return true;
    }

    /**
     * Highlights the pressed row and shows a single copy dialog, created once and reused. Tags 0
     * and 1 hold the current comment and row, so the listeners set at creation always act on the
     * latest press.
     */
    private void showCopyPopup(final CheyouComment cc, View view) {
        if (view != null) {
            view.findViewById(R.id.rl_content).setBackgroundColor(ResourceUtils.getColor(R.color.nb_shallow_gray_color));
        }
        //显示长按评论提示对话框
        if (commentActionDialog == null) {
            commentActionDialog = new Choose2BtnDialogForCheyouDetail(mActivity);
            commentActionDialog.setFristBtnTxt(ResourceUtils.getString(R.string.copy_text));
            commentActionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Restores the row's normal background using the view stored in tag 1 when the
                    // dialog closes, whichever way it closes.
                    View v = (View) commentActionDialog.getTag(1);
                    if (v != null) {
                        v.setBackgroundColor(ResourceUtils.getColor(R.color.cb_background_color));
                    }
                }
            });

            commentActionDialog.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(int choice) {
                    ResourceUtils.dismissDialog(mActivity, commentActionDialog);
                    CheyouComment cc = (CheyouComment) commentActionDialog.getTag(0);
                    switch (choice) {
                        case Choose2BtnDialogForCheyouDetail.CHOSED:
                            // Copy评论
                            if (cc != null) {
                                ResourceUtils.copyText(mActivity, cc.content);
                                ToastUtil.show("内容已复制");
                            }
                            break;
                    }
                }
            });
        }
        // The tags must be refreshed on every call because the listeners were bound only once,
        // when the dialog was created.
        commentActionDialog.setTag(0, cc);
        commentActionDialog.setTag(1, view);
        ResourceUtils.showDialog(mActivity, commentActionDialog);
    }

    private void applyListBackground() {
        mListView.setBackgroundColor(getResources().getColor(R.color.cb_background_color));
    }

    private void loadDetail() {
        // Adds the loading card to itemList before the request goes out. The rebuild on success
        // clears it, since rebuildItemList starts from an empty list.
        addLoadingItem();
        CheyouController.getCheyouDetail(sid, commentOrder, new NetCallback(this) {
            @Override
            public void onSuccess(Object result) {
                onDetailLoaded((CheyouList) result);
            }

            @Override
            public void onAfterParseResponse(NetResponse netResponse) {
                super.onAfterParseResponse(netResponse);
                if (netResponse != null && netResponse.result != null) {
                    CheyouList cheyouList = (CheyouList) netResponse.result;
                    cheyouList.processData();
                }
            }

            public void onDetailLoaded(final CheyouList cheyouList) {
                removeLoading();
                if (cheyouList != null) {
                    CheyouPickCarDetailFragment.this.cheyouList = cheyouList;
                }
                // A null result keeps the earlier data and skips the block below.
                if (cheyouList != null && !showErrorVersionDialog(CheyouPickCarDetailFragment.this.cheyouList.dataVersion)) {
                    reportEvaluation();
                    if (adapter != null) {
                        adapter.setAppId(CheyouPickCarDetailFragment.this.cheyouList.appId);
                    }
                    // header
                    headerView.setHeadData(CheyouPickCarDetailFragment.this.cheyouList, showShequ);
                    pickCarHeader.setData(CheyouPickCarDetailFragment.this.cheyouList);
                    mListView.setBackgroundColor(getResources().getColor(R.color.cb_background_color));
                    applyListBackground();

                    // The first page decides paging: 9 comments allows only pull-down, while 10 or
                    // more also enables pull-up for more.
                    if (cheyouList.commentList.size() < 10) {
                        setModeStart();
                    } else {
                        setModeBoth();
                    }
                    commentList.clear();
                    appendComments(cheyouList.commentList);
                    rebuildItemList();
                    // 如果是新建帖子不显示评论区没有数据提示
                    if (CollectionUtils.isEmpty(commentList) && !isNewTopic) {
                        addNoCommentItem();
                    }
                    adapter.setData(itemList);
                    setAdapter(adapter);

                    // Ads are requested only after the list is shown. When they arrive the list is
                    // rebuilt and set again.
                    loadTopicAds();

                    // Runs after setAdapter, so the selection is applied to the freshly built
                    // rows.
                    scrollToFirstComment();
                }
            }

            @Override
            public void onError(Throwable e) {
                removeLoadingItem();
                addLoadFailedItem();
                // With no caller data there is nothing to show, so the whole page switches to the
                // failure view. With caller data, only the retry card is added.
                if (!hasLocalData) {
                    changeToLoadFailed();
                }
                if (e instanceof CApiException) {
                    CApiException apiException = (CApiException) e;
                    if (apiException.code == 3) {
                        ((CheyouDetialActivity) mActivity).setTopicAvailable(false);
                        if (!hasLocalData) {
                            changeToReminder(apiException.msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * The comment count is decremented only while it is above 0, so it never goes negative.
     * commentList loses the comment before removeCommentFromList runs, so that method sees the
     * list after removal.
     */
    private void removeComment(CheyouComment cc) {
        if (cc != null) {
            applyListBackground();
            if (((CheyouList) cheyouList).commentCount > 0) {
                ((CheyouList) cheyouList).commentCount--;
            }
            commentList.remove(cc);
            //同时从itemList中删除对应的评论
            removeCommentFromList(cc);
            adapter.setData(itemList);
            if (CollectionUtils.isEmpty(commentList)) {
                mListView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.cb_eff1f5));
            }
        }
    }

    /**
     * Scrolls to the first itemList entry of list type 1, which comments use. For example, with no
     * tags the list is [like row, hot row, c1, ...], so commentPosition is 2 and the selection
     * becomes 3. A match at index 0 is ignored.
     */
    private void scrollToFirstComment() {
        if (jumpToComment && !CollectionUtils.isEmpty(cheyouList.commentList)) {
            int headerSize = itemList.size();
            int commentPosition = 0;
            for (int i = 0; i < headerSize; i++) {
                if (itemList.get(i).getListType() == 1) {
                    commentPosition = i;
                    break;
                }
            }
            if (commentPosition > 0) {
                ListView listView = mListView.getRefreshableView();
                // setSelection counts list positions, so the code adds 1 to the itemList index
                // before selecting.
                listView.setSelection(commentPosition + 1);
            }
        }
    }

    /**
     * The comment count is raised and the hot row updated before the sort branch. The count is
     * therefore raised even when hot order returns early without inserting.
     */
    private void insertNewComment(CheyouComment topicReply) {
        if (topicReply != null) {
            int selection = 0;
            applyListBackground();
            ((CheyouList) cheyouList).commentCount ++;
            updateHotCommentCount();
            if (commentOrder == 0) {
                // In time order the new comment takes the top slot and continues the numbering
                // down from it. If the top floor is 7, the new comment gets floor 8 at index 0.
                topicReply.floor = commentList.isEmpty() ? 1 : commentList.get(0).floor + 1;
                commentList.add(0, topicReply);
                //同时将新评论插入到总的itemList中
                selection = insertCommentToList(topicReply);
            } else if (commentOrder == 1) {
                // In hot order a new comment is appended only while at most 19 comments are
                // loaded. If the last of 5 loaded comments has floor 12, the new one gets floor 13
                // and goes at the end.
                if (commentList.size() > 19) {
                    return;
                }
                int insertPosition = 0;
                if (commentList.isEmpty()) {
                    insertPosition = 0;
                    topicReply.floor = 1;
                } else {
                    insertPosition = commentList.size();
                    topicReply.floor = commentList.get(insertPosition - 1).floor + 1;
                }
                commentList.add(insertPosition, topicReply);
                //同时将新评论插入到总的itemList中
                selection = insertCommentToList(topicReply);
            }
            adapter.setData(itemList);
            setAdapter(adapter);
            ListView listView = mListView.getRefreshableView();
            // The returned itemList index is shifted by 1, the same offset scrollToFirstComment
            // uses.
            listView.setSelection(selection + 1);
        }
    }

    /**
     * Only the first row with list type 9 that is a HotCommentModel is updated with the count and
     * sort.
     */
    private void updateHotCommentCount() {
        int count = itemList.size();
        for (int i = 0; i < count; i ++) {
            ListItem l = itemList.get(i);
            if (l.getListType() == 9 && l instanceof HotCommentModel) {
                HotCommentModel h = (HotCommentModel) l;
                h.allCommentCount = ((CheyouList) cheyouList).commentCount;
                h.sort = commentOrder;
                break;
            }

        }
    }

    private void loadMoreComments(final int model_reply_id) {
        // Fetches the page that follows the given comment id, in the current sort order.
        CheyouController.getCommentListByOrder(model_reply_id, cheyouList.topicId, commentOrder, new NetCallback(this) {
            @Override
            public void onSuccess(Object result) {
                onCommentsLoaded((CheyouParseModel.CheyouCommentsParse) result);
            }

            public void onCommentsLoaded(CheyouParseModel.CheyouCommentsParse commentsParse) {
                onRefreshComplete();
                List<CheyouComment> list = commentsParse.list;

                // A full page of 10 or more comments keeps pull-up enabled, while a short or empty
                // page means the end has been reached.
                if (!CollectionUtils.isEmpty(list) && list.size() >= 10) {
                    setModeBoth();
                } else {
                    setModeStart();
                }
                if (!CollectionUtils.isEmpty(list)) {
                    // appendComments has already added the filtered page to commentList. The same
                    // objects are appended to itemList so both lists stay in step.
                    List<CheyouComment> added = appendComments(list);
                    itemList.addAll(added);
                    adapter.setData(itemList);
                }
            }

            @Override
            public void onError(Throwable e) {
                onRefreshComplete();
            }
        });
    }

    private void deleteComment(int userId, String userName, int replyId,
                               final CheyouComment cc) {
        if (cheyouList != null) {
            // Only the reply id goes to the server. After success the comment is removed from both
            // lists, and a delete event carrying the topic id is posted to other subscribers.
            CheyouController.deleteTopicReplay(replyId, new NetCallback(this) {
                @Override
                public void onSuccess(Object object) {
                    CheyouParseModel.Reply reply = (CheyouParseModel.Reply) object;
                    onReplyDeleted(reply);
                }

                public void onReplyDeleted(CheyouParseModel.Reply reply) {
                    removeComment(cc);
                    EasyProgressDialog.dismiss(mActivity);
                    ToastUtil.show("删除成功");
                    EventBus.getDefault().post(new CheyouEvent.CommentDeleteEvent(cheyouList.topicId, cc));
                }

                @Override
                public void onError(Throwable e) {
                    EasyProgressDialog.dismiss(mActivity);
                }
            }.setEm(HttpParamsBuilder.getInstance().buildErrorMsg("网络异常，删除失败"))
            );

        }
    }

    @Override
    public boolean isMyTopic() {
        // Compares the logged-in user id with the topic author's id, which requires cheyouList to
        // be non-null.
        return LoginUtils.getUserId() == cheyouList.getUserId();
    }

    @Override
    public void doShare() {
        // Sharing needs the server's share data, so a topic loaded without it shows no share
        // dialog.
        if (cheyouList == null || cheyouList.shareData == null) {
            return;
        }
        if (shareTitleView == null) {
            shareTitleView = new EmojiconTextView(mActivity);
            // The title view cuts its text at 30 characters and shows an ellipsis when the text
            // does not fit.
            shareTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            shareTitleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        String title =  ((CheyouList) cheyouList).title == null ? "" : ((CheyouList) cheyouList).title;
        shareTitleView.setText(title);
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.categoryId = categoryId;
        params.shareType = 2;
        params.sid = sid;
        params.title = cheyouList.shareData.title;
        params.content = cheyouList.shareData.content;
        params.imageUrl = cheyouList.shareData.img;
        params.source = 10031;// 固定写死
        params.link = cheyouList.shareData.link;
        ShareHelper shareHelper = new ShareHelper(getContext(), params);
        ShareResultListener listener = new ShareResultListener();
        shareHelper.setShareListener(listener);
        // Each channel tap is tracked when the user picks it. Success is reported separately by
        // ShareResultListener once the share completes.
        shareHelper.showShareDialog(params.shareType, new ShareDialog.OnShareItemClickListenerPointAction() {
            @Override
            public void OnShareItemPointClick(ShareDialog.ShareMedia shareMedia) {
                switch (shareMedia) {
                    case WEIXIN://微信好友
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-wxhaoyouclick");
                        break;
                    case WEIXIN_CIRCLE://朋友圈
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-pyqclick");
                        break;
                    case QQ_FRIEND://qq好友
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-qqhaoyouclick");
                        break;
                    case QQ_QONE://qq空间
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-qzoneclick");
                        break;
                    case SINA_WEIBO://微博
                        EventTracker.onEvent(mActivity, "shequ-xiangqing-share-weiboclick");
                }
            }
        });
    }

    @Override
    public void getCommentListAndCombineData(int sort, final HotCommentView.OrderCallBack callBack) {
        // The new order is stored even when no comments are loaded, so the next detail fetch or
        // page request uses it.
        commentOrder = sort;
        boolean isEmpty = CollectionUtils.isEmpty(commentList);
        if (!isEmpty) {

            EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.loading));
            final int order = sort;
            // Last id 0 requests the first page in the new order, which replaces every loaded
            // comment.
            CheyouController.getCommentListByOrder(0, cheyouList.topicId, order, new NetCallback(this) {
                @Override
                public void onSuccess(Object result) {
                    onCommentsLoaded((CheyouParseModel.CheyouCommentsParse) result);
                }

                public void onCommentsLoaded(CheyouParseModel.CheyouCommentsParse commentsParse) {
                    onRefreshComplete();
                    EasyProgressDialog.dismiss(mActivity);
                    List<CheyouComment> list = commentsParse == null ? null : commentsParse.list;
                    if (!CollectionUtils.isEmpty(list) && list.size() >= 10) {
                        setModeBoth();
                    } else {
                        setModeStart();
                    }
                    if (!CollectionUtils.isEmpty(list)) {
                        //移除itemList中的评论
                        itemList.removeAll(commentList);
                        commentList.clear();
                        List<CheyouComment> added = appendComments(list);
                        itemList.addAll(added);
                        adapter.setData(itemList);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    onRefreshComplete();
                    EasyProgressDialog.dismiss(mActivity);
                    // 请求失败时恢复原来的排序
                    callBack.onError();
                    // On failure the sort is flipped back. A request for 1 restores 0, and any
                    // other request restores 1.
                    commentOrder = order == 1 ? 0 : 1;
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK results arrive through activity results, so they are forwarded to ShareHelper
        // here.
        ShareHelper.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called from the retry card. It re-runs the full detail load with the current sid.
     */
    @Override
    public void onRetry() {
        loadDetail();
    }

    private class ShareResultListener implements ShareHelper.ShareListener {
        @Override
        public void onShareSuccess(SHARE_MEDIA shareMedia) {
            // Maps the share platform to a numeric channel for the success report. A platform not
            // listed stays 0.
            int shareChannel = 0;
            switch (shareMedia) {
                case WEIXIN://微信好友
                    shareChannel = 2;
                    break;

                case WEIXIN_CIRCLE://朋友圈
                    shareChannel = 3;
                    break;

                case QQ://qq好友
                    shareChannel = 4;
                    break;

                case QZONE://qq空间
                    shareChannel = 5;
                    break;

                case SINA://微博
                    shareChannel = 1;
                    break;

            }
            if (cheyouList != null) {
                AnalyticsLogger.ShareSuccess.report(shareChannel, cheyouList.topicId);
            }
        }
    }

    /**
     * Drops comments whose data version is unsupported, walking backwards so that remove(i) never
     * shifts an entry not yet visited. The caller's list itself is changed and returned. For
     * example, [a, b(unsupported), c] becomes [a, c]. Empty input returns null and adds nothing.
     */
    private List<CheyouComment> appendComments(List<CheyouComment> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            CheyouComment comment = list.get(i);
            if (DataVersionUtils.isUnsupported(comment.dataVersion)) {
                list.remove(i);
            }
        }
        commentList.addAll(list);
        return list;
    }

    /**
     * greenrobot EventBus calls onEvent handlers on the posting thread, unlike onEventMainThread
     * below. The list and adapter changes in insertNewComment therefore run on whichever thread
     * posted the event.
     */
    public void onEvent(CheyouEvent.CommentAddEvent event) {
        if (event.mCheyouComment != null) {
            insertNewComment(event.mCheyouComment);
        }
    }


    // 车友发布帖子状态变化
    public void onEventMainThread(CheyouEvent.PublishTopicEvent even) {
        // Only publish updates for the topic shown here are handled. State 2 makes the topic a
        // published one, and state 3 just redraws the list.
        if (even.mPublish != null && TextUtils.equals(even.mPublish.getId(), cheyouList.getId())) {
            CheyouList cheyouPublish = CheyouList.model2CheyouList(even.mPublish);
            cheyouPublish.uploadPercent = even.mPublish.uploadPercent;
            if (cheyouPublish.state == 2) {
                // adapter刷新数据
                refreshAfterPublish(cheyouPublish);
            } else if (cheyouPublish.state == 3) {
                adapter.notifyDataSetChanged();
            }

            // The tag lookup keeps a second keyword dialog from opening while one is already
            // shown.
            if (even.mPublish.personState == 101 && getChildFragmentManager().findFragmentByTag(KEYWORD_DIALOG_TAG) == null) {
                keywordDialogFragment.show(getChildFragmentManager(), KEYWORD_DIALOG_TAG,
                        KeyWordDialog.newInstance(getActivity(), even.mPublish.getTopicMode())
                                .setMsg(even.mPublish.getMessage()));
            }
            LogUtil.debug("mylog", "cheyouPublish.state is: " + cheyouPublish.state);

        }
    }

    /**
     * Takes the server topic id from the published model. For example, topicId 1234 becomes sid
     * "1234", so later refreshes and retries fetch the real topic. Pull-down and the comment bar
     * are switched back on.
     */
    private void refreshAfterPublish(CheyouList even) {
        isNewTopic = false;
        cheyouList.topicId = even.topicId;
        sid = cheyouList.topicId + "";
        setModeStart();
        adapter.notifyDataSetChanged();
        commentEntry.setVisibility(View.VISIBLE);
    }

    public void loadTopicAds() {
        // appId 21 selects the first ad request and any other value the second. An empty ad list
        // returns early, leaving the current rows unchanged.
        if (cheyouList.appId == 21) {
            // 请求Hmc广告
            CheyouController.getTopicDetailHMCAd(new NetCallback(this) {
                @Override
                public void onSuccess(Object result) {
                    onHmcLoaded((CheyouController.HMC) result);
                }

                public void onHmcLoaded(CheyouController.HMC hmc) {
                    super.onSuccess(hmc);
                    if (CollectionUtils.isEmpty(hmc.HmcAds)) {
                        return;
                    }
                    adList.clear();
                    adList = hmc.HmcAds;

                    // The rebuild drops the no-comment card, so it is added back when there are no
                    // comments, except for a new topic.
                    rebuildItemList();
                    if (CollectionUtils.isEmpty(commentList) && !isNewTopic) {
                        addNoCommentItem();
                    }
                    adapter.setData(itemList);
                    setAdapter(adapter);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            // 请求YiXin广告
            CheyouController.getTopicDetailYiXinAd(new NetCallback(this) {
                @Override
                public void onSuccess(Object result) {
                    onYiXinLoaded((CheyouController.YiXin) result);
                }

                public void onYiXinLoaded(CheyouController.YiXin yiXin) {
                    super.onSuccess(yiXin);
                    if (CollectionUtils.isEmpty(yiXin.YiXinAds)) {
                        return;
                    }
                    adList.clear();
                    adList = yiXin.YiXinAds;

                    rebuildItemList();
                    if (CollectionUtils.isEmpty(commentList) && !isNewTopic) {
                        addNoCommentItem();
                    }

                    // This branch posts the adapter update to the UI thread, while the other ad
                    // branch sets the adapter directly.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setData(itemList);
                            setAdapter(adapter);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    private FrameSelector frameSelector;

    /**
     * itemList 分布 活动结构 -> 赞和分享 -> 热门评论 -> 评论列表
     */
    private void rebuildItemList() {
        // Placeholder cards are dropped by the clear, so callers re-add the no-comment card when
        // needed. A new FrameSelector is bound to the inner ListView and given to the adapter on
        // each rebuild, which requires the adapter to exist already.
        itemList.clear();
        List<LT> tag = cheyouList.getTag();
        frameSelector = new FrameSelector(mActivity);
        frameSelector.setListView(mListView.getRefreshableView());
        adapter.setFrameSelector(frameSelector);
        if (!CollectionUtils.isEmpty(tag)) {
            for (LT lt : tag) {
                CheyouActivityStructModel structModel = new CheyouActivityStructModel();
                structModel.lt = lt;
                itemList.add(structModel);
            }
        }
        CheyouPickCarZanAndOthersModel zanAndOthersModel = new CheyouPickCarZanAndOthersModel();
        zanAndOthersModel.cheyouList = cheyouList;
        itemList.add(zanAndOthersModel);
        HotCommentModel hotCommentModel = new HotCommentModel();
        hotCommentModel.hotcommentlist = cheyouList.hotcommentlist;
        hotCommentModel.topicId = cheyouList.topicId;
        hotCommentModel.sort = commentOrder;
        // With no comments the hot row is flagged as having none and its total is left unset.
        // Otherwise it gets the topic's comment count.
        if (CollectionUtils.isEmpty(commentList)) {
            hotCommentModel.hasNewComment = false;
        } else {
            hotCommentModel.hasNewComment = true;
            hotCommentModel.allCommentCount = ((CheyouList) cheyouList).commentCount;
        }
        itemList.add(hotCommentModel);
        itemList.addAll(commentList);
    }

    // 选车 加载中卡片处理
    private void addLoadingItem() {
        // 中间没有数据需要显示，旧帖才需要添加loading
        if (!itemList.contains(loadingModel) && !isNewTopic) {
            itemList.add(loadingModel);
        }
    }

    // 选车 移除加载试图
    private void removeLoadingItem() {
        if (itemList.contains(loadingModel)) {
            itemList.remove(loadingModel);
        }
    }

    // 选车 添加失败试图
    private void addLoadFailedItem() {
        // The retry card is added at most once and never for a new topic; removing the loading
        // card before it keeps the two from showing together.
        if (!itemList.contains(retryModel) && !isNewTopic) {
            itemList.add(retryModel);
        }
    }

    private static final String TYPE_QUERY = "type=5";

    /**
     * 把一条评论插入到列表中， 具体插入到哪个位置取决于当前的排序 当前排序为时间排序， 插入到第一条评论的位置，
     * <p>
     * 当前排序为热门， 插入到最后一条评论之后
     */
    private int insertCommentToList(CheyouComment topicReply) {
        // 1. 去除无评论项
        removeNoCommentItem();
        int size = itemList.size();
        int index = size;
        // 查找的过程
        for (int i = 0; i < size; i++) {
            ListItem l = itemList.get(i);
            if (l.getListType() == 1) {
                index = i;
                if (commentOrder == 0) {
                    break;
                }
            } else if (l.getListType() == 9) {
                if (l instanceof HotCommentModel) {
                    HotCommentModel h = (HotCommentModel) l;
                    h.allCommentCount = ((CheyouList) cheyouList).commentCount;
                    h.hasNewComment = true;
                    h.sort = commentOrder;
                }
            }
        }
        // 插入的过程
        if (commentOrder == 0 || index == size) {
            itemList.add(index, topicReply);
            return index;
        }
        itemList.add(index + 1, topicReply);
        return index;
    }

    /**
     * Finds the comment by id and removes it. Index 0 means not found, because rebuildItemList
     * always puts the like and hot rows before any comment. The hot row, which precedes the
     * comments, gets its count and flag updated during the scan.
     */
    private void removeCommentFromList(CheyouComment cc) {
        int size = itemList.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            ListItem ls = itemList.get(i);
            if (ls.getListType() == 1) {
                if (ls instanceof CheyouComment && ((CheyouComment) ls).getCommentId() == cc.getCommentId()) {
                    // 找到了
                    index = i;
                    break;
                }
            } else if (ls.getListType() == 9) {
                if (ls instanceof HotCommentModel) {
                    HotCommentModel h = (HotCommentModel) ls;
                    h.allCommentCount = ((CheyouList) cheyouList).commentCount;
                    h.sort = commentOrder;
                    if (CollectionUtils.isEmpty(commentList)) {
                        h.hasNewComment = false;
                    }
                }
            }
        }
        if (index != 0) {
            itemList.remove(index);
        }
        // commentList was emptied by the caller before this check, so deleting the last comment
        // shows the no-comment card.
        if (CollectionUtils.isEmpty(commentList)) {
            addNoCommentItem();
        }

    }

    private void addNoCommentItem() {
        if (!itemList.contains(noCommentModel)) {
            itemList.add(noCommentModel);
        }
    }

    private void removeNoCommentItem() {
        if (itemList.contains(noCommentModel)) {
            itemList.remove(noCommentModel);
        }
    }

    /**
     * Tapping a hot comment opens the writer as a reply to that comment.
     */
    public void onEvent(CheyouEvent.HotCommentClickEvent event) {
        openWriteComment(event.cc);
    }

    public void onEvent(CheyouEvent.CallDeleteComment event) {
        if (event != null && event.deleteCheyouComment != null) {
            CheyouComment comment = event.deleteCheyouComment;
            // Only the comment id is used for deletion; the user id and name are passed along
            // unused by the request.
            this.deleteComment(UserMsg.getUserID(comment.user), comment.getUserName(), comment.commentId, comment);
        }

    }

    public void onEvent(CheyouEvent.CommentClickEvent event) {
        if (event != null && event.cheyouComment != null) {
            openWriteComment(event.cheyouComment);
        }
    }

    private void reportTopicClick() {
        if (cheyouList != null) {
            AnalyticsLogger.CommentEntry.report(((CheyouList) cheyouList).topicMode, cheyouList.topicId, 2);
            AnalyticsLogger.CommentAction.report(cheyouList.topicId, 1);
        }
    }

    /**
     * Reports the click, then runs the login flow. After login, a user with no nickname goes
     * through the login builder a second time before the writer opens. Otherwise the writer opens
     * directly, with cc as the comment being replied to.
     */
    private void openWriteComment(final CheyouComment cc) {
        reportTopicClick();
        LoginActivity.builder().build().setCallbacks(new Runnable() {
            @Override
            public void run() {
                // 已登录但昵称为空时先补全资料
                if (LoginUtils.isLogin() && TextUtils.isEmpty(UserInfo2.getNickname())) {
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            WriteCommentActivity.start(mActivity, cheyouList.topicId, ((CheyouList) cheyouList).topicMode, cc);
                        }
                    }, null).start(mActivity);
                } else {
                    WriteCommentActivity.start(mActivity, cheyouList.topicId, ((CheyouList) cheyouList).topicMode, cc);
                }
            }
        }, null).start(mActivity);
    }

    /**
     * Forwards comment actions from other views to analytics under this topic's id, using the
     * action type carried by the event.
     */
    public void onEvent(CheyouEvent.CommentUserEvent event) {
        if (event != null && cheyouList != null) {
            AnalyticsLogger.CommentAction.report(cheyouList.topicId, event.type);
        }
    }
}
