/*
 * Drives a RecyclerView that shows one forum post and its replies as a flat list of
 * IPostDetailModel rows, where each row's getStateType() value is also its view type and picks its
 * layout. getDataItemViewType and getLayoutId map a type to a layout. bindItem then fills the row,
 * mostly by handing the holder to per-type binder helpers along with the shared ActionListener,
 * the screen-derived widths and postFromSource. Partial refreshes arrive through onBindViewHolder
 * with a String payload, and bindPayloads turns them into small updates of a single row instead of
 * a full rebind. The find and count methods scan the shared data list by state type, so callers
 * can locate rows to refresh, scroll to or remove.
 */
package com.ralvadex.interaction.forum.adapter;

import com.ralvadex.interactionbase.utils.ModuleRouter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailActModel;
import com.ralvadex.interaction.forum.model.PostDetailContentImageModel;
import com.ralvadex.interaction.forum.model.PostDetailContentMicroPicModel;
import com.ralvadex.interaction.forum.model.PostDetailContentReplyToModel;
import com.ralvadex.interaction.forum.model.PostDetailContentTextModel;
import com.ralvadex.interaction.forum.model.PostDetailContentViewsNumItemModel;
import com.ralvadex.interaction.forum.model.PostDetailEssenceItemModel;
import com.ralvadex.interaction.forum.model.PostDetailEssenceTitleModel;
import com.ralvadex.interaction.forum.model.PostDetailFromCarItemModel;
import com.ralvadex.interaction.forum.model.PostDetailGetCarCoinItemModel;
import com.ralvadex.interaction.forum.model.PostDetailLinkModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyEmptyModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyImageModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyPostItemModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyPostTitleModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyTextModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyUserHeadModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyDraroNoSharkModel;
import com.ralvadex.interaction.forum.model.PostDetailTitleTagInfoModel;
import com.ralvadex.interaction.forum.model.PostDetailUserInfoModel;
import com.ralvadex.interaction.forum.model.PostDetailVideoModel;
import com.ralvadex.interaction.forum.model.PostDetailYiSharkModel;
import com.ralvadex.interaction.forum.model.multi.PostDetailFromForumItemModel;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.utils.TopicTagSpans;
import com.ralvadex.interaction.forum.views.ShortVideoPlayerView;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.CarBean;
import com.ralvadex.interactionbase.model.ClueCarBean;
import com.ralvadex.interactionbase.model.IPostDetailModel;
import com.ralvadex.interactionbase.model.PostDetailOperationModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.view.ClueCarView;
import com.ralvadex.interactionbase.widgt.GridImageContainerView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Rows are IPostDetailModel objects kept in the base class's data list, and every lookup below
 * reads that list directly, so an index it returns is valid only until the list changes.
 */
public class PostDetailAdapter extends CommonRecycleViewAdapter<IPostDetailModel> {

    /**
     * Payload strings for partial refresh: bindPayloads compares the first payload against these,
     * so a caller that passes one as the change payload gets the matching single-view update.
     * CONCERN_KEY and CONCERN_TITLE_KEY share one branch and differ only in the number handed to
     * ForumHelper.updateConcernButton.
     */
    public static final String CONCERN_KEY = "concern";
    public static final String CONCERN_TITLE_KEY = "concernTitle";
    public static final String ACTIVITY_ENTER_KEY = "activityEnter";
    public static final String POST_FLAG_KEY = "postFlag";
    public static final String POST_FROM_KEY = "postFrom";
    /**
     * The two reply-title keys are matched with equalsIgnoreCase in bindPayloads, while the other
     * keys need an exact match.
     */
    public static final String REPLY_TITLE_INDEX_CHANGE_KEY = "REPLY_TITLE_INDEX_CHANGE";
    public static final String REPLY_TITLE_TAB_CHANGE_KEY = "REPLY_TITLE_TAB_CHANGE";
    public static final String OPERATION_CHANGE_KEY = "operationChange";
    public static final String FORUM_CAR_ITEM_KEY = "forumcaritem";
    /**
     * Passed unchanged to the reply user-head binder and the reply-to binder only; the constructor
     * sets it, but it is public so it can be replaced later.
     */
    public String postFromSource;
    /**
     * Tab indicator of the most recently bound type-105 row, used only in bindItem; the tab-change
     * payload works on the holder's own view instead.
     */
    private BpTabIndicator replyTitleTab;
    /**
     * Ten avatar drawables, read only through luckyWxIndexes, so every index used here is between
     * 0 and 9.
     */
    private int[] wxIconResIds = {R.drawable.interaction_forum_wx_1, R.drawable.interaction_forum_wx_2,
                                  R.drawable.interaction_forum_wx_3, R.drawable.interaction_forum_wx_4,
                                  R.drawable.interaction_forum_wx_5, R.drawable.interaction_forum_wx_6,
                                  R.drawable.interaction_forum_wx_7, R.drawable.interaction_forum_wx_8,
                                  R.drawable.interaction_forum_wx_9, R.drawable.interaction_forum_wx_10};
    /**
     * Three distinct positions into wxIconResIds, chosen once per adapter, so every type-123 row
     * of this adapter shows the same three avatars.
     */
    private List<Integer> luckyWxIndexes = new ArrayList<>();
    /**
     * Null until setEventListener is called; binders receive whatever value it holds when they
     * run.
     */
    private ActionListener listener;
    /**
     * Read once when the adapter is created and passed to the content-image binder.
     */
    private final int screenWidth = DensityUtils2.getScreenWidth();     //屏幕宽度
    /**
     * Worked example: on a 1080 px wide screen at density 3, dp2px(92) is 276, so the widest reply
     * image is 804 px. Only the reply-image binder receives it.
     */
    private final int picItemWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(82 + 10); //图片最大宽度=屏幕宽度-左右padding
    /**
     * Width handed to the reply-to binder, fixed at 150 dp whatever the screen size.
     */
    private final int replyToWidth = DensityUtils2.dp2px(150);


