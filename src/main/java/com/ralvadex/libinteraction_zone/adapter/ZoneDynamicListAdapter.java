/*
 * Feeds a list of ZoneContentModel entries into three layouts: a large top video used only when
 * position 0 is a video, regular video items, and an image/text item that is also used for entries
 * without trendVo. bindItem wires the header, content text, image grid or video size, series tag,
 * praise/comment/share bar and follow button. The follow button's visibility decides the bottom
 * padding passed to the header. Two string payload keys let a partial bind rerun only the praise
 * bar or only the follow button. Clicks go to the ZoneItemListener set through setItemListener,
 * and a praise click also updates the local model at once.
 */
package com.ralvadex.libinteraction_zone.adapter;

import presenter.QaNavigator;
import presenter.IndexCallback;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.interactionbase.model.ZoneTrendModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.interactionbase.widgt.GridImageContainerView;
import com.ralvadex.interactionbase.widgt.ZoneUserHeaderWithoutAttentionView;
import com.ralvadex.libcommon.commentsystem.util.AnimationControllerUtil;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libgallery.activity.BpGalleryActivity;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.fragment.ZoneDynamicListFragment;
import com.ralvadex.interactionbase.utils.TopicUtils;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import java.util.ArrayList;
import java.util.List;

public class ZoneDynamicListAdapter extends RecyclerView.Adapter {

    /**
     * Payload key that makes bindItemPayloads rebind only the follow button.
     */
    public static final String ATTENTION_CHANGE = "attentionChange";

    private final int mTopVideoType = 101;
    private final int mVideoType = 102;
    private final int mImageType = 103;

