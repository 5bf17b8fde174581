/*
 * Turns a post's reply list into a flat list of row models for the detail adapter and binds each
 * row kind to its holder. buildReplyItems walks the replies in order and, for each one, appends a
 * head row, the content rows from buildPostContentModels and a reply-to row, so every reply yields
 * at least two rows. A banned author, a deleted or status -1 reply, or a status 0 reply collapses
 * the content to one notice text row, and bindTextView repeats those checks at bind time. The
 * image rows of one reply share one gallery list.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.emoji.YcEmojiMatchingUtil;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailContentReplyToModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyImageModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyPostItemModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyTextModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyUserHeadModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyDraroNoSharkModel;
import com.ralvadex.interaction.forum.model.ReplyImageInfo;
import com.ralvadex.interaction.forum.model.ReplyItemContentList;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.views.post_detail.ReplyItemUserHeadView;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.IPostDetailModel;
import com.ralvadex.interactionbase.model.InteractionBaseUser;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libgallery.imp.ImageInfoImp;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PostDetailReplyBinder {
    /**
     * Notice texts shown in place of content: reply deleted; author banned and reply removed;
     * reply under review; and the name label for a banned quoted author.
     */
    public static final String noticeTextOne = "该条回帖已被删除";
    public static final String noticeTextTwo = "该用户已被封禁，回帖删除";
    public static final String noticeTextThree = "该条回帖审核中";
    public static final String noticeTextFour = "被封禁用户";
    /**
     * Public and mutable, passed as the first argument of onReplyClicked by text-row clicks. It is
     * read when the click happens, not when the row is bound, so changing it affects listeners
     * already attached. The reply-to row's click passes -1 instead.
     */
    public static int callbackType = 1;

    public static void bindUserHead(CommonRecyclerViewHolder holder, PostDetailReplyUserHeadModel model, PostDetailAdapter.ActionListener listener, int position, String landloadUid) {
        ReplyItemUserHeadView userHeadView = holder.getView(R.id.forum_item_user_head);
        // The landlord flag was computed when the model was built; landloadUid is passed along as
        // well.
        userHeadView.bind(model.itemModel, listener, position, model.isLandLord, landloadUid);
    }

    /**
     * For each reply in list order, rows go head first, then content, then reply-to. A null or
     * empty list returns an empty list, never null. Example: two replies, the first with one text
     * item and the second deleted, give head, text, reply-to, head, notice text, reply-to.
     */
    public static List<IPostDetailModel> buildReplyItems(Context context, List<PostDetailReplyPostItemModel> replyPostList, String landloadUid) {
        List<IPostDetailModel> modules = new ArrayList<>();
        if (replyPostList != null && replyPostList.size() > 0) {
            for (int j = 0; j < replyPostList.size(); j++) {
                PostDetailReplyPostItemModel itemModel = replyPostList.get(j);
                addUserHeadModel(landloadUid, modules, j, itemModel);
                List<IPostDetailModel> contentModelList = buildPostContentModels(itemModel);
                modules.addAll(contentModelList);
                addReplyToModel(itemModel, modules);
            }
        }
        return modules;
    }

    public static List<IPostDetailModel> buildPostContentModels(PostDetailReplyPostItemModel itemModel) {
        List<IPostDetailModel> models = new ArrayList<>();
        ArrayList<ImageInfoImp> sourceImageList = new ArrayList<>();
        InteractionBaseUser user = itemModel.user;
        String id = itemModel.id;
        int verifyStatus = itemModel.verifyStatus;
        boolean isContentDelete = itemModel.deleted;
        boolean isDigestReply = itemModel.digestReply;
        boolean isVerifyPlayMessage = itemModel.verifyPlayReply;
        // Either ban flag counts. The ban check comes first, so a banned author's reply shows the
        // ban notice even if it is also deleted or under review.
        boolean isUserBanned = itemModel.banned || itemModel.bannedAll;
        if (isUserBanned) {
            models.add(createTextModel(verifyStatus, isContentDelete, isDigestReply,
                    noticeTextTwo, user, id, isVerifyPlayMessage, isUserBanned));
        } else if (itemModel.verifyStatus == -1 || itemModel.deleted) {
            models.add(createTextModel(verifyStatus, isContentDelete, isDigestReply,
                    noticeTextOne, user, id, isVerifyPlayMessage, isUserBanned));
        } else if (itemModel.verifyStatus == 0) {
            models.add(createTextModel(verifyStatus, isContentDelete, isDigestReply,
                    noticeTextThree, user, id, isVerifyPlayMessage, isUserBanned));
        } else {
            if (itemModel != null && itemModel.contentList != null && itemModel.contentList.size() > 0) {
                List<ReplyItemContentList> contentList = itemModel.contentList;
                for (int i = 0; i < contentList.size(); i++) {
                    ReplyItemContentList item = contentList.get(i);
                    // Type 1 is text whose trailing bracketed token is split into its own
                    // DraroNoShark row, type 2 is an image, and type 5 goes straight into a
                    // DraroNoShark row after sanitizing; any other type adds no row.
                    if (1 == item.type) {
                        String message = item.message;
                        if (!TextUtils.isEmpty(message)) {
                            // Only the last '[' counts, and only when the message also ends with
                            // ']'. Example: "hi[smile]" gives text row "hi" and DraroNoShark row
                            // "[smile]". "[smile]" alone gives only the DraroNoShark row, because
                            // the text before it is empty. "hi [x] there" stays one text row.
                            int startIndex = message.lastIndexOf("[");
                            if (!message.endsWith("]") || startIndex < 0) {
                                models.add(PostDetailReplyBinder.createTextModel(verifyStatus, isContentDelete, isDigestReply, message, user, id, isVerifyPlayMessage, isUserBanned));
                            } else {
                                String emojiText = message.substring(startIndex);
                                String textContent = message.substring(0, startIndex);
                                if (!TextUtils.isEmpty(textContent)) {
                                    models.add(PostDetailReplyBinder.createTextModel(verifyStatus, isContentDelete, isDigestReply, textContent, user, id, isVerifyPlayMessage, isUserBanned));
                                }
                                models.add(PostDetailReplyBinder.createDraroNoSharkModel(emojiText, id));
                            }
                        }
                    } else if (2 == item.type) {
                        // Each image appends its own ReplyImageInfo to sourceImageList before its
                        // model is created, so createImageModel sees this image as the last entry.
                        // The note is set later on the same object that is already in the list, so
                        // the gallery still gets it.
                        ReplyImageInfo imageInfo = new ReplyImageInfo();
                        sourceImageList.add(imageInfo);
                        imageInfo.setImages(item.sourceFullPath);
                        models.add(createImageModel(user, id, item, sourceImageList));
                        // A non-empty note becomes a text row directly after its image row.
                        if (!TextUtils.isEmpty(item.note)) {
                            models.add(PostDetailReplyBinder.createTextModel(verifyStatus, isContentDelete, isDigestReply, item.note, user, id, isVerifyPlayMessage, isUserBanned));
                            imageInfo.setDescs(item.note);
                        }
                    } else if (5 == item.type) {
                        String message = item.message;
                        // Sanitizing happens before the empty check, so a message that sanitizes
                        // to empty adds no row.
                        message = TextSanitizer.sanitize(message);
                        if (!TextUtils.isEmpty(message)) {
                            models.add(PostDetailReplyBinder.createDraroNoSharkModel(message, id));
                        }
                    }
                }
            }
        }
        return models;
    }

    private static void addUserHeadModel(String landloadUid, List<IPostDetailModel> modules, int replyIndex, PostDetailReplyPostItemModel itemModel) {
        PostDetailReplyUserHeadModel headModel = new PostDetailReplyUserHeadModel();
        // replyPosition is one-based: the first reply gets 1.
        headModel.replyPosition = replyIndex + 1;
        headModel.itemModel = itemModel;
        // The uid is turned into a string and compared ignoring case. A null item, null user or
        // null landloadUid leaves isLandLord false.
        headModel.isLandLord = itemModel != null && itemModel.user != null
                && (itemModel.user.uid + "").equalsIgnoreCase(landloadUid);
        modules.add(headModel);
    }

    @NonNull
    private static PostDetailReplyImageModel createImageModel(InteractionBaseUser user, String id, ReplyItemContentList item, ArrayList<ImageInfoImp> sourceImageList) {
        PostDetailReplyImageModel imageModel = new PostDetailReplyImageModel();
        imageModel.item = item;
        imageModel.user = user;
        imageModel.id = id;
        // All image models of one reply hold the same list object, so the gallery opened from any
        // of them sees every image of that reply, including ones appended later. imageIndex is the
        // position of the image just appended: the third image of a reply gets index 2.
        imageModel.sourceImageList = sourceImageList;
        imageModel.imageIndex = CollectionUtils.isEmpty(sourceImageList) ? 0 : sourceImageList.size() - 1;
        return imageModel;
    }

    private static PostDetailReplyDraroNoSharkModel createDraroNoSharkModel(String message, String id) {
        PostDetailReplyDraroNoSharkModel sharkModel = new PostDetailReplyDraroNoSharkModel();
        sharkModel.matchEmoji = message;
        sharkModel.id = id;
        return sharkModel;
    }

    private static void addReplyToModel(PostDetailReplyPostItemModel itemModel, List<IPostDetailModel> modules) {
        // A reply-to row is always added. When the reply quotes nothing or the quote has no
        // content items, item is not set, and bindReplyToView hides the quoted block when item is
        // null but still sets the floor and click.
        PostDetailContentReplyToModel replyToModel = new PostDetailContentReplyToModel();
        replyToModel.replyItem = itemModel;
        if (itemModel != null && itemModel.replyTo != null && itemModel.replyTo.contentList != null && itemModel.replyTo.contentList.size() > 0) {
            PostDetailReplyPostItemModel replyTo = itemModel.replyTo;
            List<ReplyItemContentList> contentList = replyTo.contentList;
            int verifyStatus = replyTo.verifyStatus;
            boolean isBannedUser = replyTo.banned || replyTo.bannedAll;
            boolean isDelete = replyTo.deleted;
            ReplyItemContentList contentModel = new ReplyItemContentList();
            // The quoted content uses the same order as buildPostContentModels: ban, then deletion
            // or status -1, then status 0. Each case builds a fresh type-1 item that carries the
            // notice.
            if (isBannedUser) {
                contentModel.type = 1;
                contentModel.message = PostDetailReplyBinder.noticeTextTwo;
            } else if (verifyStatus == -1 || isDelete) {
                contentModel.type = 1;
                contentModel.message = PostDetailReplyBinder.noticeTextOne;
            } else if (verifyStatus == 0) {
                contentModel.type = 1;
                contentModel.message = PostDetailReplyBinder.noticeTextThree;
            } else {
                // Only the first content item of the quoted reply is shown.
                contentModel = contentList.get(0);
            }
            replyToModel.item = contentModel;
            replyToModel.user = replyTo.user;
            replyToModel.floor = replyTo.floor;
            // id is the replying post's id, while floor and user come from the quoted reply.
            replyToModel.id = itemModel.id;
            replyToModel.replyToUserBanned = isBannedUser;
        }
        modules.add(replyToModel);
    }

    @NonNull
    public static PostDetailReplyTextModel createTextModel(int verifyStatus, boolean isContentDelete, boolean isDigestReply, String message,
                                                           InteractionBaseUser user, String id, boolean isVerifyPlayMessage,
                                                           boolean isUserBanned) {
        // The state flags travel with the message so bindTextView can choose between notice and
        // normal styling at bind time.
        PostDetailReplyTextModel textModel = new PostDetailReplyTextModel();
        textModel.verifyStatus = verifyStatus;
        textModel.deleted = isContentDelete;
        textModel.digestReply = isDigestReply;
        textModel.message = message;
        textModel.user = user;
        textModel.id = id;
        textModel.verifyPlayReply = isVerifyPlayMessage;
        textModel.banned = isUserBanned;
        return textModel;
    }

    public static void bindTextView(final Context context, CommonRecyclerViewHolder holder, final PostDetailReplyTextModel model, final int position, final PostDetailAdapter.ActionListener listener) {
        final TextView tvReplyText = holder.getView(R.id.forum_reply_text);
        String message = model.message;
        // Every branch sets color, click listener, padding, background and size, because holders
        // are recycled and any property left untouched would keep the previous row's look. The
        // three notice branches show the constant text rather than model.message and clear the
        // click listener.
        if (model.banned) {
            tvReplyText.setTextColor(ContextCompat.getColor(context, R.color.forum_c_a7a7a7));
            tvReplyText.setOnClickListener(null);
            tvReplyText.setPadding(0, 0, 0, 0);
            tvReplyText.setBackground(null);
            tvReplyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvReplyText.setText(noticeTextTwo);
        } else if (model.verifyStatus == -1 || model.deleted) {
            tvReplyText.setTextColor(ContextCompat.getColor(context, R.color.forum_c_a7a7a7));
            tvReplyText.setOnClickListener(null);
            tvReplyText.setPadding(0, 0, 0, 0);
            tvReplyText.setBackground(null);
            tvReplyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvReplyText.setText(noticeTextOne);
        } else if (model.verifyStatus == 0) {
            tvReplyText.setTextColor(ContextCompat.getColor(context, R.color.forum_c_a7a7a7));
            tvReplyText.setOnClickListener(null);
            tvReplyText.setPadding(0, 0, 0, 0);
            tvReplyText.setBackground(null);
            tvReplyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvReplyText.setText(noticeTextThree);
        } else {
            // verifyPlayReply is checked before digestReply, though both give the same 12dp
            // padding, 12sp gray text and rounded background.
            if (model.verifyPlayReply) {
                int paddingValue = DensityUtils2.dp2px(12);
                tvReplyText.setTextColor(ContextCompat.getColor(context, R.color.forum_c_999999));
                tvReplyText.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
                tvReplyText.setBackground(ContextCompat.getDrawable(context, R.drawable.interaction_forum_shape_c_f8f8f8_round_6));
                tvReplyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else if (model.digestReply) {
                int paddingValue = DensityUtils2.dp2px(12);
                tvReplyText.setTextColor(ContextCompat.getColor(context, R.color.forum_c_999999));
                tvReplyText.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
                tvReplyText.setBackground(ContextCompat.getDrawable(context, R.drawable.interaction_forum_shape_c_f8f8f8_round_6));
                tvReplyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                tvReplyText.setTextColor(ContextCompat.getColor(context, R.color.forum_c_222222));
                tvReplyText.setPadding(0, 0, 0, 0);
                tvReplyText.setBackground(null);
                tvReplyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            // A click listener is attached only for normal content. It reports callbackType, the
            // row id, the author's showname and position, and does nothing when the listener or
            // user is null.
            tvReplyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null && model.user != null)
                        listener.onReplyClicked(callbackType, model.id, model.user.showname, position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            tvReplyText.setText(TextSanitizer.sanitize(message));
        }
    }

    public static void bindImageView(Context context, CommonRecyclerViewHolder holder, final PostDetailReplyImageModel model, final int position, final PostDetailAdapter.ActionListener listener, int maxWidth) {
        ImageView imageView = holder.getView(R.id.forum_reply_image);
        ReplyItemContentList item = model.item;
        // Rows whose item is null or not type 2 are hidden and return before any layout or
        // loading.
        if (item == null || item.type != 2) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        int picWidth = item.width;
        int picHeight = item.height;
        int imageViewHeight = 0;
        // The height keeps the picture's aspect ratio at maxWidth, using integer arithmetic.
        // Example: maxWidth 1000 with an 800x600 picture gives 1000*600/800 = 750. A missing or
        // non-positive width or height, or a result that rounds down to 0, falls back to 200dp.
        if (picWidth > 0 && picHeight > 0) imageViewHeight = maxWidth * picHeight / picWidth;
        int defaultHeight = DensityUtils2.dp2px(200);
        if (imageViewHeight <= 0) imageViewHeight = defaultHeight;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = imageViewHeight;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.load(item.fullPath)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .setCornerRadius(DensityUtils2.dp2px(6))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires context to be an Activity. The gallery opens on the reply's
                // shared image list at this image's index.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //预览图片
                ForumHelper.openGalleryWithInfo((Activity) context, model.sourceImageList, model.imageIndex, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public static void bindDraroNoSharkView(Context context, CommonRecyclerViewHolder holder, final PostDetailReplyDraroNoSharkModel model, final int position, final PostDetailAdapter.ActionListener listener) {
        ImageView imageVec = holder.getView(R.id.forum_reply_drarono_shark_image);
        TextView tvText = holder.getView(R.id.forum_reply_drarono_shark_text);
        String message = model.matchEmoji;
        // An empty matchEmoji hides the whole item view. Otherwise a matched path is loaded as an
        // image, and with no match the raw token is shown as text; each branch hides the other
        // view.
        if (!TextUtils.isEmpty(message)) {
            holder.itemView.setVisibility(View.VISIBLE);
            String matchPath = YcEmojiMatchingUtil.getMatchPath(context, message);
            if (TextUtils.isEmpty(matchPath)) {
                imageVec.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
                tvText.setText(message);
            } else {
                imageVec.setVisibility(View.VISIBLE);
                tvText.setVisibility(View.GONE);
                ImageLoader.load(matchPath).into(imageVec);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    public static void bindReplyToView(final Context context, CommonRecyclerViewHolder holder, final PostDetailContentReplyToModel model, final int position, final PostDetailAdapter.ActionListener listener, final int floor, final String postId) {
        ReplyItemContentList item = model.item;
        RelativeLayout replyToRoot = holder.getView(R.id.forum_comment_inner_content);
        if (item != null) {
            replyToRoot.setVisibility(View.VISIBLE);
            TextView replyName = holder.getView(R.id.forum_tv_reply_name);
            TextView replyFloor = holder.getView(R.id.forum_tv_reply_floor);
            TextView replyContext = holder.getView(R.id.forum_tv_reply_content);
            ImageView replyPic = holder.getView(R.id.forum_tv_reply_image_content);
            String cont = "";
            // A banned quoted author shows the banned-user label instead of a name. With no user
            // and no ban, the name stays empty.
            if (model.replyToUserBanned) {
                cont = noticeTextFour;
            } else if (model.user != null) cont = model.user.showname;
            replyName.setText(cont);
            cont = PostFloorUtil.floorName(model.floor);
            replyFloor.setText("发表在" + cont);
            if (item.type == 1 || item.type == 5) {
                replyContext.setVisibility(View.VISIBLE);
                replyPic.setVisibility(View.GONE);
                // very long quoted text is cut to its first 100 characters
                if (TextSanitizer.sanitize(item.message).length() >= 500) {
                    replyContext.setText(TextSanitizer.sanitize(item.message).substring(0, 100));
                } else {
                    replyContext.setText(TextSanitizer.sanitize(item.message));
                }

            } else if (item.type == 2) {
                replyContext.setVisibility(View.GONE);
                replyPic.setVisibility(View.VISIBLE);
                ImageLoader.load(item.fullPath)
                        .setCornerRadius(DensityUtils2.dp2px(6))
                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(replyPic);
            }
        } else {
            replyToRoot.setVisibility(View.GONE);
        }
        // This part works on the replying post itself and runs whether or not a quote exists.
        PostDetailReplyPostItemModel replyItem = model.replyItem;
        if (replyItem != null) {
            TextView tvReplyFloor = holder.getView(R.id.forum_reply_floor);
            // The floor label uses the reply's own floor, while the quoted block above uses the
            // quoted reply's floor.
            String floorStr = PostFloorUtil.floorName(replyItem.floor);
            tvReplyFloor.setText(floorStr);


            TextView tvReplyText = holder.getView(R.id.forum_reply_text);

            boolean isUserBanned = replyItem.banned || replyItem.bannedAll;

            // The reply text is clickable only when verifyStatus is 1 and the author is not
            // banned. Otherwise the listener is cleared so a recycled view drops an old one. The
            // click logs a tracking event with postId, then reports -1 rather than callbackType.
            if (1 == replyItem.verifyStatus) {
                if (isUserBanned) {
                    tvReplyText.setOnClickListener(null);
                } else {
                    tvReplyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            EventTracker.trackEvent("huifu", "huitieliebiao", postId, "post");
                            if (listener != null && replyItem.user != null)
                                listener.onReplyClicked(-1, replyItem.id, replyItem.user.showname, position);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            } else {
                tvReplyText.setOnClickListener(null);
            }
        }
    }


}
