/*
 * Shows one community post as a pull-to-refresh list: a header view for the post itself, then a
 * flat `items` list of typed rows handed to `CheyouAdapter`. `initData` reads the arguments and
 * can show a prefetched post at once. `loadDetail` or a pull-down then requests the detail; on
 * success the whole `topic` is replaced, `comments` is refilled through `filterVisibleComments`,
 * and `rebuildItems` lays out the rows again. Pull-up paging, order switches and EventBus events
 * (comment added, deleted or clicked, publish progress) patch `comments` and `items` in place.
 * `commentOrder` is shared with every request. `comments` must be filled before `rebuildItems`
 * runs, because it appends them to the rows.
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
import com.rockerhieu.emojicon.EmojiconTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.widget.BaseDialogFragment;
import com.drarono.autoeasy.html2local.widget.KeyWordDialog;
import com.drarono.autoeasy.model.AllReplyModel;
import com.drarono.autoeasy.model.CheyouActivityStructModel;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouHotComment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPickCarZanAndOthersModel;
import com.drarono.autoeasy.model.HotReplyModel;
import com.drarono.autoeasy.model.PickCarLoadingModel;
import com.drarono.autoeasy.model.PickCarNoCommentModel;
import com.drarono.autoeasy.model.PickCarRetryModel;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.WriteCommentActivity;
import com.drarono.autoeasy.module.cheyou.adapter.CheyouAdapter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.AllReplyView;
import com.drarono.autoeasy.widget.Choose2BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.autoeasy.widget.item.CheyouDetailHeaderView;
import com.drarono.autoeasy.widget.item.CheyouDetailPickCarRetryView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
@NBSInstrumented
public class CheyouDetailFragment extends NewBaseListFragment implements
		AdapterView.OnItemLongClickListener, AllReplyView.CommentOrder,
		CheyouDetailPickCarRetryView.FailAndRetry {
	private static final String TAG = CheyouDetailFragment.class
			.getSimpleName();

	/** 正序 */
	public static final int ORDER_ASC = 0;

	/**
	 * Under this order `addNewComment` appends a new comment after the loaded ones, and
	 * `insertCommentItem` puts its row at the end of `items`.
	 */
	public static final int ORDER_DESC = 1;
	/** 热门排序 */
	public static final int ORDER_HOT = 3;

	/**
	 * Post id as a string; a "0" argument is stored as null. While it is null, the reply bar is
	 * hidden and pull-down does nothing. `loadDetail` requests the detail only if `topicId` is
	 * positive or this is set. A `PublishTopicEvent` with a positive `topicId` fills it in.
	 */
	private String sid;

	/**
	 * Starts as an empty object, so field reads work before any load. Each successful detail
	 * response replaces it whole rather than merging.
	 */
	private CheyouList topic = new CheyouList();

	/**
	 * Visible regular comments loaded so far, in `commentOrder`. Each one is also a row in
	 * `items`. The last element's `commentId` is the cursor for the next page.
	 */
	private final List<CheyouComment> comments = new ArrayList<CheyouComment>();

	private boolean showShequ = true;

	/**
	 * True when the arguments carried a post. A failed load then keeps that content on screen
	 * instead of switching the whole page to the failed state.
	 */
	private boolean hasPrefetchedData = false;

	/**
	 * Placeholder row; `removeLoadingItem` takes it out of `items` when a detail load fails.
	 */
	private PickCarLoadingModel loadingModel = new PickCarLoadingModel();

	private CheyouDetailHeaderView headerView;

	/**
	 * Recreated on every `rebuildItems` and bound to the list view and the adapter each time.
	 */
	private FrameSelector frameSelector;

	/**
	 * The one list handed to the adapter. `rebuildItems` clears and refills it; paging, insertion
	 * and removal edit it in place, and then `setItems` is called again.
	 */
	private final List<ListItem> items = new ArrayList<ListItem>();

	private View bottomBar;

	private CheyouAdapter adapter;

	private TextView replyView;

	/**
	 * Sort value sent with every detail and comment request and copied into `AllReplyModel.sort`.
	 * `getCommentListAndCombineData` restores the previous value if the reorder request fails.
	 */
	private int commentOrder = ORDER_ASC;

	/**
	 * Created lazily by `doShare` and reused; its 30-character length filter is what trims long
	 * share titles.
	 */
	private EmojiconTextView shareTitleView;

	/**
	 * Single instances, so the `contains` checks in the add and remove helpers keep at most one of
	 * each row in `items`.
	 */
	private PickCarNoCommentModel noCommentModel = new PickCarNoCommentModel();
	private PickCarRetryModel retryModel = new PickCarRetryModel();

	private boolean jumpToComment;// 是否跳转到评论区域

	/**
	 * Built once on first long press and reused. Tag 0 holds the pressed comment and tag 1 holds
	 * its row view; both are overwritten on every show.
	 */
	private Choose2BtnDialogForCheyouDetail commentDialog;

	/**
	 * Child-fragment tag used to check that a keyword dialog is not already showing before another
	 * is shown.
	 */
	private String dialogTag = "key_dialog";
	private BaseDialogFragment dialogFragment;

	/**
	 * Set by `setTabTypeFromList` and sent as the share page type; it stays 0 when no flag
	 * matches.
	 */
	private int channelType;// 频道

	/**
	 * One instance reused across rebuilds, so updates to its fields reach the row already in
	 * `items`.
	 */
	AllReplyModel allReplyModel = new AllReplyModel();

	/**
	 * Packs the arguments that `initData` reads back by the same keys. The post is stored with
	 * `putSerializable`, so `CheyouList` must be serializable.
	 */
	public static CheyouDetailFragment newInstance(String sid,
			CheyouList topic, boolean showShequ, boolean jumpToComment) {
		CheyouDetailFragment fragment = new CheyouDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("sid", sid);
		bundle.putBoolean("showshequ", showShequ);
		bundle.putSerializable("data", topic);

		bundle.putBoolean("jump_comment", jumpToComment);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {
		// Builds the layout: a bottom reply bar pinned to the container's bottom, the list placed
		// above it by the bar's view id, a header view for the post, and click and long-click
		// listeners.
		super.initView();
		getListView().setBackgroundDrawable(null);
		bottomBar = LayoutInflater.from(mActivity).inflate(
				2130969062, getContainer(), false);
		RelativeLayout.LayoutParams layoutParamsAnalog = (RelativeLayout.LayoutParams) bottomBar
				.getLayoutParams();
		layoutParamsAnalog.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		getContainer().addView(bottomBar, layoutParamsAnalog);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
		// `ABOVE` resolves by id, so the inflated bar must carry an id for the list to stop above
		// it.
		layoutParams.addRule(RelativeLayout.ABOVE, bottomBar.getId());
		mListView.setLayoutParams(layoutParams);
		replyView = (TextView) bottomBar
				.findViewById(R.id.cheyoudetail_reply_content);
		replyView.setText(AppPreferences.getReplyHint());

		mListView.getRefreshableView().setFastScrollEnabled(false);
		headerView = new CheyouDetailHeaderView(mActivity);
		headerView.setItemListener(this);
		addHeadView(headerView);
		replyView.setOnClickListener(this);
		mListView.getRefreshableView().setOnItemLongClickListener(this);
	}

	@Override
	protected void initData() {
		// Reads the arguments and either ends the screen or sets up the adapter, subscribes to
		// events and starts the first load, in that order.
		showShequ = getArguments().getBoolean("showshequ", true);
		jumpToComment = getArguments().getBoolean("jump_comment", false);
		sid = getArguments().getString("sid");
		// A sid of "0" is treated the same as no id.
		if ("0".equals(sid)) {
			sid = null;
		}
		CheyouList prefetchData = (CheyouList) getArguments().getSerializable(
				"data");

		setTabTypeFromList(prefetchData);

		// With neither a sid nor a prefetched post there is nothing to show, so a toast is shown
		// and the activity closes.
		if (TextUtils.isEmpty(sid) && prefetchData == null) {
			logWarnMsg("initData 异常，传进来的sid为空");
			ToastUtil.show(getString(2131363532));
			getActivity().finish();
		} else {
			dialogFragment = BaseDialogFragment.newInstance();
			// Without a sid no reply can be posted yet, so the reply bar is hidden until a
			// `PublishTopicEvent` supplies an id.
			if (TextUtils.isEmpty(sid)) {
				bottomBar.setVisibility(View.GONE);
			}
			if (prefetchData != null) {
				topic = prefetchData;
				hasPrefetchedData = true;
				// The prefetched post is drawn in the header right away, before any network
				// response.
				headerView.setHeadData(topic, showShequ);
			} else {
				hasPrefetchedData = false;
			}
			adapter = new CheyouAdapter(mActivity);
			adapter.setCallbacks(this);
			adapter.setItems(items);
			setAdapter(adapter);
			setListBackgroundDefault();
			addLoading();
			// The guard matters because EventBus rejects registering the same subscriber twice,
			// for example when `initData` runs again.
			if (!EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().register(this);
			loadDetail();
		}
	}

	@Override
	public void onRetry() {
		loadDetail();
	}

	private void loadDetail() {
		// Two independent parts. A prefetched post with no `topicId` and no sid is laid out
		// locally with no request. Otherwise, if a positive `topicId` or a sid exists, the detail
		// is fetched. Example: prefetched post with `topicId` 0 and sid null gives local rows
		// only; `topicId` 12 gives only the request.
		if (hasPrefetchedData && topic.topicId <= 0 && sid == null) {
			removeLoading();
			topic.processData();
			rebuildItems();
			if (CollectionUtils.isEmpty(comments))
				addNoCommentItem();
			adapter.setItems(items);
			setAdapter(adapter);
		}
		// The request uses the current `commentOrder`, so the first comment page arrives already
		// sorted.
		if (topic.topicId > 0 || sid != null)
			CheyouController.getCheyouDetail(sid, commentOrder,
					new NetCallback(this) {

						@Override
						public void onSuccess(Object result) {
							handleDetailLoaded((CheyouList) result);
						}

						@Override
						public void onAfterParseResponse(NetResponse response) {
							super.onAfterParseResponse(response);
							if (response == null || response.data == null)
								return;
							((CheyouList) response.data).processData();
						}

						// If the data version is rejected, `topic` is already replaced but the
						// header and rows are left as they were. Otherwise the header is redrawn
						// and the comments are cleared and refilled. The rows are then rebuilt and
						// the view scrolls to the comments when requested.
						public void handleDetailLoaded(CheyouList list) {
							if (getActivity() != null) {
								((CheyouDetialActivity) getActivity())
										.setLoadSuccess(true);

							}
							removeLoading();
							if (list != null) {
								topic = list;
								// 数据版本异常时直接返回
								if (showErrorVersionDialog(topic.dataVersion)) {
									return;
								}

								headerView.setHeadData(topic, showShequ);

								mListView.setBackgroundColor(getResources()
										.getColor(2131624748));

								setListBackgroundDefault();

								comments.clear();
								// Fewer than 10 comments means no further page, so only pull-down
								// stays enabled. Example: 7 comments gives start mode, 10 gives
								// both. A null list takes the else branch.
								if (topic.commentList != null
										&& topic.commentList.size() < 10)
									setModeStart();
								else
									setModeBoth();

								// This appends to `comments`, so it must follow the `clear` and
								// precede `rebuildItems`, which copies `comments` into the rows.
								filterVisibleComments(topic.commentList);
								rebuildItems();

								if (CollectionUtils.isEmpty(comments))
									addNoCommentItem();

								adapter.setItems(items);
								setAdapter(adapter);

								scrollToFirstComment();

							}
						}

						@Override
						public void onError(Throwable e) {
							// A retry row is appended so the user can reload from inside the list.
							// Without prefetched content the whole page switches to its failed
							// state.
							if (getActivity() != null) {
								((CheyouDetialActivity) getActivity())
										.setLoadSuccess(false);
							}
							removeLoading();
							removeLoadingItem();
							addRetryItem();
							adapter.setItems(items);
							setAdapter(adapter);

							if (!hasPrefetchedData)
								changeToLoadFailed();
							if (e instanceof CApiException) {
								CApiException cApiException = (CApiException) e;
								// For an API error with code 3 and no prefetched content, the
								// failed state is replaced by a reminder showing the server's
								// message.
								if (cApiException.code == 3) {
									((CheyouDetialActivity) mActivity).setLoadSuccess(false);
									if (!hasPrefetchedData)
										changeToReminder(cApiException.msg);
								}
							}
						}

					});
	}

	private void removeComment(final CheyouComment cheyouComment) {
		// The count is never decremented below zero. The comment leaves `comments` before
		// `removeCommentItem` runs, because that method checks `comments` to decide on the
		// no-comment row and the header's `hasNewComment` flag.
		if (cheyouComment != null) {
			setListBackgroundDefault();
			if (topic.commentCount > 0)
				topic.commentCount--;
			comments.remove(cheyouComment);
			removeCommentItem(cheyouComment);
			adapter.setItems(items);
			// An emptied comment list switches the list to a different skin background.
			if (CollectionUtils.isEmpty(comments)) {
				mListView.setBackgroundColor(SkinManager.getInstance()
						.getColor(2131624491));
			}
		}
	}

	/**
	 * 上拉载入更多评论
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With nothing loaded there is no cursor, so pull-up is switched off. Otherwise the next
		// page starts after the last loaded comment's id.
		if (CollectionUtils.isEmpty(comments))
			setModeStart();
		else
			loadCommentPage(comments.get(comments.size() - 1).commentId,
					commentOrder);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Before the post has both a sid and a positive id there is nothing to refresh. The
		// refresh indicator is then closed through the handler rather than inline.
		if (sid == null || topic.topicId <= 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					onRefreshComplete();
				}
			});
		} else
			CheyouController.getCheyouDetail(sid, commentOrder,
					new NetCallback(this) {
						@Override
						public void onSuccess(Object result) {
							handleDetailRefreshed((CheyouList) result);
						}

						@Override
						public void onAfterParseResponse(NetResponse response) {
							super.onAfterParseResponse(response);
							if (response == null || response.data == null)
								return;
							((CheyouList) response.data).processData();
						}

						// Same flow as the first load, minus removing the loading state and
						// scrolling to the comments; it closes the refresh indicator first.
						public void handleDetailRefreshed(CheyouList list) {
							if (getActivity() != null) {
								((CheyouDetialActivity) getActivity())
										.setLoadSuccess(true);
							}
							onRefreshComplete();
							if (list != null) {
								topic = list;
								// 数据版本异常时直接返回
								if (showErrorVersionDialog(topic.dataVersion)) {
									return;
								}

								headerView.setHeadData(topic, showShequ);

								setListBackgroundDefault();
								if (topic.commentList != null
										&& topic.commentList.size() < 10)
									setModeStart();
								else
									setModeBoth();

								comments.clear();
								filterVisibleComments(topic.commentList);
								rebuildItems();

								if (CollectionUtils.isEmpty(comments))
									addNoCommentItem();
								adapter.setItems(items);
								setAdapter(adapter);

							}
						}

						@Override
						public void onError(Throwable e) {
							if (getActivity() != null) {
								((CheyouDetialActivity) getActivity())
										.setLoadSuccess(false);
							}
							onRefreshComplete();
							// On failure a retry row is added and pull-up disabled. An API error
							// with code 3 also drops the loaded comments and rebuilds the rows
							// without them.
							addRetryItem();
							onRefreshComplete();
							setModeStart();
							if (e instanceof CApiException) {
								CApiException cApiException = (CApiException) e;
								if (cApiException.code == 3) {
									((CheyouDetialActivity) mActivity)
											.setLoadSuccess(false);
									comments.clear();
									rebuildItems();
									adapter.setItems(items);
								}
							}
						}

					});
	}

	/**
	 * Requests the page after `commentId` in `sort` order. Visible results are appended to both
	 * `comments` (inside `filterVisibleComments`) and `items`. A page of fewer than 10 disables
	 * further pull-up. Errors only close the refresh indicator.
	 */
	private void loadCommentPage(int commentId, int sort) {
		CheyouController.getCommentListByOrder(commentId, topic.topicId, sort,
				new NetCallback(this) {
					@Override
					public void onSuccess(Object result) {
						handleCommentsLoaded((CheyouParseModel.CheyouCommentsParse) result);
					}

					public void handleCommentsLoaded(
							CheyouParseModel.CheyouCommentsParse commentData) {
						onRefreshComplete();
						if (commentData != null) {
							final List<CheyouComment> moreCommnets = commentData.list;
							if (moreCommnets == null
									|| moreCommnets.size() < 10)
								setModeStart();
							else
								setModeBoth();
							if (!CollectionUtils.isEmpty(moreCommnets)) {
								List<CheyouComment> visibleComments = filterVisibleComments(moreCommnets);
								items.addAll(visibleComments);
								adapter.setItems(items);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						onRefreshComplete();
					}
				});
	}

	private void rebuildItems() {
		// Row layout after a rebuild: one row per tag, share info, vote, the like row, the
		// hot-reply header, the hot comments, the all-replies header, then `comments`. Example: 2
		// tags, share info, no vote, 1 hot comment and 3 comments give 10 rows.
		items.clear();

		List<LT> tags = topic.getTag();

		frameSelector = new FrameSelector(mActivity);
		frameSelector.setListView(mListView.getRefreshableView());
		adapter.setFrameSelector(frameSelector);
		if (!CollectionUtils.isEmpty(tags)) {

			for (LT lt : tags) {
				CheyouActivityStructModel activityStructModel = new CheyouActivityStructModel();
				activityStructModel.lt = lt;
				items.add(activityStructModel);
			}
		}

		if (topic.shareInfo != null)
			items.add(topic.shareInfo);

		if (topic.vote != null) {
			// The vote row is given the author's user id and the post id, which it does not carry
			// itself.
			topic.vote.extraUserID = UserMsg.getUserID(topic.user);
			topic.vote.extraTopicID = topic.topicId;
			items.add(topic.vote);
		}

		CheyouPickCarZanAndOthersModel zanModel = new CheyouPickCarZanAndOthersModel();
		zanModel.cheyouList = topic;
		items.add(zanModel);
		HotReplyModel hotReplyModel = new HotReplyModel();
		hotReplyModel.hasHotComment = !CollectionUtils.isEmpty(topic.hotcommentlist);
		items.add(hotReplyModel);
		addHotComments();
		allReplyModel.commentCount = topic.commentCount;// 评论总数
		// Reflects `comments` at rebuild time, which is why callers fill `comments` before calling
		// this.
		allReplyModel.hasNewComment = !CollectionUtils.isEmpty(comments);// 是否有新评论
		allReplyModel.hasHotComment = !CollectionUtils
				.isEmpty(topic.hotcommentlist);// 是否有热门评论
		allReplyModel.sort = commentOrder;// 排序
		allReplyModel.topicId = topic.topicId;
		items.add(allReplyModel);
		items.addAll(comments);
	}

	private void addNoCommentItem() {
		if (!items.contains(noCommentModel)) {
			items.add(noCommentModel);
		}
	}

	private void addRetryItem() {
		if (!items.contains(retryModel)) {
			items.add(retryModel);
		}
	}

	private void addHotComments() {
		// Each hot comment is added as a converted `CheyouHotComment`, a separate row object from
		// the post's comment.
		if (!CollectionUtils.isEmpty(topic.hotcommentlist))
			for (int i = 0; i < topic.hotcommentlist.size(); i++) {
				CheyouComment commentItem = topic.hotcommentlist.get(i);
				CheyouHotComment hotComment = CheyouHotComment
						.toHotComment(commentItem);
				items.add(hotComment);
			}
	}

	private void removeLoadingItem() {
		if (items.contains(loadingModel)) {
			items.remove(loadingModel);
		}
	}

	private void removeCommentItem(final CheyouComment comment) {
		// Scans the rows for the comment with the same `commentId` (list type 1) and refreshes the
		// `AllReplyModel` row (list type 15) it passes on the way. The scan stops at the match; in
		// `rebuildItems`' layout the header row comes before every comment row. An index of 0 is
		// read as "not found".
		int itemIndex = 0;
		final int size = items.size();
		for (int i = 0; i < size; i++) {
			ListItem listItem = items.get(i);

			if (listItem.getListType() == 1) {
				if (listItem instanceof CheyouComment) {
					CheyouComment cItem = (CheyouComment) listItem;
					if (cItem.getCommentId() == comment.getCommentId()) {
						itemIndex = i;
						break;
					}
				}
			}
			if (listItem.getListType() == 15
					&& listItem instanceof AllReplyModel) {
				AllReplyModel allReply = (AllReplyModel) listItem;
				allReply.sort = commentOrder;
				allReply.commentCount = topic.commentCount;
				if (CollectionUtils.isEmpty(comments)) {
					allReply.hasNewComment = false;
				}
			}
		}

		if (itemIndex != 0)
			items.remove(itemIndex);
		// After the last comment is gone, the no-comment row takes its place.
		if (CollectionUtils.isEmpty(comments))
			addNoCommentItem();
	}

	private int insertCommentItem(CheyouComment newComment) {
		// The no-comment row goes first, so it is not left beside the new comment. Rows before the
		// first comment row are skipped, updating the header on the way. Example: rows [tag, like,
		// hot header, all-replies, c1, c2]: the ascending order inserts at index 4, `ORDER_DESC`
		// at index 6. With no comment rows the comment is appended. The returned index is used for
		// scrolling.
		removeNoCommentItem();
		/**
		 * 插入新评论：排序为 ORDER_DESC 时插到列表末尾，否则插到第一条评论的位置。
		 */
		int addIndex = items.size();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			ListItem listItem = items.get(i);
			if (listItem.getListType() != 1) {
				if (listItem.getListType() == 15
						&& listItem instanceof AllReplyModel) {
					AllReplyModel allReply = (AllReplyModel) listItem;
					allReply.commentCount = topic.commentCount;
					allReply.hasNewComment = true;
					allReply.sort = commentOrder;
				}
				continue;

			}
			if (commentOrder == ORDER_DESC) {
				addIndex = items.size();
			} else
				addIndex = i;
			break;
		}
		items.add(addIndex, newComment);
		return addIndex;
	}

	private void removeNoCommentItem() {
		if (items.contains(noCommentModel)) {
			items.remove(noCommentModel);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the reply bar is handled. It opens the comment editor with no target comment once
		// login succeeds. The click is reported whether or not login completes.
		if (v == replyView) {
			LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
				@Override
				public void onSuccessLoginListener() {
					WriteCommentActivity.start(mActivity, topic.topicId,
							((CheyouList) topic).topicMode, null);
				}
			});
			reportWriteClick();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Hot-comment rows are converted back to a `CheyouComment` so replies go through the same
		// path. The two `instanceof` checks are independent.
		ListItem item = (ListItem) parent.getAdapter().getItem(position);
		if (null == item) {
			NBSEventTraceEngine.onItemClickExit();
			return;
		}
		if (item instanceof CheyouComment) {
			replyToComment((CheyouComment) item);
		}
		if (item instanceof CheyouHotComment) {
			replyToComment(((CheyouHotComment) item).toCheyouComment());
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning true consumes the long press, so `onItemClick` does not also fire for it.
		ListItem item = (ListItem) parent.getAdapter().getItem(position);
		if (null != item && item instanceof CheyouComment) {
			showCommentDialog((CheyouComment) item, view
					.findViewById(R.id.contentview));
		}
		if (null != item && item instanceof CheyouHotComment) {
			showCommentDialog(((CheyouHotComment) item).toCheyouComment(), view
					.findViewById(R.id.contentview));
		}
		return true;
	}

	private void reportTopicView() {
		// Reports with value 2 here, while `reportWriteClick` sends 1 from the reply bar.
		if (topic != null) {
			AnalyticsLogger.commentClick.report(((CheyouList) topic).topicMode, topic.topicId,
					2);
			AnalyticsLogger.commentAction.report(topic.topicId, 1);
		}
	}

	public void replyToComment(final CheyouComment cheyouComment) {
		reportTopicView();
		// A null comment does not open the editor; it only sends a logged-out user to the login
		// screen.
		if (cheyouComment != null) {

			LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
				@Override
				public void onSuccessLoginListener() {
					WriteCommentActivity.start(mActivity, topic.topicId,
							((CheyouList) topic).topicMode, cheyouComment);
				}
			});
		} else {
			if (!LoginUtils.isLogin()) {
				LoginActivity.builder().build().start(mActivity);
			}
		}

	}

	private void showCommentDialog(final CheyouComment comment, View ct) {
		// `ct` is already the `contentview` found by the caller, and `findViewById` returns a view
		// itself when its own id matches. The row is highlighted here and its color is restored
		// when the dialog is dismissed.
		if (ct != null) {
			ct.findViewById(R.id.contentview).setBackgroundColor(
					ResourceUtils.getColor(2131624194));
		}
		if (commentDialog == null) {
			commentDialog = new Choose2BtnDialogForCheyouDetail(mActivity);
			commentDialog.setFristBtnTxt(ResourceUtils
					.getString(2131362366));
			commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					View comment = (View) commentDialog.getTag(1);
					if (comment != null) {
						comment.setBackgroundColor(ResourceUtils
								.getColor(2131624748));
					}
				}
			});
			commentDialog
					.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {
						@Override
						public void onChooseOnClick(int chooseIndex) {
							// The dialog is dismissed before its tag is read. The dismiss listener
							// reads tag 1, which stays set until the next show.
							ResourceUtils.dismissDialog(mActivity, commentDialog);
							CheyouComment comment = (CheyouComment) commentDialog
									.getTag(0);
							switch (chooseIndex) {
							// CHOSED copies the comment text; other choices only dismiss.
							case Choose2BtnDialogForCheyouDetail.CHOSED:
								if (comment != null) {
									ResourceUtils.copyText(mActivity,
											comment.content);
									ToastUtil.show(2131362422);
								}
								break;
							}

						}
					});
		}
		commentDialog.setTag(0, comment);
		commentDialog.setTag(1, ct);
		ResourceUtils.showDialog(mActivity, commentDialog);
	}

	private void setListBackgroundDefault() {
		mListView.setBackgroundColor(getResources().getColor(2131624748));
	}

	/**
	 * Runs only when opened with the jump flag and the response carried comments. It selects the
	 * first comment row, shifted by one because list positions count the header view added in
	 * `initView`. An index of 0 means no comment row was found.
	 */
	private void scrollToFirstComment() {
		if (jumpToComment && !CollectionUtils.isEmpty(topic.commentList)) {
			int itemIndex = 0;
			int size = items.size();
			for (int i = 0; i < size; i++) {
				ListItem listItem = items.get(i);
				if (listItem.getListType() == 1) {
					itemIndex = i;
					break;
				}
			}
			if (itemIndex > 0)
				mListView.getRefreshableView().setSelection(itemIndex + 1);
		}
	}

	private void addNewComment(CheyouComment comment) {
		// Gives the new comment a floor number and places it in `comments`. Under `ORDER_DESC`:
		// last floor + 1, appended only while fewer than 20 are loaded. Under `ORDER_ASC`: first
		// floor + 1, put at the front. Under `ORDER_HOT` neither branch runs, leaving floor 0 with
		// `comments` unchanged. An empty list simply gets the comment with floor 1.
		if (comment != null) {
			setListBackgroundDefault();
			int addIndex = 0;
			int oldCommentSize = comments.size();
			if (!CollectionUtils.isEmpty(comments)) {
				int lastReplyIndex = 1;
				// 当前是倒序
				if (commentOrder == ORDER_DESC) {
					lastReplyIndex = comments.get(comments.size() - 1).floor + 1;

					if (comments.size() < 20)
						comments.add(comment);

				} else {
					lastReplyIndex = 0;
				}
				if (commentOrder == ORDER_ASC) {
					lastReplyIndex = comments.get(0).floor + 1;
					comments.add(0, comment);
				}

				comment.floor = lastReplyIndex;
			}
			if (CollectionUtils.isEmpty(comments)) {
				comments.add(comment);
				comment.floor = 1;
			}
			topic.commentCount++;

			syncAllReplyModel();

			// 如果没有加载满，添加了评论后直接显示
			if (oldCommentSize < 20 || commentOrder == ORDER_ASC) {
				addIndex = insertCommentItem(comment);
			}
			adapter.setItems(items);
			if (oldCommentSize < 20 || commentOrder == ORDER_ASC) {
				setAdapter(adapter);
				mListView.getRefreshableView().setSelection(addIndex + 1);
				onRefreshComplete();
			}

			// Past 20 comments, pull-up is enabled so later pages can be fetched.
			if (oldCommentSize + 1 > 20)
				setModeBoth();
		}

	}

	private void syncAllReplyModel() {
		// Copies the count and sort into the first `AllReplyModel` row; `hasNewComment` is set by
		// `insertCommentItem`, not here.
		final int size = items.size();
		for (int i = 0; i < size; i++) {
			ListItem listItem = items.get(i);
			if (listItem.getListType() == 15
					&& listItem instanceof AllReplyModel) {
				AllReplyModel allReply = (AllReplyModel) listItem;
				allReply.commentCount = topic.commentCount;
				allReply.sort = commentOrder;
				break;
			}
		}
	}

	private void deleteComment(int userId, String userName,
			final int replyId, final CheyouComment comment) {
		if (topic != null) {
			// On success the comment is removed locally and a `CommentDeleteEvent` is posted for
			// other subscribers. The progress dialog is dismissed on success and on error.
			CheyouController.deleteTopicReplay(replyId, new NetCallback(this) {
				@Override
				public void onSuccess(Object result) {
					handleDeleteReply((CheyouParseModel.Reply) result);
				}

				public void handleDeleteReply(CheyouParseModel.Reply reply) {
					removeComment(comment);
					EasyProgressDialog.dismiss(mActivity);
					ToastUtil.show(2131362454);
					EventBus.getDefault().post(
							new CheyouEvent.CommentDeleteEvent(topic.topicId,
									comment));
				}

				@Override
				public void onError(Throwable e) {
					EasyProgressDialog.dismiss(mActivity);
				}
			}.setEm(HttpParamsBuilder.create().message(
					ResourceUtils.getString(2131363008))));

		}
	}

	@Override
	public boolean isMyTopic() {
		// Compares the logged-in user's id with the post author's id.
		return LoginUtils.getUserId() == topic.getUserId();
	}

	@Override
	public CheyouList getmCheyouList() {
		return topic;
	}

	@Override
	public void doShare() {
		// Without share data no dialog is shown.
		if (topic == null)
			return;
		if (topic.shareData == null)
			return;
		if (shareTitleView == null) {
			shareTitleView = new EmojiconTextView(mActivity);
			shareTitleView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					30) });
			shareTitleView.setEllipsize(TextUtils.TruncateAt.END);
		}

		CheyouList.ShareData shareData = topic.shareData;

		String title = shareData.title;
		shareTitleView.setText(title);

		ShareHelper.ShareParams params = new ShareHelper.ShareParams();
		params.pageType = channelType;// 频道
		params.shareStyle = 2;
		params.id = sid;// 帖子ID
		// `TextView.setText` applies the 30-character filter, so the view's text is the title cut
		// to 30 characters. Example: a 45-character title is shared as its first 30; a title of 30
		// or fewer is used unchanged.
		params.title = title.length() > 30 ? shareTitleView.getText().toString()
				: title;// 标题
		params.imageUrl = shareData.img;
		params.content = shareData.content;
		params.link = shareData.link;

		ShareHelper shareHelper = new ShareHelper(getContext(), params);
		shareHelper.showShareDialog(params.shareStyle, new ShareDialog.OnShareItemClickListenerPointAction() {
					@Override
					public void OnShareItemPointClick(
							ShareDialog.ShareMedia shareMedia) {
						switch (shareMedia) {
						// Each platform tap in the share dialog logs its own analytics event
						// before sharing.
						case WEIXIN:
							EventTracker.onEvent(mActivity,
									"shequ-xiangqing-share-wxhaoyouclick");
							break;
						case WEIXIN_CIRCLE:
							EventTracker.onEvent(mActivity,
									"shequ-xiangqing-share-pyqclick");
							break;
						case QQ_FRIEND:
							EventTracker.onEvent(mActivity,
									"shequ-xiangqing-share-qqhaoyouclick");
							break;
						case QQ_QONE:
							EventTracker.onEvent(mActivity,
									"shequ-xiangqing-share-qzoneclick");
							break;
						case SINA_WEIBO:
							EventTracker.onEvent(mActivity,
									"shequ-xiangqing-share-weiboclick");
							break;
						}
					}
				});
		// `ShareResultListener` reports successful shares with a per-platform type.
		shareHelper.setShareListener(new ShareResultListener());

	}

	/**
	 * 将结果转交给分享组件处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// The share component gets the result after the fragment's own handling.
		ShareHelper.onActivityResult(mActivity, requestCode, resultCode, data);
	}


	@Override
	public void onTryAgain(LoadStateFragment fragment) {
		// Reruns the same load as `onRetry`, including the prefetched-only path.
		loadDetail();
	}

	/**
	 * 预处理评论，删除数据版本无效的评论
	 * 
	 * @return 过滤后的评论，传入为空时返回 null
	 */
	private List<CheyouComment> filterVisibleComments(
			List<CheyouComment> moreCommnets) {
		// Filters in place: the passed list loses entries whose data version is unsupported.
		// Iterating from the end keeps the indices still to visit valid. Survivors are appended to
		// `comments`. Example: [a, b(unsupported), c] becomes [a, c], and `comments` grows by 2.
		if (CollectionUtils.isEmpty(moreCommnets))
			moreCommnets = null;
		else {
			int size = moreCommnets.size();
			for (int i = size - 1; i >= 0; i--) {
				CheyouComment tipoffCommentItem = moreCommnets.get(i);
				if (DataVersionUtils.isUnsupported(tipoffCommentItem.dataVersion))
					moreCommnets.remove(i);
			}
			comments.addAll(moreCommnets);
		}
		return moreCommnets;
	}

	public void onEvent(CheyouEvent.CommentAddEvent event) {
		// Comments posted from the editor arrive here and are inserted without reloading.
		if (event.mCheyouComment != null)
			addNewComment(event.mCheyouComment);
	}

	public void onEvent(CheyouEvent.CallDeleteComment event) {
		// A delete request raised elsewhere is sent to the server through `deleteComment`.
		if (event != null && event.deleteCheyouComment != null) {
			final CheyouComment comment = event.deleteCheyouComment;
			deleteComment(UserMsg.getUserID(comment.user),
					comment.getUserName(), comment.commentId, comment);
		}
	}

	public void onEvent(CheyouEvent.CommentClickEvent event) {
		if (event != null && event.cheyouComment != null) {
			replyToComment(event.cheyouComment);
		}
	}

	/**
	 * 获取某一排序的评论，删除原有评论，再在指定位置装载新评论
	 * 
	 * @param order
	 *            新的排序
	 * @param callBack
	 *            回调
	 */
	@Override
	public void getCommentListAndCombineData(final int order,
			final AllReplyView.OrderCallBack callBack) {
		// `commentOrder` changes before the request, so the header and later pages already use the
		// new order. With no comments loaded nothing is requested and the callback is not called.
		// The request starts at comment id 0 instead of a cursor. An empty result leaves the old
		// comments on screen.
		final int previousOrder = commentOrder;
		commentOrder = order;
		if (!CollectionUtils.isEmpty(comments)) {
			EasyProgressDialog.showProgress(mActivity,
					ResourceUtils.getString(2131362406));
			CheyouController.getCommentListByOrder(0, topic.topicId, order,
					new NetCallback(this) {
						@Override
						public void onSuccess(Object result) {
							handleOrderedCommentsLoaded((CheyouParseModel.CheyouCommentsParse) result);
						}

						public void handleOrderedCommentsLoaded(
								CheyouParseModel.CheyouCommentsParse commentData) {
							onRefreshComplete();
							EasyProgressDialog.dismiss(mActivity);
							final List<CheyouComment> moreCommnets = commentData.list;
							if (moreCommnets == null
									|| moreCommnets.size() < 10)
								setModeStart();
							else
								setModeBoth();
							if (!CollectionUtils.isEmpty(moreCommnets)) {
								// Old comment rows leave `items` before `comments` is cleared,
								// since `removeAll` needs the old entries to find them.
								items.removeAll(comments);
								comments.clear();

								syncAllReplyModelAfterOrder();

								List<CheyouComment> visibleComments = filterVisibleComments(moreCommnets);
								items.addAll(visibleComments);
								adapter.setItems(items);

							}
						}

						@Override
						public void onError(Throwable e) {
							onRefreshComplete();
							EasyProgressDialog.dismiss(mActivity);
							callBack.onError();
							// On error the order in use before the request is restored.
							commentOrder = previousOrder;
						}
					});
		}
	}

	private void syncAllReplyModelAfterOrder() {
		// Same header update as `syncAllReplyModel`, run after the old comment rows are removed.
		final int size = items.size();
		for (int i = 0; i < size; i++) {
			ListItem listItem = items.get(i);
			if (listItem.getListType() == 15
					&& listItem instanceof AllReplyModel) {
				AllReplyModel allReply = (AllReplyModel) listItem;
				allReply.commentCount = topic.commentCount;
				allReply.sort = commentOrder;
				break;
			}
		}
	}

	private class ShareResultListener implements ShareHelper.ShareListener {
		@Override
		public void onShareSuccess(SHARE_MEDIA share_media) {
			// Maps the share platform to a numeric type for the success report; platforms not
			// listed keep 0.
			int shareType = 0;
			switch (share_media) {
			case WEIXIN:
				shareType = 2;
				break;
			case WEIXIN_CIRCLE:
				shareType = 3;
				break;
			case QQ:
				shareType = 4;
				break;
			case QZONE:
				shareType = 5;
				break;
			case SINA:
				shareType = 1;
				break;
			default:
				break;
			}
			if (topic != null)
				AnalyticsLogger.shareSuccess.report(shareType, topic.topicId);// 分享成功
		}

	}

	public void onEvent(final CheyouEvent.PublishTopicEvent publish) {
		// Only events for this post, matched by `getId`, are applied, and the update runs through
		// the handler. A positive `topicId` supplies the sid and shows the reply bar, which
		// enables network loads and pull-down.
		if (publish.mPublish != null && topic != null
				&& publish.mPublish.getId().equals(topic.getId()))
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					topic.uploadPercent = publish.mPublish.uploadPercent;
					topic.state = publish.mPublish.state;
					topic.setPublishTime(TimeFormatter.format(publish.mPublish
							.getPublishTime()));
					if (publish.mPublish.topicId > 0) {
						topic.topicId = publish.mPublish.topicId;
						sid = String.valueOf(topic.topicId);
						bottomBar.setVisibility(View.VISIBLE);
					}
					headerView.setHeadData(topic, showShequ);

					// With `personState` 101 a keyword dialog with the server message is shown,
					// unless one is already attached under `dialogTag`.
					if (publish.mPublish.personState == 101) {
						if (getChildFragmentManager().findFragmentByTag(dialogTag) == null) {
							dialogFragment.show(getChildFragmentManager(),
									dialogTag,
									KeyWordDialog.newInstance(getActivity(), publish.mPublish.getTopicMode())
											.setMsg(publish.mPublish
													.getMessage()));
						}
					}
				}

			});
	}

	private void setTabTypeFromList(CheyouList prefetchData) {
		// Later checks override earlier ones, so precedence is `isCheXin`, `isZuiXin`, `isShouYe`,
		// then `isWenDa`. Example: `isWenDa` and `isZuiXin` both 1 give 45.
		if (prefetchData != null) {
			if (prefetchData.isWenDa == 1) {
				channelType = 43;
			}
			if (prefetchData.isShouYe == 1) {
				channelType = 42;
			}
			if (prefetchData.isZuiXin == 1) {
				channelType = 45;
			}
			if (prefetchData.isCheXin == 1) {
				channelType = 44;
			}
		}
	}

	private void reportWriteClick() {
		if (topic != null)
			AnalyticsLogger.commentClick.report(((CheyouList) topic).topicMode, topic.topicId,
					1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in `initData` so no events reach a destroyed fragment.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	public void onEvent(CheyouEvent.CommentUserEvent event) {
		// Forwards the event's type as the comment action for this post.
		if (event != null && topic != null)
			AnalyticsLogger.commentAction.report(topic.topicId, event.type);
	}
}