    private Activity mActivity;
    /**
     * Holds the same list object the caller passed in; replaceData and appendData change it in
     * place, so the caller sees those changes too.
     */
    private List<ZoneContentModel> mContentList;
    private ZoneItemListener mItemListener;
    /**
     * Sizes are converted to pixels once in the constructor and reused for every bind.
     */
    private int mLandscapeVideoWidth;
    private int mPortraitVideoWidth;
    private int mLandscapeVideoHeight;
    private int mPortraitVideoHeight;
    private int mAttentionBarHeight;
    private int mBottomPadding;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommonRecyclerViewHolder) holder, position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A bind with empty payloads goes through bindItemPayloads to RecyclerView.Adapter's
        // default three-argument method, which calls the two-argument overload and so reaches
        // bindItem.
        bindItemPayloads((CommonRecyclerViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public ZoneDynamicListAdapter(Activity activity, List<ZoneContentModel> list) {
        mActivity = activity;
        mContentList = list;

        // Landscape width spans the screen minus 40dp. For example, a 1080px screen at density 3
        // gives 1080 - 120 = 960px.
        mLandscapeVideoWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40);
        mPortraitVideoWidth = DensityUtils2.dp2px(200f);
        mLandscapeVideoHeight = DensityUtils2.dp2px(188f);
        mPortraitVideoHeight = DensityUtils2.dp2px(300f);

        mAttentionBarHeight = DensityUtils2.dp2px(70f);
        mBottomPadding = DensityUtils2.dp2px(40f);
    }

    public void replaceData(List<ZoneContentModel> contentList) {
        // A null or empty list is ignored, so old items stay on screen rather than being cleared.
        if (!CollectionUtils.isEmpty(contentList)) {
            mContentList.clear();
            mContentList.addAll(contentList);
            // The whole list is invalidated, so every visible row is rebound.
            notifyDataSetChanged();
        }
    }

    public void appendData(List<ZoneContentModel> contentList) {
        if (!CollectionUtils.isEmpty(contentList)) {
            // Appending also uses notifyDataSetChanged, so existing rows are rebound along with
            // the new ones.
            mContentList.addAll(contentList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries without trendVo use the image layout. A trendVo type of 1 means video: at
        // position 0 it uses the top-video layout and elsewhere the regular video layout. Every
        // other type uses the image layout.
        ZoneTrendModel trendModel = mContentList.get(position).trendVo;
        if (trendModel == null) {
            return mImageType;
        }
        if (position == 0) {
            if (trendModel.type == 1) {
                return mTopVideoType;
            } else {
                return mImageType;
            }
        }
        if (trendModel.type == 1) {
            return mVideoType;
        } else {
            return mImageType;
        }
    }

    public List<ZoneContentModel> getData() {
        return mContentList;
    }

    public void bindSerialName(TextView mSerialNameTv, ZoneContentModel model) {
        // Also hidden when trendVo is missing; otherwise the name is shown with a leading '#'.
        if (model.trendVo == null || StringUtils.isEmpty(model.trendVo.serialName)) {
            mSerialNameTv.setVisibility(View.GONE);
        } else {
            mSerialNameTv.setVisibility(View.VISIBLE);
            mSerialNameTv.setText("#" + model.trendVo.serialName);
        }
    }

    private void bindImages(GridImageContainerView imageContainerView, int position, ZoneContentModel model) {
        if (model.trendVo == null) {
            return;
        }
        // An empty or null URL list hides the grid.
        if (CollectionUtils.isEmpty(model.trendVo.imgUrls)) {
            if (imageContainerView != null) {
                imageContainerView.setVisibility(View.GONE);
            }
        } else {
            List<AttachmentPhoto> attachmentPhotos = new ArrayList<>();
            for (int i = 0; i < model.trendVo.imgUrls.size(); i++) {
                AttachmentPhoto photo = new AttachmentPhoto();
                // The photo's fullPath is taken from the source's listPath and its gifPath from
                // the source's fullPath. The click handler below picks between them by type.
                photo.fullPath = model.trendVo.imgUrls.get(i).listPath;
                photo.gifPath = model.trendVo.imgUrls.get(i).fullPath;
                photo.type = model.trendVo.imgUrls.get(i).type;
                photo.from = 1;
                attachmentPhotos.add(photo);
            }
            if (imageContainerView != null) {
                imageContainerView.setVisibility(View.VISIBLE);
                imageContainerView.setImageList(attachmentPhotos, false, attachmentPhotos.size(), new GridImageContainerView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, List<AttachmentPhoto> photos) {
                        ArrayList<String> images = new ArrayList<String>();
                        for (AttachmentPhoto photo : photos) {
                            // Type 1 photos open the gallery with the source's fullPath; all
                            // others open with its listPath.
                            if (photo.type == 1) {
                                images.add(photo.gifPath);
                            } else {
                                images.add(photo.fullPath);
                            }
                        }
                        BpGalleryActivity.startWithUrls(mActivity, images, position, true);
                    }
                });
            }
        }
    }

    private void bindPraise(final int position, CommonRecyclerViewHolder commonRecyclerViewHolder, ZoneContentModel model) {
        if (model == null || model.trendVo == null) {
            return;
        }

        final TextView praiseText = (TextView) commonRecyclerViewHolder.getView(R.id.interaction_praise_text);
        // A zero count shows the text label instead of a number; see setCountText.
        setCountText(praiseText, model.trendVo.likeCount, "点赞");
        final ImageView praiseIcon = (ImageView) commonRecyclerViewHolder.getView(R.id.interaction_praise_icon);
        final View praiseContent = commonRecyclerViewHolder.getView(R.id.interaction_praise_content);
        praiseIcon.setImageResource(model.trendVo.isLike ? R.drawable.interaction_base_common_praise_pressed_new : R.drawable.interaction_base_common_praise_unpress_new);
        praiseContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener gets the state the user is asking for: currently liked gives
                // likeState 0 and not liked gives 1. If model.user is null the listener is
                // skipped, but the local toggle below still runs.
                if (mItemListener != null && model.user != null) {
                    mItemListener.onPraiseClick(position, model.trendVo.id, model.trendVo.isLike ? 0 : 1, model.user.uid + "");
                }

                // The float-up animation plays only when going from not liked to liked.
                if (!model.trendVo.isLike) {
                    AnimationControllerUtil.showPraiseUpAnimation(mActivity, praiseContent);
                }
                // The count is changed before the flag flips, since the sign depends on the old
                // flag. For example, likeCount 4 with isLike false becomes 5 with isLike true.
                model.trendVo.likeCount = model.trendVo.likeCount + (model.trendVo.isLike ? -1 : 1);
                model.trendVo.isLike = !model.trendVo.isLike;
                praiseIcon.setImageResource(model.trendVo.isLike ? R.drawable.interaction_base_common_praise_pressed_new : R.drawable.interaction_base_common_praise_unpress_new);
                setCountText(praiseText, model.trendVo.likeCount, "点赞");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView commentCountText = (TextView) commonRecyclerViewHolder.getView(R.id.interaction_comment_text);
        setCountText(commentCountText, model.trendVo.commentCount, "评论");
        commonRecyclerViewHolder.getView(R.id.interaction_comment_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mItemListener != null) {
                    mItemListener.onCommentClick(position, model);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        commonRecyclerViewHolder.getView(R.id.interaction_share_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without shareData the share tap does nothing beyond the instrumentation calls.
                if (model.shareData != null) {
                    ShareRequest shareRequest = QaNavigator.dialogShare();
                    // Each dialog index 0 to 4 sends its own channel event; any other index sends
                    // nothing.
                    shareRequest.shareDialogClick(new IndexCallback() {
                        @Override
                        public void onIndexChanged(int index) {
                            switch (index) {
                                case 1:
                                    EventTracker.track("fenxiang_weixin", "", "", model.trendVo.id, "", "active");
                                    break;
                                case 0:
                                    EventTracker.track("fenxiang_pengyouquan", "", "", model.trendVo.id, "", "active");
                                    break;
                                case 2:
                                    EventTracker.track("fenxiang_weibo", "", "", model.trendVo.id, "", "active");
                                    break;
                                case 3:
                                    EventTracker.track("fenxiang_qq", "", "", model.trendVo.id, "", "active");
                                    break;
                                case 4:
                                    EventTracker.track("fenxiang_qzone", "", "", model.trendVo.id, "", "active");
                                    break;
                            }
                        }
                    });
                    // Every share field passes through TextSanitizer before it reaches the
                    // request.
                    String link = TextSanitizer.sanitize(model.shareData.link);
                    String imgPath = TextSanitizer.sanitize(model.shareData.img);
                    String shareTitle = TextSanitizer.sanitize(model.shareData.title);
                    String desc = TextSanitizer.sanitize(model.shareData.content);
                    // The general share event is sent right away on tap, before any channel is
                    // picked in the dialog.
                    new EventTracker.EventBuilder().eventName("fenxiang").contentId(model.trendVo.id).contentType("active")
                            .build().send();
                    StaticsInfo staticsInfo = new StaticsInfo(model.trendVo.id, "active");
                    shareRequest.title(shareTitle).content(desc).link(link).imgUrl(imgPath).
                            staticsInfo(staticsInfo).excute(mActivity);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setCountText(TextView textView, int count, String initText) {
        // Counts of zero or below show initText instead of a number.
        if (count > 0) {
            textView.setText("" + count);
        } else {
            textView.setText(initText);
        }
    }

    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still supplies the layout params.
        if (viewType == mVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_zone_dynamic_list_video_item
                    , parent, false);
        } else if (viewType == mTopVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_zone_dynamic_list_top_vieo_item
                    , parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_zone_dynamic_list_item, parent, false);
        }
        return new CommonRecyclerViewHolder(view);
    }

    public void bindItem(final CommonRecyclerViewHolder commonRecyclerViewHolder, final int position) {
        // Entries without trendVo return here without any of their views being set.
        if (CollectionUtils.isEmpty(mContentList) || mContentList.get(position).trendVo == null) {
            return;
        }
        final ZoneContentModel model = mContentList.get(position);
        final ZoneUserHeaderWithoutAttentionView zoneUserHeaderView = (ZoneUserHeaderWithoutAttentionView) commonRecyclerViewHolder.getView(R.id.header);
        // The avatar opens the author's personal homepage only when the entry has a user.
        zoneUserHeaderView.findViewById(R.id.interaction_base_header_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (model != null && model.user != null) {
                    ModuleRouter.openPersonalHomepage(mActivity, 1, model.user.uid);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        zoneUserHeaderView.setListenInterface(new ZoneUserHeaderWithoutAttentionView.UserClickListener() {
            @Override
            public void onUserClick(User userData) {
                if (mItemListener != null) {
                }
            }
        });
        // A tap anywhere else on the row reports the whole item to the listener.
        commonRecyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mItemListener != null) {
                    mItemListener.onItemClick(position, model);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bindContentText((TextView) commonRecyclerViewHolder.getView(R.id.tv_content), model.trendVo.content);

        // Layout-specific parts are chosen from the holder's view type: the image grid only for
        // the image layout, and video sizing for both video layouts.
        if (commonRecyclerViewHolder.getItemViewType() == mImageType) {
            bindImages((GridImageContainerView) commonRecyclerViewHolder.getView(R.id.imagelist), position, model);
        }

        if (commonRecyclerViewHolder.getItemViewType() == mVideoType || commonRecyclerViewHolder.getItemViewType() == mTopVideoType) {
            bindVideoSize(commonRecyclerViewHolder.getItemViewType(), (ImageView) commonRecyclerViewHolder.getView(R.id.zone_iv_img), model.trendVo);
        }
        TextView mSerialNameTv = (TextView) commonRecyclerViewHolder.getView(R.id.tv_car_name);
        bindSerialName(mSerialNameTv, model);
        bindPraise(position, commonRecyclerViewHolder, model);
        // The return value tells whether the follow button is visible; it is used for the header
        // padding at the end.
        boolean needBarPadding = bindAttention(position, commonRecyclerViewHolder, model);

        commonRecyclerViewHolder.getView(R.id.zone_attention_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mItemListener != null) {
                    // model.user may be null here, since the click listener is set even when
                    // bindAttention hid the button.
                    mItemListener.onAttentionClick(position, model.user, model.trendVo.id);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // With the follow button visible the padding is 70 + 40 = 110dp; without it, 40dp.
        zoneUserHeaderView.bind(model, needBarPadding ? (mAttentionBarHeight + mBottomPadding) : mBottomPadding);
    }

    private boolean bindAttention(int position, CommonRecyclerViewHolder commonRecyclerViewHolder, ZoneContentModel model) {
        boolean needBarPadding = false;
        BaseAttentionView attentionView = (BaseAttentionView) commonRecyclerViewHolder.getView(R.id.zone_attention_view);

        // The button is hidden both for the signed-in user's own entries and for entries with no
        // user. Only the visible case sets needBarPadding.
        if (model.user != null) {
            int attType = model.user.followType;
            if (ModuleRouter.isCurrentUser(model.user.uid)) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
                attentionView.setConcernState(attType);
                needBarPadding = true;
            }
        } else {
            attentionView.setVisibility(View.GONE);
        }
        return needBarPadding;
    }

    /**
     * Portrait sizing applies only when both dimensions are non-zero and width < height. Missing
     * or zero sizes fall back to landscape.
     */
    private void bindVideoSize(int viewType, ImageView imageView, ZoneTrendModel model) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int imageH = model.videoHeight;
        int imageW = model.videoWidth;

        if (viewType == mVideoType) {
            // For example, a 720x1280 video is portrait and gets 200x300dp, while 1920x1080 or 0x0
            // uses the landscape size.
            if (imageW < imageH && imageH != 0 && imageW != 0) {
                layoutParams.width = mPortraitVideoWidth;
                layoutParams.height = mPortraitVideoHeight;
            } else {
                layoutParams.width = mLandscapeVideoWidth;
                layoutParams.height = mLandscapeVideoHeight;
            }
            // Only regular video covers get 12dp rounded corners; the top video cover is loaded
            // without them.
            ImageLoader.load(model.videoImage).setCornerRadius(DensityUtils2.dp2px(12f)).into(imageView);

        } else if (viewType == mTopVideoType) {
            if (imageW < imageH && imageH != 0 && imageW != 0) {
                layoutParams.width = DensityUtils2.getScreenWidth();
                // Multiplication is done before the integer division. For example, a 2340px screen
                // height at density 3 gives (2340 - 288) * 3 / 4 = 1539px.
                layoutParams.height = (DensityUtils2.getScreenHeight() - DensityUtils2.dp2px(96f)) * 3 / 4;
            } else {
                layoutParams.width = DensityUtils2.getScreenWidth();
                layoutParams.height = DensityUtils2.dp2px(210f);
            }
            ImageLoader.load(model.videoImage).into(imageView);
        }

    }

    private void bindContentText(TextView mContentText, String content) {
        if (StringUtils.isEmpty(content)) {
            mContentText.setVisibility(View.GONE);
        } else {
            mContentText.setVisibility(View.VISIBLE);
            // Long content is cut before topic rendering
            String maxContent = content.length() > 2000 ? content.substring(0,1999):content;
            TopicUtils.parseTopicText(mContentText, maxContent, 3, "", "", "");
        }
    }


    public void bindItemPayloads(CommonRecyclerViewHolder commonRecyclerViewHolder, int position, List<Object> payloads) {
        if (!CollectionUtils.isEmpty(payloads)) {
            // Only a String in the first payload slot is acted on; any other payload leaves the
            // row unchanged.
            if (payloads.get(0) instanceof String) {
                String payload = (String) payloads.get(0);
                if (ZoneDynamicListFragment.ATTENTION_PAYLOAD.equals(payload)) {
                    // The fragment's ATTENTION_PAYLOAD key rebinds the praise, comment and share
                    // bar, not the follow button.
                    bindPraise(position, commonRecyclerViewHolder, mContentList.get(position));
                } else if (ATTENTION_CHANGE.equals(payload)) {
                    // The padding flag returned here is ignored, so the header's bottom padding is
                    // not recomputed on this path.
                    bindAttention(position, commonRecyclerViewHolder, mContentList.get(position));
                }
            }
        } else {
            // Empty payloads end up in a full bindItem through the base adapter's default
            // overload.
            super.onBindViewHolder(commonRecyclerViewHolder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mContentList == null ? 0 : mContentList.size();
    }


    public void setItemListener(ZoneItemListener listener) {
        mItemListener = listener;
    }

    /**
     * Callbacks for user actions on a row; position is the adapter position captured when the row
     * was bound.
     */
    public interface ZoneItemListener {
        void onCommentClick(int position, ZoneContentModel model);

        void onAttentionClick(int position, User data, String eventId);
        /**
         * likeState is 1 for a like and 0 for an unlike; toUid is the author's uid as a string.
         */
        void onPraiseClick(int position, String trendID, int likeState, String toUid);
        void onItemClick(int position, ZoneContentModel model);
    }
}