    /**
     * Base-class hook for a full bind. The cast does nothing because item is already an
     * IPostDetailModel, and the real work happens in bindItem.
     */
    @Override
    public void bindData(CommonRecyclerViewHolder commonRecyclerViewHolder, int position, IPostDetailModel item) {
        IPostDetailModel postDetailModel = (IPostDetailModel) item;
        bindItem(commonRecyclerViewHolder, position, postDetailModel);
    }

    /**
     * Every bind that carries a payload list comes here. bindPayloads sends a null or empty list
     * back to the base class and handles only a String first payload itself.
     */
    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        bindPayloads(holder, position, payloads);
    }


    /**
     * The avatar indexes are drawn here, once per adapter, so they stay the same across rebinds
     * and scrolling.
     */
    public PostDetailAdapter(Context context, List<IPostDetailModel> list, String postFrom) {
        super(context, list);
        this.postFromSource = postFrom;
        initLuckyWxIndexes();
    }

    // 从 10 个微信头像中随机选出 3 个不重复的下标
    private void initLuckyWxIndexes() {
        List<Integer> allIndexes = new ArrayList<>();
        for(int i = 0; i < 10; i++) {
            allIndexes.add(i);
        }
        // Draws without replacement: each chosen value is removed, so the bound shrinks 10, 9, 8.
        // Example: nextInt(10)=4 takes 4 and leaves nine values; nextInt(9)=4 then takes 5, the
        // value that slid into slot 4; nextInt(8)=0 takes 0, giving [4, 5, 0].
        for(int i = 0; i < 3; i++) {
            int  len = allIndexes.size();
            Random random = new Random();
            int index = random.nextInt(len);
            // remove(int) removes by position and returns the stored Integer, and that Integer is
            // what goes into luckyWxIndexes.
            luckyWxIndexes.add(allIndexes.remove(index));
        }
    }


    /**
     * Binders receive the listener at bind time, so it should be set before rows are bound for
     * their callbacks to reach the screen.
     */
    public void setEventListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks through which rows report clicks, playback and paging to the owning screen. The
     * adapter calls none of them itself; it only hands the listener to the binders and helpers.
     */
    public interface ActionListener {
        void onIdPairAction(int position, String replyId, String replyUserId);

        void onIdAction(int position, String replyId);

        void onForumTagSelected(int forumId, String forumName, String digestTagId, String digestTagName);

        void onIdIntAction(int clickReportInPostDetail, String id, int yichecheCommercialId);

        void onReplyClicked(int replySource, String quoteId, String quoteText, int position);

        void onPlayProgress(String userId, String videoUrl, String cover, float totalSeconds, View view);

        void onItemPairSelected(int type, int index);

        void onToggle(boolean state);

        void onReplyAction(int type, int index, int replyPosition, String replayUserName);

        void onLoadMore2();

        void onPostOpenReplyUser(int position, int uid, boolean isDelete, boolean isForumDelete);

        void onPositionChanged(int index);

        void onRefresh3();

        void onVideoPlayerReady(ShortVideoPlayerView shortVideoPlayerView);

        void onShareRequested(String type, String title, int requestMsgType, int previewMode, String postId);
    }

    /**
     * Returns the first row whose state type is 115, the type bound as a reply user head. This is
     * the same result findReplyHeaderIndexAt(1) gives, and it returns -1 when data is null or no
     * such row exists.
     */
    public int findConcernIndex() {
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 115) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 车友圈引导
     */
    public int findCarClubIndex() {
        // First row of type 124, the type bound from PostDetailFromCarItemModel into the car card
        // layout; -1 when data is null or has none.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 124) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 微信群引导
     */
    public int findWeixinIndex() {
        // First row of type 123, the type bound from PostDetailFromForumItemModel into the weixin
        // layout; -1 when data is null or has none.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 123) {
                return i;
            }
        }
        return -1;
    }

    public int findReplyEmptyIndex() {
        // First row of type 107, the empty-reply row; -1 when data is null or has none.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 107) {
                return i;
            }
        }
        return -1;
    }

    public int findActIndex() {
        // First row of type 109, bound from PostDetailActModel; -1 when data is null or has none.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 109) {
                return i;
            }
        }
        return -1;
    }

    public int findVideoIndex() {
        // First row of type 114, bound from PostDetailVideoModel; -1 when data is null or has
        // none.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 114) {
                return i;
            }
        }
        return -1;
    }

    public int findOperationIndex() {
        // First row of type 112, whatever its operator. bindItem and the operation-change payload
        // both pass this value to the operation binder.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 112) {
                return i;
            }
        }
        return -1;
    }

    public int findSystemOperationIndex() {
        // Narrower than findOperationIndex: the row must also be a PostDetailOperationModel whose
        // operatorId is -200L, so an earlier operation row with another id is skipped.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 112 && postDetailModel instanceof PostDetailOperationModel) {
                if (((PostDetailOperationModel) postDetailModel).operatorId == -200L) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int findReplyTitleIndex() {
        // First row of type 105, the reply title row that holds the tab indicator; -1 when data is
        // null or has none.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 105) {
                return i;
            }
        }
        return -1;
    }

    public int findViewsNumIndex() {
        // First row of type 120, the views-count row; -1 when data is null or has none.
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 120) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 计算从position开始有多少回复ITEM<br/>
     *
     * @param headerPosition 主楼索引
     * @param userId         用户ID
     */
    public int countReplyItemsAfter(int headerPosition, String userId) {
        // Counts the rows after the header at headerPosition that continue one run for userId,
        // walking forward from the header itself. Head, text, image and DraroNoShark rows continue
        // the run while their id equals userId ignoring case. The first mismatch, or any reply-to
        // row, ends the run, and other row types are stepped over.
        if (data == null || headerPosition < 0 || TextUtils.isEmpty(userId)) {
            return -1;
        }

        // A headerPosition at or past the end skips the loop and falls through to -1.
        if (data.size() > headerPosition) {
            // Worked example: header at 10 with id u1, then 11 text u1, 12 image u1 and 13 head
            // u2. The loop reaches 13, fails the id check and returns 13 - 10 - 1 = 2. If row 12
            // were the last row, the i == size - 1 check there would return 12 - 10 = 2 as well.
            for (int i = headerPosition; i < data.size(); i++) {
                IPostDetailModel postDetailModel = data.get(i);
                if (postDetailModel instanceof PostDetailReplyUserHeadModel) {
                    PostDetailReplyUserHeadModel replyPostItemModel = (PostDetailReplyUserHeadModel) postDetailModel;
                    // A head row with no itemModel ends the run in the same way as a head with a
                    // different id.
                    if (replyPostItemModel.itemModel == null || !userId.equalsIgnoreCase(replyPostItemModel.itemModel.id)) {
                        return i - headerPosition - 1;
                    }
                    if (i == data.size() - 1) {
                        return i - headerPosition;
                    }
                } else if (postDetailModel instanceof PostDetailReplyTextModel) {
                    PostDetailReplyTextModel replyTextModel = (PostDetailReplyTextModel) postDetailModel;
                    if (!userId.equalsIgnoreCase(replyTextModel.id)) {
                        return i - headerPosition - 1;
                    }
                    if (i == data.size() - 1) {
                        return i - headerPosition;
                    }
                } else if (postDetailModel instanceof PostDetailReplyImageModel) {
                    PostDetailReplyImageModel replyImageModel = (PostDetailReplyImageModel) postDetailModel;
                    if (!userId.equalsIgnoreCase(replyImageModel.id)) {
                        return i - headerPosition - 1;
                    }
                    if (i == data.size() - 1) {
                        return i - headerPosition;
                    }
                } else if (postDetailModel instanceof PostDetailReplyDraroNoSharkModel) {
                    PostDetailReplyDraroNoSharkModel shark = (PostDetailReplyDraroNoSharkModel) postDetailModel;
                    if (!userId.equalsIgnoreCase(shark.id)) {
                        return i - headerPosition - 1;
                    }
                    if (i == data.size() - 1) {
                        return i - headerPosition;
                    }
                } else if (postDetailModel instanceof PostDetailContentReplyToModel) {
                    PostDetailContentReplyToModel replyToModel = (PostDetailContentReplyToModel) postDetailModel;
                    // A reply-to row ends the run whatever its id, so the count stops just before
                    // it.
                    return i - headerPosition - 1;
                }
            }
        }
        // Reached when the loop finishes without stopping, which happens when the last row is of a
        // type the loop steps over.
        return -1;
    }

    public int findReplyHeaderIndexById(int startPosition, PostDetailReplyPostItemModel postItemModel) {
        // Walks backward from startPosition to the nearest reply user-head row whose itemModel id
        // equals postItemModel.id. TextUtils.equals treats two null ids as equal. Because the loop
        // runs while i > 0, row 0 is never examined, and a negative startPosition skips the loop
        // and returns -1.
        if (data == null || data.size() <= startPosition || postItemModel == null) {
            return -1;
        }
        for (int i = startPosition; i > 0; i--) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel instanceof PostDetailReplyUserHeadModel) {
                PostDetailReplyUserHeadModel replyHeaderModel = (PostDetailReplyUserHeadModel) postDetailModel;
                if (replyHeaderModel.itemModel != null && TextUtils.equals(replyHeaderModel.itemModel.id, postItemModel.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int findReplyHeaderIndexAt(int index) {
        // Maps a 1-based ordinal among type-115 rows to its list index: index 2 returns the
        // position of the second such row. An index of 0 or less returns -1 at once, and so does
        // an index larger than the number of such rows.
        if (data == null || data.size() <= 0 || index <= 0) {
            return -1;
        }
        int current = 0;
        for (int i = 0; i < data.size(); i++) {
            IPostDetailModel postDetailModel = data.get(i);
            if (postDetailModel.getStateType() == 115) {
                current++;
                if (current - index == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int findEssenceTitleIndex() {
        // First row of type 110, the essence title row; -1 on null or empty data.
        if (data == null || data.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStateType() == 110) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 统计回复Header数目
     */
    public int countReplyHeaders() {
        // Total number of type-115 rows, 0 for null or empty data. With findReplyHeaderIndexAt, a
        // caller can step through every header by ordinal from 1 to this count.
        int current = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getStateType() == 115) {
                    current++;
                }
            }
        }
        return current;
    }

    public void bindItem(CommonRecyclerViewHolder holder, final int position, final IPostDetailModel postDetailModel) {
        // Dispatches on the holder's view type and then also checks the model class. A row whose
        // model does not match the class expected for its type keeps its inflated layout
        // unchanged, and a type missing from this chain, such as 125, gets no binding here.
        if (holder.getItemViewType() == 100) {
            if (postDetailModel instanceof PostDetailUserInfoModel) {
                PostDetailUserInfoModel userInfoModel = (PostDetailUserInfoModel) postDetailModel;
                PostUserInfoBinder.bindFollowButton(context, holder, position, userInfoModel, listener);
            }
        } else if (holder.getItemViewType() == 101) {
            if (postDetailModel instanceof PostDetailTitleTagInfoModel) {
                final PostDetailTitleTagInfoModel titleTagInfoModel = (PostDetailTitleTagInfoModel) postDetailModel;
                PostTitleTagBinder.bindTitleTags(context, holder, titleTagInfoModel);
            }
        } else if (holder.getItemViewType() == 102) {
            if (postDetailModel instanceof PostDetailContentTextModel) {
                PostDetailContentBinder.bindText(holder, (PostDetailContentTextModel) postDetailModel);
            }
        } else if (holder.getItemViewType() == 103) {
            if (postDetailModel instanceof PostDetailContentImageModel) {
                PostDetailContentImageModel contentImageModel = (PostDetailContentImageModel) postDetailModel;
                // screenWidth, not picItemWidth, is passed here; the narrower width goes only to
                // reply images.
                PostDetailContentBinder2.bindContentImage(context, screenWidth, holder, contentImageModel);
            }
        } else if (holder.getItemViewType() == 105) {
            if (postDetailModel instanceof PostDetailReplyPostTitleModel) {
                // The tab titles are set whenever a type-105 holder with a different tab view is
                // bound. That holder's tab view then becomes the cached one.
                if (replyTitleTab != holder.getView(R.id.forum_reply_title_tab_indictor)) {
                    replyTitleTab = (BpTabIndicator) holder.getView(R.id.forum_reply_title_tab_indictor);
                    PostDetailReplyTitleHelper.setTabTitles(context, replyTitleTab);
                }
                // The title and tabs are bound on every bind of this row using the cached
                // indicator, while the tab titles above are set only when the indicator view
                // changes.
                PostDetailReplyPostTitleModel replyPostTitleModel = (PostDetailReplyPostTitleModel) postDetailModel;
                PostDetailReplyTitleHelper.bindTitleAndTabs(context, (TextView) holder.getView(R.id.forum_tv_floor_index), replyTitleTab, replyPostTitleModel, listener);
            }
        } else if (holder.getItemViewType() == 107) {
            if (postDetailModel instanceof PostDetailReplyEmptyModel) {
                EmptyReplyBinder.bindEmptyView(holder, (PostDetailReplyEmptyModel) postDetailModel, listener);
            }
        } else if (holder.getItemViewType() == 109) {
            if (postDetailModel instanceof PostDetailActModel) {
                ActivityItemBinder.bind(context, position, holder, (PostDetailActModel) postDetailModel, listener);
            }
        } else if (holder.getItemViewType() == 110) {
            if (postDetailModel instanceof PostDetailEssenceTitleModel) {
                PostDetailEssenceTitleModel titleModel = (PostDetailEssenceTitleModel) postDetailModel;
                // itemView height is 0 until the row has been laid out, so a fresh view's first
                // bind stores nothing. A later rebind of a measured view records its real height
                // in the model.
                int height = holder.itemView.getHeight();
                if (height > 0) {
                    titleModel.setTestContentHeight(height);
                }
            }
        } else if (holder.getItemViewType() == 111) {
            if (postDetailModel instanceof PostDetailEssenceItemModel) {
                PostDetailEssenceItemModel essenceItemModel = (PostDetailEssenceItemModel) postDetailModel;
                EssenceItemBinder.bindEssenceItem(context, position, holder, essenceItemModel);
            }
        } else if (holder.getItemViewType() == 112) {
            if (postDetailModel instanceof PostDetailOperationModel) {
                PostDetailOperationModel operationModel = (PostDetailOperationModel) postDetailModel;
                // findOperationIndex() rescans the whole list on each bind and gives the binder
                // the position of the first type-112 row alongside this row's own position.
                PostDetailOperationBinder.bindOperationView(context, position, findOperationIndex(), holder, operationModel, listener);
            }
        } else if (holder.getItemViewType() == 113) {
            if (postDetailModel instanceof PostDetailGetCarCoinItemModel) {
                PostDetailGetCarCoinItemModel getCarCoinItemModel = (PostDetailGetCarCoinItemModel) postDetailModel;
                GetCarCoinBinder.bindGetCarCoin(context, holder, getCarCoinItemModel);
            }
        } else if (holder.getItemViewType() == 114) {
            if (postDetailModel instanceof PostDetailVideoModel) {
                PostDetailVideoModel videoModel = (PostDetailVideoModel) postDetailModel;
                PostVideoBinder.bindVideo(holder, videoModel, listener);
            }
        } else if (holder.getItemViewType() == 121) {
            if (postDetailModel instanceof PostDetailYiSharkModel) {
                PostDetailYiSharkModel yiSharkModel = (PostDetailYiSharkModel) postDetailModel;
                PostDetailContentBinder2.bindYiSharkCard(context, holder, yiSharkModel);
            }
        } else if (holder.getItemViewType() == 120) {
            if (postDetailModel instanceof PostDetailContentViewsNumItemModel) {
                PostDetailContentBinder.bindViewsNum(holder, (PostDetailContentViewsNumItemModel) postDetailModel, listener);
            }
        } else if (holder.getItemViewType() == 115) {
            if (postDetailModel instanceof PostDetailReplyUserHeadModel) {
                PostDetailReplyUserHeadModel replyContentModel = (PostDetailReplyUserHeadModel) postDetailModel;
                // postFromSource goes only to this binder and to the reply-to binder below.
                PostDetailReplyBinder.bindUserHead(holder, replyContentModel, listener, position, postFromSource);
            }
        } else if (holder.getItemViewType() == 117) {
            if (postDetailModel instanceof PostDetailReplyTextModel) {
                PostDetailReplyTextModel replyTextModel = (PostDetailReplyTextModel) postDetailModel;
                PostDetailReplyBinder.bindTextView(context, holder, replyTextModel, position, listener);
            }
        } else if (holder.getItemViewType() == 116) {
            if (postDetailModel instanceof PostDetailReplyImageModel) {
                PostDetailReplyImageModel replyImageModel = (PostDetailReplyImageModel) postDetailModel;
                // picItemWidth is the screen-derived cap computed in the field above.
                PostDetailReplyBinder.bindImageView(context, holder, replyImageModel, position, listener, picItemWidth);
            }
        } else if (holder.getItemViewType() == 118) {
            if (postDetailModel instanceof PostDetailReplyDraroNoSharkModel) {
                PostDetailReplyDraroNoSharkModel replyDraroNoSharkModel = (PostDetailReplyDraroNoSharkModel) postDetailModel;
                PostDetailReplyBinder.bindDraroNoSharkView(context, holder, replyDraroNoSharkModel, position, listener);
            }
        } else if (holder.getItemViewType() == 119) {
            if (postDetailModel instanceof PostDetailContentReplyToModel) {
                PostDetailContentReplyToModel replyToModel = (PostDetailContentReplyToModel) postDetailModel;
                // replyToWidth fixes this row's width at 150 dp.
                PostDetailReplyBinder.bindReplyToView(context, holder, replyToModel, position, listener, replyToWidth, postFromSource);
            }
        } else if (holder.getItemViewType() == 122) {
            if (postDetailModel instanceof PostDetailLinkModel) {
                final PostDetailLinkModel linkModel = (PostDetailLinkModel) postDetailModel;
                ((TextView) holder.getView(R.id.tv_forum_link)).setText(linkModel.message);
                ((TextView) holder.getView(R.id.tv_forum_link)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The NBSActionInstrumentation enter and exit calls bracket the click
                        // body, and the exit call sits after all branches so the pair stays
                        // matched on every normal path.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Prefers schema over link: with schema empty and link set, the link is
                        // routed; with both empty, the click does nothing.
                        String schema = TextUtils.isEmpty(linkModel.schema) ? linkModel.link : linkModel.schema;
                        if(!TextUtils.isEmpty(schema)) {
                            Router2.build(schema).go(context);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else if (holder.getItemViewType() == 123) {
            if (postDetailModel instanceof PostDetailFromForumItemModel) {
                final PostDetailFromForumItemModel itemModel = (PostDetailFromForumItemModel) postDetailModel;
                View container = holder.getView(R.id.forum_fl_weixin);
                ViewGroup.LayoutParams params = container.getLayoutParams();
                // The shown state uses 56 dp; the hidden state drops the height to 1 px and sets
                // GONE. The existing params object is changed in place rather than being replaced.
                if(itemModel.isShowIcon) {
                    params.height = DensityUtils2.dp2px(56);
                    container.setVisibility(View.VISIBLE);
                } else {
                    params.height = 1;
                    container.setVisibility(View.GONE);
                }
                ((TextView) holder.getView(R.id.tv_forum_name)).setText(itemModel.name);
                ImageView iv1 = holder.getView(R.id.forum_iv_user_1);
                ImageView iv2 = holder.getView(R.id.forum_iv_user_2);
                ImageView iv3 = holder.getView(R.id.forum_iv_user_3);
                // The constructor fills luckyWxIndexes with three values, so the three avatars
                // come from the same random picks on every bind.
                if(luckyWxIndexes.size() == 3) {
                    iv1.setImageResource(wxIconResIds[luckyWxIndexes.get(0)]);
                    iv2.setImageResource(wxIconResIds[luckyWxIndexes.get(1)]);
                    iv3.setImageResource(wxIconResIds[luckyWxIndexes.get(2)]);
                }
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // When cygroupWx is null the click does nothing. Otherwise the id is shown
                        // in a dialog, copied to the clipboard and reported as an event, in that
                        // order.
                        if(itemModel.cygroupWx != null) {
                            showWeixinDialog(itemModel.cygroupWx);
                            copyToClipboard(itemModel.cygroupWx);
                            new EventTracker.EventBuilder().setEventName("cheyouquntuiguang")
                                    .targetId(itemModel.cygroupWx).build().send();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else if (holder.getItemViewType() == 124) {
            if (postDetailModel instanceof PostDetailFromCarItemModel) {
                final PostDetailFromCarItemModel itemModel = (PostDetailFromCarItemModel) postDetailModel;
                ClueCarBean clueCarBean = new ClueCarBean(); //意向车型

                // showEnquiry is 1 only when a reference price range text is present, and 0 for
                // null or empty.
                if(TextUtils.isEmpty(itemModel.referPriceRange)) {
                    clueCarBean.showEnquiry = 0;
                } else {
                    clueCarBean.showEnquiry = 1;
                }
                clueCarBean.referPrice = itemModel.referPriceRange;
                clueCarBean.downPrice = itemModel.cutPrice;
                CarBean car = new CarBean();
                // Numeric ids become strings by concatenation, so a serialId of 123 becomes 123 as
                // text. carId is filled from brandId and carName from brandName.
                car.masterId = itemModel.masterId + "";
                car.serialId = itemModel.serialId + "";
                car.carId = itemModel.brandId + "";
                car.masterName = itemModel.masterName;
                car.serialName = itemModel.serialName;
                car.carName = itemModel.brandName;
                car.whiteImg = itemModel.image;
                clueCarBean.car = car;
                // Market data is copied field by field only when present; otherwise
                // clueCarBean.carMarket is not assigned here.
                if (itemModel.carMarket != null) {
                    ClueCarBean.CarMarketBean carMarket = new ClueCarBean.CarMarketBean();
                    carMarket.id = itemModel.carMarket.id;
                    carMarket.type = itemModel.carMarket.type;
                    carMarket.value = itemModel.carMarket.value;
                    clueCarBean.carMarket = carMarket;
                }
                ClueCarView carView = holder.getView(R.id.qa_clue_car);
                carView.bindData("chexingkapian", clueCarBean);
                carView.setInterface(new ClueCarView.EnquiryCallback() {
                    @Override
                    public void onEnquiry(String trackEvent) {

                    }
                });
                carView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The click first reports the car-model event and then opens the
                        // introduction screen for serialId. The cast requires context to be an
                        // Activity, and any other context throws ClassCastException.
                        new EventTracker.EventBuilder()
                                .setCarId(itemModel.serialId + "")
                                .setModule("chexingkapian")
                                .setPostId(itemModel.postId)
                                .setSourceType("post")
                                .setTarget("car_model")
                                .build()
                                .send();
                        ModuleRouter.openIntroduceActivity((Activity) context, itemModel.serialId + "",
                                itemModel.serialName, "", "CarModel_Summarize");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else if (holder.getItemViewType() == 131) {
            if(postDetailModel instanceof PostDetailContentMicroPicModel) {
                PostDetailContentMicroPicModel microPicModel = (PostDetailContentMicroPicModel)postDetailModel;
                GridImageContainerView imageView = holder.getView(R.id.forum_giv_micro_pic);
                imageView.setImageList(microPicModel.imageList, false, microPicModel.imageCount, new GridImageContainerView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int clickPosition, List<AttachmentPhoto> datas) {
                        // On a tap, every photo's sourceFullPath is collected in list order and
                        // the gallery opens at clickPosition, so the start index matches the
                        // tapped photo. The cast again requires an Activity context.
                        ArrayList<String> pics = new ArrayList<String>();
                        for (AttachmentPhoto attachmentPhoto : datas) {
                            pics.add(attachmentPhoto.sourceFullPath);
                        }
                        ForumHelper.openGallery((Activity) context, pics, clickPosition, true);
                    }
                });
            }
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // Each listed state type is returned unchanged as the view type. Any other value falls
        // back to 100 and therefore to the user-info layout. Every test calls data.get(position),
        // so position must be within the list.
        if (data.get(position).getStateType() == 100) {
            return 100;
        }
        if (data.get(position).getStateType() == 101) {
            return 101;
        }
        if (data.get(position).getStateType() == 102) {
            return 102;
        }
        if (data.get(position).getStateType() == 103) {
            return 103;
        }
        if (data.get(position).getStateType() == 105) {
            return 105;
        }
        if (data.get(position).getStateType() == 107) {
            return 107;
        }
        if (data.get(position).getStateType() == 109) {
            return 109;
        }
        if (data.get(position).getStateType() == 110) {
            return 110;
        }
        if (data.get(position).getStateType() == 111) {
            return 111;
        }
        if (data.get(position).getStateType() == 112) {
            return 112;
        }
        if (data.get(position).getStateType() == 113) {
            return 113;
        }
        if (data.get(position).getStateType() == 114) {
            return 114;
        }
        if (data.get(position).getStateType() == 121) {
            return 121;
        }

        if (data.get(position).getStateType() == 115) {
            return 115;
        }
        if (data.get(position).getStateType() == 117) {
            return 117;
        }
        if (data.get(position).getStateType() == 116) {
            return 116;
        }
        if (data.get(position).getStateType() == 118) {
            return 118;
        }
        if (data.get(position).getStateType() == 119) {
            return 119;
        }
        if (data.get(position).getStateType() == 120) {
            return 120;
        }
        if (data.get(position).getStateType() == 122) {
            return 122;
        }
        if (data.get(position).getStateType() == 123) {
            return 123;
        }
        if (data.get(position).getStateType() == 124) {
            return 124;
        }
        if (data.get(position).getStateType() == 131) {
            return 131;
        }
        if (data.get(position).getStateType() == 125) {
            return 125;
        }
        return 100;
    }

    @Override
    public int getLayoutId(int itemViewType) {
        if (itemViewType == 100) {
            return R.layout.interaction_forum_user_info_item;
        }
        if (itemViewType == 101) {
            return R.layout.interaction_forum_post_detail_title_item;
        }
        if (itemViewType == 102) {
            return R.layout.interaction_forum_post_detail_text_item;
        }
        if (itemViewType == 103) {
            return R.layout.interaction_forum_post_detail_pic_item;
        }
        if (itemViewType == 105) {
            return R.layout.interaction_forum_post_detail_reply_title_item;
        }
        if (itemViewType == 107) {
            return R.layout.interaction_forum_reply_empty_item;
        }
        if (itemViewType == 109) {
            return R.layout.interaction_forum_post_detail_act_item;
        }
        if (itemViewType == 110) {
            return R.layout.interaction_forum_post_detail_essence_title_item;
        }
        if (itemViewType == 111) {
            return R.layout.interaction_forum_post_detail_essence_item;
        }
        if (itemViewType == 112) {
            return R.layout.interaction_forum_post_detail_operation_item;
        }
        if (itemViewType == 113) {
            return R.layout.interaction_forum_post_detail_get_car_coin_item;
        }
        if (itemViewType == 114) {
            return R.layout.interaction_forum_short_video_item;
        }
        if (itemViewType == 121) {
            return R.layout.interaction_forum_reply_detail_content_drarono_shark_view;
        }
        if (itemViewType == 115) {
            return R.layout.interaction_forum_reply_user_header_content;
        }
        if (itemViewType == 117) {
            return R.layout.interaction_forum_reply_text_view;
        }
        if (itemViewType == 116) {
            return R.layout.interaction_forum_reply_image_view;
        }
        if (itemViewType == 118) {
            return R.layout.interaction_forum_reply_drarono_shark_view;
        }
        if (itemViewType == 119) {
            return R.layout.interaction_forum_reply_to_view;
        }
        if (itemViewType == 120) {
            return R.layout.interaction_forum_post_detail_views_num_item;
        }
        if (itemViewType == 122) {
            return R.layout.interaction_forum_detail_link_item;
        }
        if (itemViewType == 123) {
            return R.layout.interaction_forum_weixin_item;
        }
        if (itemViewType == 124) {
            return R.layout.interaction_forum_car_club_item;
        }
        if (itemViewType == 131) {
            return R.layout.interaction_forum_detail_micro_pic_item;
        }
        if (itemViewType == 125) {
            return R.layout.interaction_forum_post_detail_verify_fail_item;
        }
        return R.layout.interaction_forum_user_info_item;
    }

    public void bindPayloads(final CommonRecyclerViewHolder holder, final int position, List<Object> payloads) {
        // A null or empty payload list means a full rebind, which the base class handles. Only the
        // first payload is read, and a payload that is not a String is ignored.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        if (payloads.get(0) instanceof String) {
            String payload = (String) payloads.get(0);
            // Both concern keys update the follow button at once, passing 1000 for CONCERN_KEY and
            // 0 for CONCERN_TITLE_KEY, and rebind the user header 1200 ms later. Every branch
            // rechecks the model class at position, so a payload for a row whose model no longer
            // matches is dropped.
            if ((CONCERN_TITLE_KEY.equals(payload) || CONCERN_KEY.equals(payload)) && !CollectionUtils.isEmpty(getData())
                    && getData().get(position) instanceof PostDetailUserInfoModel) {
                final PostDetailUserInfoModel userInfoModel = (PostDetailUserInfoModel) getData().get(position);
                View concernLayout = holder.getView(R.id.forum_concern_fl);
                TextView concernTv = holder.getView(R.id.forum_not_attention);
                ProgressBar pbSd = holder.getView(R.id.forum_pb_sd);
                ImageView already = holder.getView(R.id.forum_has_attention);
                ForumHelper.updateConcernButton(concernLayout, concernTv, pbSd, already, userInfoModel, CONCERN_KEY.equals(payload) ? 1000 : 0);
                // The delayed task keeps the holder and model and runs the rebind only if context
                // is an Activity that is neither finishing nor destroyed. Any exception thrown
                // inside is caught and dropped.
                concernLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (context != null && context instanceof Activity) {
                                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                    PostUserInfoBinder.bindUserHeader(context, holder, userInfoModel);

                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 1200);
            } else {
                if (POST_FLAG_KEY.equals(payload)) {
                    if (!CollectionUtils.isEmpty(getData()) && getData().get(position) instanceof PostDetailTitleTagInfoModel) {
                        PostDetailTitleTagInfoModel titleTag = (PostDetailTitleTagInfoModel) getData().get(position);
                        TextView postFlag = holder.getView(R.id.forum_tv_post_flag);

                        // Rebuilds the post flag icons from the title model's flags. An empty
                        // result hides the flag view with GONE, so it takes no space.
                        SpannableStringBuilder burned = TopicTagSpans.buildPostIcons(context, titleTag.isAllTop, titleTag.isTop, titleTag.isHome, titleTag.isDaily, titleTag.postType, titleTag.blastPost, titleTag.isDigest, titleTag.isAssisted);
                        if (TextUtils.isEmpty(burned.toString())) {
                            postFlag.setVisibility(View.GONE);
                        } else {
                            postFlag.setVisibility(View.VISIBLE);
                            postFlag.setText(burned);
                        }
                    }

                } else if (ACTIVITY_ENTER_KEY.equals(payload)) {
                    if (!CollectionUtils.isEmpty(getData()) && getData().get(position) instanceof PostDetailActModel) {
                        PostDetailActModel model = (PostDetailActModel) getData().get(position);
                        // Status 3 splits on applyVerifyStatus: 0 leaves the button enabled so the
                        // sign-up can be changed, and any other value disables it. Statuses
                        // outside 0 to 3 leave the button's text and state as they were.
                        TextView btnSign = holder.getView(R.id.forum_tv_enter);
                        if (model.applyStatus == 0) { //活动状态，0：未报名；1：活动人员已满；2：报名时间已截止；3：报名成功；
                            btnSign.setEnabled(true);
                            btnSign.setText("我要报名");

                        } else if (1 == model.applyStatus) {
                            btnSign.setEnabled(false);
                            btnSign.setText("活动人员已满");
                        } else if (2 == model.applyStatus) {
                            btnSign.setEnabled(false);
                            btnSign.setText("报名时间已截止");

                        } else if (3 == model.applyStatus) {
                            if (model.applyVerifyStatus == 0) {
                                btnSign.setEnabled(true);
                                btnSign.setText("报名成功,点击修改");
                            } else {
                                btnSign.setEnabled(false);
                                btnSign.setText("报名成功");
                            }
                        }
                        TextView applyCount = holder.getView(R.id.forum_tv_act_person);
                        // The right arrow drawable and the count text are set for every activity
                        // model, whatever its status.
                        applyCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.interaction_forum_icon_arrows_right_gray, 0);
                        applyCount.setText(context.getResources().getString(R.string.forum_post_act_person, model.applyNum));
                    }
                } else if (REPLY_TITLE_INDEX_CHANGE_KEY.equalsIgnoreCase(payload)) {
                    if (!CollectionUtils.isEmpty(getData()) && getData().get(position) instanceof PostDetailReplyPostTitleModel) {
                        PostDetailReplyPostTitleModel replyTitleItemModel = (PostDetailReplyPostTitleModel) getData().get(position);
                        // Only the floor-index label is rebound; the tab indicator is left
                        // untouched.
                        PostDetailReplyTitleHelper.bindPageLabel(context, (TextView) holder.getView(R.id.forum_tv_floor_index), replyTitleItemModel, listener);
                    }
                } else if (REPLY_TITLE_TAB_CHANGE_KEY.equalsIgnoreCase(payload)) {
                    if (!CollectionUtils.isEmpty(getData()) && getData().get(position) instanceof PostDetailReplyPostTitleModel) {
                        PostDetailReplyPostTitleModel replyTitleItemModel = (PostDetailReplyPostTitleModel) getData().get(position);
                        // Works on this holder's own indicator view, not the cached replyTitleTab.
                        PostDetailReplyTitleHelper.bindTabIndicator((BpTabIndicator) holder.getView(R.id.forum_reply_title_tab_indictor), replyTitleItemModel, listener);
                    }
                } else if (OPERATION_CHANGE_KEY.equals(payload)) {
                    if (!CollectionUtils.isEmpty(getData()) && getData().get(position) instanceof PostDetailOperationModel) {
                        PostDetailOperationModel operationModel = (PostDetailOperationModel) getData().get(position);
                        // Makes the same binder call as a full bind of a type-112 row.
                        PostDetailOperationBinder.bindOperationView(context, position, findOperationIndex(), holder, operationModel, listener);
                    }
                } else if (FORUM_CAR_ITEM_KEY.equals(payload)) {
                    if (!CollectionUtils.isEmpty(getData()) && getData().get(position) instanceof PostDetailFromCarItemModel) {
                        PostDetailFromCarItemModel itemModel = (PostDetailFromCarItemModel) data.get(position);
                        TextView phoneIds = holder.getView(R.id.forum_tv_phone);
                        if (phoneIds != null) {
                            // A loanState of 2 makes the phone view INVISIBLE, which keeps its
                            // space; any other value shows it. A layout without forum_tv_phone is
                            // skipped by the null check.
                            phoneIds.setVisibility(itemModel.loanState == 2 ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    private void copyToClipboard(String weixinId) {
        // Puts weixinId on the clipboard as plain text with a null label. When the clipboard
        // service is unavailable, the copy is skipped silently.
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, weixinId);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
}

    private void showWeixinDialog(String weixinId) {
        // Runs only for an Activity context, because the builder and the dismiss calls cast to
        // Activity; any other context returns before anything is shown.
        if(!(context instanceof Activity)) return;
        Dialog dialog = DialogBuilder.create()
                .setShowClose(false)
                .setTitle("微信号复制成功\n快去添加易车车友小助手")
                .setContent("微信：" + weixinId)
                .setConfirmButton(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog((Activity) context, dialog);

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("weixin://"));
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(intent);
                                } else {
                                    ToastUtils.show("未安装微信");
                                }

                                EventTracker.trackClick("weixinhaofucengqutianjia");
                            }


                        };
                    }

                    @Override
                    public String text() {
                        return "去微信添加";
                    }
                }).setCancelListener(new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DensityUtils2.dismissDialog((Activity) context, dialog);

                    }


                }).build((Activity) context);


        // Not cancelable, so back presses and outside taps do not close it, and closing relies on
        // the confirm and cancel listeners above. The page event is sent after show().
        dialog.setCancelable(false);
        dialog.show();
        new EventTracker.EventBuilder()
                .page("weixinhaofuceng")
                .setType(Eventor.Type.CONTENT)
                .build()
                .send();

    }


    @Override
    protected boolean isClickableType(int viewType) {
        // Only type 111, the essence item rows, is reported to the base class as clickable.
        return 111 == viewType;
    }

}
