/*
 * Binds one row of a user's own posts: header, topic-parsed text, either an image strip or a sized
 * video cover, a review-status row and an interaction footer with like, comment and share. A full
 * bind runs bindViewHolder, which fills the body and ends by calling bindFooter. A refresh with
 * the NOTIFY_LIKE_COMMENT payload runs only bindFooter. Perfect, delete and whole-row clicks go to
 * the ItemEventListener with the CLICK_* codes, while like and comment clicks go to the
 * ZoneActionListener. Liking changes the bound model's count and flag in place, so later binds of
 * the same item show the new state.
 */
package com.ralvadex.libinteraction_zone.adapter;

import presenter.QaNavigator;
import presenter.IndexCallback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.interactionbase.model.ZoneTrendModel;
import com.ralvadex.interactionbase.model.ZoneUserModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.ZoneUserHeaderWithoutAttentionView;
import com.ralvadex.libcommon.commentsystem.util.AnimationControllerUtil;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.PersonalZoneItemBean;
import com.ralvadex.interactionbase.utils.TopicUtils;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * Item binder for PersonalZoneItemBean rows; the holder's views come from the layout that
 * getLayoutId returns.
 */
public class PersonalZoneAdapter extends ContextItemViewBinder<PersonalZoneItemBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Event codes handed to ItemEventListener.onItemEvent so the listener can tell which control
     * of the row was clicked.
     */
    public static final int CLICK_DELETE = 101;
    public static final int CLICK_PERFECT = 102;
    public static final int CLICK_ITEM = 103;

    private ItemEventListener listener;
    /**
     * Fixed height of every thumbnail cell in the image strip, converted from 74dp once per
     * adapter instance.
     */
    private int itemImageHeight = DensityUtils2.dp2px(74f);
    private final Context context;
    private ZoneActionListener actionListener;
    /**
     * Video cover sizes in pixels, set once in the constructor: horizontal covers span the screen
     * width less 40dp by 188dp, and vertical ones use a fixed 200x300dp box.
     */
    private int maxVideoWidth;
    private int verticalVideoWidth;
    private int horizontalVideoHeight;
    private int verticalVideoHeight;
    /**
     * Payload string that bindPayload recognizes to refresh only the like/comment footer without
     * re-rendering the rest of the row.
     */
    public static final String NOTIFY_LIKE_COMMENT = "notify_like_comment";

    public PersonalZoneAdapter(Context context, ItemEventListener listener, ZoneActionListener actionListener){
        super(context);
        this.context = context;
        this.listener = listener;
        this.actionListener = actionListener;
        // For example, on a 1080px-wide screen at density 3 this gives 1080 - 120 = 960px.
        maxVideoWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40f);
        verticalVideoWidth = DensityUtils2.dp2px(200f);
        horizontalVideoHeight = DensityUtils2.dp2px(188f);
        verticalVideoHeight = DensityUtils2.dp2px(300f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_zone_view_personal_zone_item;
    }

    @Override
    protected void bindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull PersonalZoneItemBean item) {
        // Returns before touching any view, so a null item leaves a recycled holder showing its
        // previous content.
        if(item == null){
            return;
        }
        ZoneTrendModel content = item.trendVo;
        ZoneUserModel user = item.user;

        ZoneUserHeaderWithoutAttentionView userView = holder.getView(R.id.interaction_zone_headview);
        userView.bind(item, DensityUtils2.dp2px(40f));
        TextView zoneContentView = holder.getView(R.id.interaction_zone_text);
        LinearLayout imageContainer = holder.getView(R.id.zone_image_content);
        RelativeLayout imageContentView = holder.getView(R.id.zone_image_container);
        TextView statusView = holder.getView(R.id.zone_check_status);
        TextView carSeriesView = holder.getView(R.id.zone_serial_name);
        TextView perfectView = holder.getView(R.id.zone_perfect);
        TextView deleteView = holder.getView(R.id.zone_delete);
        TextView tvImageTip = holder.getView(R.id.zone_image_tip);
        FrameLayout videoContainer = holder.getView(R.id.zone_fl_video);
        ImageView videoImage = holder.getView(R.id.zone_iv_img);

        RelativeLayout rl_footer = holder.getView(R.id.rl_footer);
        RelativeLayout fl_footer_opt = holder.getView(R.id.fl_footer_opt);


        // Listeners are set again on every bind, replacing those left from the item a recycled
        // holder showed before. The position is read through getPosition(holder) at click time, so
        // it reflects moves made after binding.
        perfectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(listener != null){
                    listener.onItemEvent(CLICK_PERFECT, item, view, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(listener != null){
                    listener.onItemEvent(CLICK_DELETE, item, view, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(listener != null){
                    listener.onItemEvent(CLICK_ITEM, item, view, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // With no trendVo the text, media, status row and footer are left untouched, so a recycled
        // holder keeps what it last showed.
        if(content != null){
            String contentText = content.content;
            // Text is passed through truncateContent before TopicUtils.parseTopicText writes it
            // into zoneContentView.
            TopicUtils.parseTopicText(zoneContentView, truncateContent(contentText), 3, "", "", "");
            // Type 0 renders the image strip; any other type is treated as a video and shows the
            // cover instead.
            if(content.type == 0){
                videoContainer.setVisibility(View.GONE);
                List<InteractionBaseImageModel> images = content.imgUrls;
                if(images != null && images.size() > 0){
                    imageContentView.setVisibility(View.VISIBLE);
                    // Only the first three images are drawn and the tip shows how many are left;
                    // for example, 5 images give "2+".
                    if(images.size() > 3){
                        tvImageTip.setVisibility(View.VISIBLE);
                        tvImageTip.setText(images.size() - 3 + "+");
                        renderImages(imageContainer, 3, images);
                    }else{
                        int imageCount = images.size();
                        renderImages(imageContainer, imageCount, images);
                        tvImageTip.setVisibility(View.GONE);
                    }
                }else{
                    imageContentView.setVisibility(View.GONE);
                }

            }else{
                imageContentView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = videoImage.getLayoutParams();
                //长宽比大于1的为竖向视频，否则为横向视频，没有长宽的也按照横向视频显示
                int w, h;
                w = content.videoWidth;
                h = content.videoHeight;
                // A zero dimension or w >= h, squares included, selects the horizontal box. For
                // example, 1920x1080 gives full width by 188dp, and 720x1280 gives 200x300dp.
                if (w >= h || h == 0 || w == 0) {
                    layoutParams.width = maxVideoWidth;
                    layoutParams.height = horizontalVideoHeight;
                } else {
                    layoutParams.width = verticalVideoWidth;
                    layoutParams.height = verticalVideoHeight;
                }
                // The cover's corners are rounded by 12dp.
                ImageLoader.load(content.videoImage)
                        .setCornerRadius(DensityUtils2.dp2px(12f))
                        .into(videoImage);

            }


            //审核状态
            int checkStatus = content.checkStatus;
            String serialName = TextSanitizer.sanitize(content.serialName);
            int commentCount = content.commentCount;
            // Review status -1 shows the red label with both the perfect and delete buttons; 0
            // shows the blue label with delete only; 1 hides the status row and shows the
            // interaction footer. Any other value leaves both footers' visibility as the recycled
            // view last had it.
            if(-1 == checkStatus){//审核不通过
                fl_footer_opt.setVisibility(View.GONE);
                rl_footer.setVisibility(View.VISIBLE);

                statusView.setVisibility(View.VISIBLE);
                statusView.setText("审核未通过");
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.zone_c_fe4b3b));
                statusView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.interaction_zone_c_19fe4b3b_round_4));
                perfectView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
            }else if(0 ==checkStatus){//审核中
                fl_footer_opt.setVisibility(View.GONE);
                rl_footer.setVisibility(View.VISIBLE);

                statusView.setVisibility(View.VISIBLE);
                statusView.setText("审核中");
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.zone_c_3377ff));
                statusView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.interaction_zone_c_eff5ff_round_4));
                perfectView.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
            }else if(1 == checkStatus){//审核通过
                rl_footer.setVisibility(View.GONE);
                fl_footer_opt.setVisibility(View.VISIBLE);
            }


            //车系名称
            if(TextUtils.isEmpty(serialName)){
                // An empty or missing series name clears the label so a recycled row does not keep
                // the previous item's name; otherwise the name is shown with a leading #.
                carSeriesView.setText("");
            }else{
                carSeriesView.setText("#" + serialName);
            }




            // Footer binding is shared with bindPayload so a like/comment refresh can redo just
            // this part.
            bindFooter(holder, item);


        }

    }

    /**
     * Partial refresh: only a String payload equal to NOTIFY_LIKE_COMMENT, with a non-null
     * trendVo, re-binds the footer. Any other payload does nothing here.
     */
    @Override
    public void bindPayload(Object payload, @NonNull PersonalZoneItemBean zoneItemBean, @NonNull BaseWrapperMultiTypeViewHolder holder) {
        if (payload instanceof String&& holder != null && (((String)payload).equals(NOTIFY_LIKE_COMMENT)) && zoneItemBean != null && zoneItemBean.trendVo != null) {
            bindFooter(holder,zoneItemBean);
        }
    }

    /**
     * Returns "" for null or empty text, and text longer than 2000 characters is cut to its first
     * 1999. For example, a 2500-character post becomes 1999 characters, while exactly 2000
     * characters are kept whole.
     */
    private String truncateContent(String contentText) {
        if(!TextUtils.isEmpty(contentText)){
            if(contentText.length() > 2000){
                return contentText.substring(0, 1999);
            }else{
                return contentText;
            }
        }else{
            return "";
        }
    }

    /**
     * Rebuilds the strip from scratch on every call: it clears the container, then adds one
     * weighted FrameLayout per image holding a center-cropped ImageView and a GIF badge. Nothing
     * is drawn if size exceeds images.size(); the callers pass at most 3 and never more than the
     * list holds.
     */
    private void renderImages(LinearLayout imageContainer, int size, List<InteractionBaseImageModel> images) {
        imageContainer.removeAllViews();
        if(images.size() >= size){
            for(int i = 0; i < size; i++){
                final InteractionBaseImageModel data = images.get(i);
                // New views are created on every bind; none of the previous cells are reused.
                FrameLayout frameLayout = new FrameLayout(getContext());
                ImageView imageChildView = new ImageView(getContext());
                imageChildView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                TextView markView = new TextView(getContext());
                // The GIF badge is shown only for entries whose type is 1. A null entry hides the
                // badge and leaves its cell empty below.
                if (images.get(i) != null && images.get(i).type == 1) {
                    markView.setVisibility(View.VISIBLE);
                }else {
                    markView.setVisibility(View.GONE);
                }

                // The badge is styled the same way whether it is visible or not; only its
                // background changes below for the last cell.
                markView.setText(DensityUtils2.getString(R.string.interaction_base_gif));
                markView.setTextSize(10.0F);
                markView.setTextColor(DensityUtils2.getColor(R.color.interaction_base_c_ffffff));
                markView.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_gif_bg));
                markView.setGravity(Gravity.CENTER);

                // Children are added before their layout params are read, because addView gives
                // each child default params of the parent's type. The casts to
                // FrameLayout.LayoutParams and LinearLayout.LayoutParams below depend on that,
                // since params read before adding would be null.
                frameLayout.addView(imageChildView);
                frameLayout.addView(markView);
                imageContainer.addView(frameLayout);

                FrameLayout.LayoutParams markLParams = (FrameLayout.LayoutParams) markView.getLayoutParams();
                markLParams.width =  DensityUtils2.dp2px(20f);
                markLParams.height = DensityUtils2.dp2px(18f);
                markLParams.gravity = Gravity.TOP | Gravity.END;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageChildView.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;

                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                // Width 0 with weight 1 splits the row evenly, so 1, 2 or 3 cells take the whole
                // width, half of it or a third of it each.
                ll.width = 0;
                ll.weight = 1;
                ll.height = itemImageHeight;
                // A null entry still takes its share of the row and, past the first cell, its 1dp
                // gap, but loads no image.
                if (data == null) {
                    if (i > 0) {
                        ll.leftMargin = DensityUtils2.dp2px(1f);
                    }
                    continue;
                }
                // Corners follow each cell's place so the strip reads as one rounded block: a
                // single image is rounded all round, two get left and right corners, and three get
                // left, none and right. The last cell's badge uses the right-rounded background to
                // match its corner.
                if(size == 1){
                    ImageLoader.load(data.listPath).setCornerRadius(DensityUtils2.dp2px(6f)).into(imageChildView);
                    markView.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_gif_bg_right_round_6));
                }else if(size == 2){
                    if(i == 0){
                        ImageLoader.load(data.listPath).setCorners(DensityUtils2.dp2px(6f), CornerType.LEFT)
                                .into(imageChildView);
                    }else{
                        ImageLoader.load(data.listPath).setCorners(DensityUtils2.dp2px(6f), CornerType.RIGHT)
                                .into(imageChildView);
                        markView.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_gif_bg_right_round_6));
                        ll.leftMargin = DensityUtils2.dp2px(1f);
                    }
                }else if(size == 3) {
                    if(i == 0) {
                        ImageLoader.load(data.listPath).setCorners(DensityUtils2.dp2px(6f), CornerType.LEFT)
                                .into(imageChildView);
                    } else if (i == 1) {
                        ImageLoader.load(data.listPath)
                                .into(imageChildView);
                        // Every cell after the first gets a 1dp left margin as a divider.
                        ll.leftMargin = DensityUtils2.dp2px(1f);
                    } else {
                        ImageLoader.load(data.listPath).setCorners(DensityUtils2.dp2px(6f), CornerType.RIGHT)
                                .into(imageChildView);
                        markView.setBackground(DensityUtils2.getDrawable(R.drawable.interaction_base_gif_bg_right_round_6));
                        ll.leftMargin = DensityUtils2.dp2px(1f);
                    }

                }
            }
        }






    }



    /**
     * Binds the footer from data.trendVo: series label, like count and icon, comment count, and
     * click handlers for like, comment and share. Both bind paths pass the PersonalZoneItemBean
     * itself, so the like handler changes that same model object.
     */
    private void bindFooter(BaseWrapperMultiTypeViewHolder holder, ZoneContentModel data){
        if (data != null && data.trendVo != null){
            TextView tv_car_name = holder.getView(R.id.tv_car_name);
            String serialName = TextSanitizer.sanitize(data.trendVo.serialName);
            if(TextUtils.isEmpty(serialName)){
                tv_car_name.setText("");
            }else {
                tv_car_name.setText("#" + serialName);
            }


            final TextView praiseCountView = (TextView) holder.getView(R.id.interaction_praise_text);
            final View praiseView = holder.getView(R.id.interaction_praise_content);
            int praiseCount = data.trendVo.likeCount;
            // setCountText shows the label text instead of a number when the count is 0 or below.
            setCountText(praiseCountView, praiseCount, "点赞");
            final ImageView praiseIconView = (ImageView) holder.getView(R.id.interaction_praise_icon);
            praiseIconView.setImageResource(data.trendVo.isLike ? R.drawable.interaction_base_common_praise_pressed_new : R.drawable.interaction_base_common_praise_unpress_new);
            praiseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if(actionListener != null && data.user != null){
                        // likeStatus is the requested new state: 0 when the item is currently
                        // liked and 1 when it is not. The uid is passed as a string.
                        actionListener.onPraiseClick(getPosition(holder), data.trendVo.id, data.trendVo.isLike ? 0 : 1, data.user.uid + "");
                    }
                    // 点赞数加1动画
                    if (!data.trendVo.isLike &&  context != null && context instanceof Activity) {

                        AnimationControllerUtil.showPraiseUpAnimation((Activity)context,praiseView);
                    }
                    // The model is updated locally right away, whether or not actionListener was
                    // called. The count is adjusted before the flag flips because the adjustment
                    // reads the old flag: likeCount 4 with isLike false becomes 5 with true, and a
                    // second click returns it to 4 with false.
                    data.trendVo.likeCount += data.trendVo.isLike ? -1 : 1;
                    data.trendVo.isLike = !data.trendVo.isLike;
                    praiseIconView.setImageResource(data.trendVo.isLike ? R.drawable.interaction_base_common_praise_pressed_new : R.drawable.interaction_base_common_praise_unpress_new);
                    setCountText(praiseCountView, data.trendVo.likeCount, "点赞");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            TextView commentCountView = (TextView) holder.getView(R.id.interaction_comment_text);
            int commentCount = data.trendVo.commentCount;
            setCountText(commentCountView, commentCount, "评论");
            View commentView = holder.getView(R.id.interaction_comment_content);
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if(actionListener != null){
                        // The comment click hands the whole model to the listener together with
                        // the current position.
                        actionListener.onItemAction(getPosition(holder), data);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            View shareView = holder.getView(R.id.interaction_share_content);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Without shareData the share click does nothing beyond the instrumentation
                    // calls.
                    if (data.shareData != null) {
                        ShareRequest request = QaNavigator.dialogShare();
                        // The callback tracks which channel was picked: indices 0 to 4 each send
                        // their own event name with the trend id, and other indices send nothing.
                        request.shareDialogClick(new IndexCallback() {
                            @Override
                            public void onIndexChanged(int index) {
                                if (index == 1){
                                    EventTracker.track("fenxiang_weixin",
                                            "", "", data.trendVo.id, "", "active");
                                }else if (index == 0){
                                    EventTracker.track("fenxiang_pengyouquan",
                                            "", "", data.trendVo.id, "", "active");
                                }else if (index == 2){
                                    EventTracker.track("fenxiang_weibo",
                                            "", "", data.trendVo.id, "", "active");
                                }else if (index == 3){
                                    EventTracker.track("fenxiang_qq",
                                            "", "", data.trendVo.id, "", "active");
                                }else if (index == 4){
                                    EventTracker.track("fenxiang_qzone",
                                            "", "", data.trendVo.id, "", "active");
                                }
                            }
                        });
                        String link = TextSanitizer.sanitize(data.shareData.link);
                        String imgUrl = TextSanitizer.sanitize(data.shareData.img);
                        String title = TextSanitizer.sanitize(data.shareData.title);
                        String content = TextSanitizer.sanitize(data.shareData.content);
                        // A general share click event is sent before the dialog opens, independent
                        // of the channel chosen later.
                        new EventTracker.EventBuilder()
                                .clickName("fenxiang")
                                .itemId(data.trendVo.id)
                                .pageName("active").build().send();
                        StaticsInfo staticsInfo = new StaticsInfo(data.trendVo.id, "active");
                        // The share dialog needs an Activity; with any other Context the request
                        // is built and events are sent, but nothing is shown.
                        if (context != null && context instanceof Activity) {
                            Activity activity = (Activity) context;
                            request.title(title)
                                    .content(content)
                                    .link(link)
                                    .imgUrl(imgUrl)
                                    .staticsInfo(staticsInfo)
                                    .excute(activity);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Shows a positive count as plain digits and anything else as defaultStr; for example, 12
     * shows "12" and 0 shows the label.
     */
    private void setCountText(TextView textView, int count, String defaultStr){
        if(count > 0){
            textView.setText(count + "");
        }else{
            textView.setText(defaultStr);
        }
    }

    /**
     * Callbacks for the footer's like and comment clicks; each is given the holder's adapter
     * position at click time.
     */
    public interface ZoneActionListener{
        void onPraiseClick(int position, String id, int likeStatus, String uid);
        void onItemAction(int position, ZoneContentModel item);
    }

}
