/*
 * Shows a mixed list of search results in a RecyclerView, one card layout per result kind, and
 * turns card taps into tracking events plus navigation or listener callbacks. getItemViewType maps
 * each SearchInformationBean's raw type, and for some types its image count, to a view-type code.
 * onCreateViewHolder builds the matching view for that code, and onBindViewHolder fills it from
 * the item and from side data held in fields. That side data is the car list, used car, video
 * instruction and car image, set separately from the item list. setPageInfo supplies keyword,
 * referer and highlight keywords, which every tracking call and highlight reads, so it should be
 * called before binding; setListener must be called before any tap that reaches the listener.
 */
package com.ralvadex.search.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.CorrelationSearch;
import com.ralvadex.search.bean.ExposureItem;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.bean.SearchResultCarImage;
import com.ralvadex.search.bean.SearchTopic;
import com.ralvadex.search.bean.SearchVideoInstruction;
import com.ralvadex.search.bean.UsedCarBean;
import com.ralvadex.search.finals.DTypeCodes;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitypeview.ArticleNoPicViewHolder;
import com.ralvadex.search.multitypeview.CarImageSingleViewHolder;
import com.ralvadex.search.multitypeview.CommentViewHolder;
import com.ralvadex.search.multitypeview.CommunityViewHolder;
import com.ralvadex.search.multitypeview.MultiPicViewHolder;
import com.ralvadex.search.multitypeview.QuestionAndAnswerHolder;
import com.ralvadex.search.multitypeview.SearchUsedCarViewHolder;
import com.ralvadex.search.multitypeview.VerticalNestItemViewHolder;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.ExposureAdapter;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.view.FeedbackInputViewDialog;
import com.ralvadex.search.view.HotForumPostView;
import com.ralvadex.search.view.InformationImageCarView;
import com.ralvadex.search.view.RelateSearchView;
import com.ralvadex.search.view.SearchArticleMultiPicView;
import com.ralvadex.search.view.SearchArticleSinglePicView;
import com.ralvadex.search.view.SearchRelateCarView;
import com.ralvadex.search.view.SearchVideoInstructionView;
import com.ralvadex.search.view.SearchVideoView;
import com.ralvadex.search.view.VideoInstructionAllView;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.carmodel.widget.VRItemView;
import com.drarono.viewmodel.news.widget.AlbumItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果资讯列表Adapter，按类型展示视频、文章、车型图片等卡片
 */
public class SearchInformationAdapter extends ExposureAdapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType. Several equal the raw server type, so that type
     * passes through unchanged. Article types 20, 21 and 38 are instead mapped onto the 10/11/12
     * picture-count layouts.
     */
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_VIDEO_ALT = 4;
    private static final int TYPE_COVER_ARTICLE_B = 21;
    private static final int TYPE_COVER_ARTICLE_A = 20;
    private static final int TYPE_COVER_ARTICLE_C = 38;
    private static final int TYPE_VIDEO_SMALL = 33;
    private static final int TYPE_ARTICLE_SINGLE_PIC = 10;
    private static final int TYPE_ARTICLE_MULTI_PIC = 11;
    private static final int TYPE_QUESTION_ANSWER = 40;
    private static final int TYPE_ARTICLE_NO_PIC = 12;
    private static final int TYPE_COMMENT = 30;
    private static final int TYPE_COMMENT_ALT = 39;
    private static final int TYPE_MULTI_PIC_CAR = 34;
    private static final int TYPE_VR_ITEM = 35;
    private static final int TYPE_RELATED_CAR = 48;
    private static final int TYPE_ALBUM = 23;
    private static final int TYPE_CAR_IMAGE_SINGLE = 37;

    /**
     * Used as an Activity for routing, ad links and the community holder, so it must be an
     * Activity for those cards.
     */
    private Context context;
    /**
     * Live list backing the adapter; setItems swaps the reference and addItems appends to whatever
     * list is current.
     */
    private List<SearchInformationBean> items = new ArrayList<>();
    private ItemEventListener listener;
    /**
     * Fixed at construction; picks the compact or full layout for type 42 both when creating and
     * when binding, so the two always agree.
     */
    private boolean isCompact;
    private List<SearchCarBean> carList;
    private UsedCarBean usedCar;
    private SearchVideoInstruction videoInstruction;
    private SearchResultCarImage carImage;
    /**
     * Highlight terms passed to nearly every card binder.
     */
    private String[] keywords;
    private List<SearchInformationBean> extraList;
    /**
     * Search keyword sent with tracking events; starts empty so tracking gets "" rather than null
     * before setPageInfo.
     */
    private String keyword = "";
    private String referer = "";
    /**
     * Always mirrors referer; it is passed only to the question-and-answer holder.
     */
    private String sourceName;
    /**
     * Created lazily on first use and then reused, so it keeps the keyword and referer in effect
     * at that moment.
     */
    private FeedbackInputViewDialog feedbackDialog;

    /**
     * Pass isCompact true for the compact type-42 guide card; the one-argument constructor uses
     * the full version.
     */
    public SearchInformationAdapter(Context context, boolean isCompact) {
        this.context = context;
        this.isCompact = isCompact;
    }

    public SearchInformationAdapter(Context context) {
        this(context, false);
    }

    /**
     * Only stores values and does not refresh rows already on screen. Call before items are set so
     * the first bind tracks with the right keyword.
     */
    public void setPageInfo(String keyword, String referer, String[] keywords) {
        this.keyword = keyword;
        this.referer = referer;
        sourceName = referer;
        this.keywords = keywords;
    }

    // 仅在没有payload时执行完整绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With a non-empty payload nothing is rebound, so the row keeps its previous content.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so later addItems or clearItems calls change
     * that same list.
     */
    public void setItems(List<SearchInformationBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws everything; fails if setItems was given null.
     */
    public void addItems(List<SearchInformationBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<SearchInformationBean> getItems() {
        return items;
    }

    /**
     * Null-guarded because setItems may have stored null.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public int countItems() {
        return items != null ? items.size() : 0;
    }

    /**
     * Read only when a type-48 row is bound; no refresh is triggered, so set it before the row is
     * bound.
     */
    public void setCarList(List<SearchCarBean> carList) {
        this.carList = carList;
    }

    /**
     * Read by the type-55 row; while null that row binds nothing.
     */
    public void setUsedCar(UsedCarBean usedCar) {
        this.usedCar = usedCar;
    }

    /**
     * Read by the type-42 guide card in either layout.
     */
    public void setVideoInstruction(SearchVideoInstruction videoInstruction) {
        this.videoInstruction = videoInstruction;
    }

    /**
     * Read by the type-60 car-image summary card.
     */
    public void setCarImage(SearchResultCarImage carImage) {
        this.carImage = carImage;
    }

    /**
     * Extra posts handed to the type-63 hot forum card along with its item.
     */
    public void setExtraList(List<SearchInformationBean> extraList) {
        this.extraList = extraList;
    }

    /**
     * Codes 2, 4 and 33 map to video layouts. Article types 20, 21 and 38 split by cover count:
     * none gives 12 (no picture), three or more gives 11 (multi-picture), one or two gives 10
     * (single picture). For example, an article with 2 covers gets 10. Type 36 with 3 or more
     * detail images gives 34, with 1 or 2 gives 37, and with none gives 0. Code 0 matches no
     * creation branch, so that row gets the empty layout. Any other type is returned as is.
     */
    @Override
    public int getItemViewType(int position) {
        SearchInformationBean item = items.get(position);
        if (item.type == 2) {
            return TYPE_VIDEO;
        } else if (item.type == 4) {
            return TYPE_VIDEO_ALT;
        } else if (item.type == 33) {
            return TYPE_VIDEO_SMALL;
        } else if (item.type == 20 || item.type == 21 || item.type == 38) {
            // 按封面图数量区分无图、单图、多图
            if (CollectionUtils.isEmpty(item.coverImgs)) {
                return TYPE_ARTICLE_NO_PIC;
            } else if (CollectionUtils.isEmpty(item.coverImgs) || (item.coverImgs.length < 1 || item.coverImgs.length >= 3)) {
                return TYPE_ARTICLE_MULTI_PIC;
            } else {
                return TYPE_ARTICLE_SINGLE_PIC;
            }
        } else if (item.type == 40) {
            return TYPE_QUESTION_ANSWER;
        } else if (item.type == 30) {
            return TYPE_COMMENT;
        } else if (item.type == 39) {
            return TYPE_COMMENT_ALT;
        } else if (item.type == 48) {
            return TYPE_RELATED_CAR;
        } else if (item.type == 35) {
            return TYPE_VR_ITEM;
        } else if (item.type == 23) {
            return TYPE_ALBUM;
        } else if (item.type == 36) {
            if (item.detailData == null || CollectionUtils.isEmpty(item.detailData.images)) {
                return 0;
            }
            return item.detailData.images.size() >= 3 ? TYPE_MULTI_PIC_CAR : TYPE_CAR_IMAGE_SINGLE;
        } else {
            return item.type;
        }
    }

    // 根据不同的数据创建不同的类
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Custom views that bind themselves are wrapped in GenericViewHolder; inflated layouts get
        // dedicated holders. Any code not matched, including 0 and unknown server types, falls to
        // the empty layout at the end. 10011 shares the video view, and 10006 (ad) and 58 (topic)
        // share the single-picture article view.
        if (type == TYPE_VIDEO || type == TYPE_VIDEO_ALT || type == 10011) {
            return new GenericViewHolder(new SearchVideoView(parent.getContext()));
        } else if (type == TYPE_VIDEO_SMALL) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_sd_video_small_item, parent, false);
            return new ContentbottomHolderVideoSmall(root);
        } else if (type == TYPE_ARTICLE_SINGLE_PIC || type == 10006 || type == 58) {
            // 文章单图、 广告、 话题
            return new GenericViewHolder(new SearchArticleSinglePicView(parent.getContext()));
        } else if (type == TYPE_ARTICLE_MULTI_PIC || type == DTypeCodes.adPicType) { // 文章多图
            return new GenericViewHolder(new SearchArticleMultiPicView(parent.getContext()));
        } else if (type == TYPE_ARTICLE_NO_PIC) { // 文章无图
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_article_no_pic_item, parent, false);
            return new ArticleNoPicViewHolder(root);
        } else if (type == TYPE_QUESTION_ANSWER) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_interlocution, parent, false);
            return new QuestionAndAnswerHolder(root);
        } else if (type == TYPE_COMMENT || type == TYPE_COMMENT_ALT) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_comment, parent, false);
            return new CommentViewHolder(root);
        } else if (type == 56) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_community, parent, false);
            // Casts the adapter's context, not the parent's, so the adapter must have been built
            // with an Activity.
            return new CommunityViewHolder((Activity) context, root);
        } else if (type == TYPE_RELATED_CAR) { // 相关车型
            return new GenericViewHolder(new SearchRelateCarView(parent.getContext()));
        } else if (type == 55) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_used_car, parent, false);
            return new SearchUsedCarViewHolder(root);
        } else if (type == TYPE_VR_ITEM) {
            return new GenericViewHolder(new VRItemView(parent.getContext()));
        } else if (type == TYPE_CAR_IMAGE_SINGLE) { // 车型单图
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_image_one_item, parent, false);
            return new CarImageSingleViewHolder(root);
        } else if (type == TYPE_MULTI_PIC_CAR) { // 车型三图或以上
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_sd_multi_pic_item, parent, false);
            return new MultiPicViewHolder(root);
        } else if (type == TYPE_ALBUM) { // 图集
            return new GenericViewHolder(new AlbumItemView(parent.getContext()));
        } else if (type == 42) {// 车系用车指南
            // The view class chosen here must match the cast in onBindViewHolder, which tests the
            // same isCompact flag.
            return new GenericViewHolder(isCompact ? new SearchVideoInstructionView(parent.getContext()) : new VideoInstructionAllView(parent.getContext()));
        } else if (type == 10009) { // 相关反馈
            return new GenericViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_feedback_view, parent, false));
        } else if (type == 60) { // 车系图片汇总
            return new GenericViewHolder(new InformationImageCarView(parent.getContext()));
        } else if (type == 63) { // 热门论坛帖子
            return new GenericViewHolder(new HotForumPostView(parent.getContext()));
        } else if (type == 64) { // 相关搜索
            return new GenericViewHolder(new RelateSearchView(parent.getContext()));
        } else if (type == 69) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_vertical_nest, parent, false);
            // referer and keyword are captured when the holder is created; a recycled holder keeps
            // them even after setPageInfo changes them.
            return new VerticalNestItemViewHolder(root, referer, keyword);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_empty, parent, false);
            return new GenericViewHolder(root);// 未知类型使用空布局
        }
    }

    /**
     * Branches mirror onCreateViewHolder, casting the holder or its itemView to the class created
     * for the same code. A mismatched branch would throw ClassCastException. Position is passed as
     * given to most binders, but some tracking uses position + 1.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SearchInformationBean item = items.get(position);
        int type = getItemViewType(position);

        // Any layout with a bottom_line view hides it on the last row only. For example, with 5
        // items the line is hidden at position 4.
        View bottomLine = holder.itemView.findViewById(R.id.bottom_line);
        if (bottomLine != null) {
            bottomLine.setVisibility(items.size() - 1 == position ? View.GONE : View.VISIBLE);
        }

        if (type == TYPE_VIDEO || type == TYPE_VIDEO_ALT || type == 10011) {
            SearchVideoView view = (SearchVideoView) holder.itemView;
            view.bindData(item, keywords);
            view.setStatInfo(keyword, referer, position);
        } else if (type == TYPE_VIDEO_SMALL) {
            ContentbottomHolderVideoSmall holderVideo = (ContentbottomHolderVideoSmall) holder;
            // The first cover is loaded only when one exists; otherwise the image view keeps
            // whatever a recycled holder last showed.
            if (item.coverImgs != null && item.coverImgs.length > 0) {
                ImageLoader.load(item.coverImgs[0]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.ALL).into(holderVideo.searchIvSdVideo);
            }
            holderVideo.searchTvSdVideoTitle.setText(KeywordHighlighter.highlight(item.title, keywords));
            // A count of 12 shows "12评论"; zero or a negative count hides the label.
            if (item.commentCount > 0) {
                holderVideo.searchVideoComment.setText(String.format("%d评论", item.commentCount));
                holderVideo.searchVideoComment.setVisibility(View.VISIBLE);
            } else {
                holderVideo.searchVideoComment.setVisibility(View.GONE);
            }
            holderVideo.searchVideoPublishTime.setText(item.publishTime);
            String author = AuthorUtils.getAuthorName(item.user);
            holderVideo.searchVideoAuthor.setText(author);
            holderVideo.rootView.setOnClickListener(new SearchInfoBeanClickListener(this, item, position));
        } else if (type == TYPE_ARTICLE_SINGLE_PIC || type == 10006 || type == 58) {
            SearchArticleSinglePicView articleSinglePicView = (SearchArticleSinglePicView) holder.itemView;
            articleSinglePicView.setTrackInfo(keyword, referer, position + 1);
            articleSinglePicView.bindInformation(item, keywords);
            articleSinglePicView.setOnClickListener(new SearchInfoBeanAltClickListener(this, item, position));
        } else if (type == TYPE_ARTICLE_MULTI_PIC || type == DTypeCodes.adPicType) {
            SearchArticleMultiPicView articleMultiPicView = (SearchArticleMultiPicView) holder.itemView;
            articleMultiPicView.bindInformation(item, keywords);
            articleMultiPicView.setOnClickListener(new InformationClickListener(this, item, position));
        } else if (type == TYPE_ARTICLE_NO_PIC) {
            ArticleNoPicViewHolder articleNoPicViewHolder = (ArticleNoPicViewHolder) holder;
            articleNoPicViewHolder.bind(item, keywords);
            articleNoPicViewHolder.itemView.setOnClickListener(new SearchInfoBeanPositionThirdClickListener(this, item, position));
        } else if (type == TYPE_QUESTION_ANSWER) {
            ((QuestionAndAnswerHolder) holder).bindData(item, context, sourceName, position, keyword, keywords);
        } else if (type == TYPE_COMMENT || type == TYPE_COMMENT_ALT) {
            CommentViewHolder holderComment = (CommentViewHolder) holder;
            holderComment.bind(item, keywords);
            holderComment.itemView.setOnClickListener(new SearchInfoBeanPositionClickListener(this, item, position));
        } else if (type == 56) {
            CommunityViewHolder communityViewHolder = (CommunityViewHolder) holder;
            communityViewHolder.bind(item, keywords, referer, keyword, position);
            communityViewHolder.itemView.setOnClickListener(new SearchInfoBeanPositionAltClickListener(this, item, position));
        } else if (type == 63) {
            HotForumPostView view = (HotForumPostView) holder.itemView;
            view.setData(item, extraList, keywords);
            view.setSource(keyword, referer);
        } else if (type == TYPE_RELATED_CAR) { // 相关车型
            final SearchRelateCarView view = (SearchRelateCarView) holder.itemView;
            view.setData(carList, keywords, item.title);
            view.setSourceInfo(keyword, referer);
        } else if (type == 55) {
            SearchUsedCarViewHolder usedCarViewHolder = (SearchUsedCarViewHolder) holder;
            // Without a used-car bean set, nothing is bound and no click handlers are attached.
            if (usedCar == null) {
                return;
            }
            // Writes the item title into the shared used-car bean, so the bean's title follows the
            // last bound type-55 row.
            usedCar.title = item.title;
            usedCarViewHolder.bindData(usedCar);
            // The look-more tap records fixed position 1, then opens the trade filter for the
            // bean's master brand.
            usedCarViewHolder.setOnLookMoreListener(() -> {
                SearchEventTracker.getInstance()
                        .setTitle("ershouchechakangengduo")
                        .setEncodedKeyword(referer)
                        .setSearchType(keyword)
                        .setSearchId(keyword)
                        .setDataType(DTypeEnum.getValueByKey(10005))
                        .setContentId(0)
                        .setPosition(1).submitSearch();
                SearchRouter.openTradeFilterByKey((Activity) context, usedCar.masterId, usedCar.masterName, "mbid");
            });
            // A single car tap records position 3 and that car's id, then opens its trade detail
            // page.
            usedCarViewHolder.setOnCarClickListener(uc -> {
                SearchEventTracker.getInstance()
                        .setTitle("ershouche")
                        .setEncodedKeyword(referer)
                        .setSearchType(keyword)
                        .setSearchId(keyword)
                        .setDataType(DTypeEnum.getValueByKey(10005))
                        .setContentId(uc.uCarId)
                        .setRegion("liebiao")
                        .setPosition(3).submitSearch();
                SearchRouter.openTradeDetail((Activity) context, uc.uCarId, uc.carName, uc.displayPrice, uc.financialPrice, uc.source);
            });
        } else if (type == TYPE_ALBUM) {
            AlbumItemView view = (AlbumItemView) holder.itemView;
            view.setData(item.detailData);
            view.setHighlightKeywords(R.color.search_c_FF4B3B, keywords);
            view.setShowDividerLine(items.size() - 1 != position);
            // Tracks the tap with the album id, then opens the media album at index 0.
            view.setOnItemClickListener(v -> {
                SearchEventTracker.trackSearchClick(item.detailData.id,
                        DTypeEnum.getValueByKey(item.type),
                        referer,
                        position,
                        keyword);
                SearchRouter.openMediaAlbum(context, 0, String.valueOf(item.detailData.id));
            });
        } else if (type == TYPE_VR_ITEM) {
            VRItemView view = (VRItemView) holder.itemView;
            view.setHighlightKeywords(R.color.search_c_FF4B3B, keywords);
            view.bindDataWithRadius(item.detailData, KeywordHighlighter.getCornerRadius());
            view.setShowSplitLine(items.size() - 1 != position);
            // Records a picture event with the serial id, then hands the detail URL to the
            // listener.
            view.setOnItemClickListener((v, urlSource) -> {
                trackPictureExposure(position, item.type, item.detailData.serialId);
                listener.onUrlOpened(item.detailData.url);
            });
        } else if (type == TYPE_CAR_IMAGE_SINGLE) {
            CarImageSingleViewHolder holderImageOne = (CarImageSingleViewHolder) holder;
            holderImageOne.bind(item.detailData, keywords);
            holderImageOne.itemView.setOnClickListener(new SearchInfoPositionClickListener(this, position, item));
        } else if (type == TYPE_MULTI_PIC_CAR) {
            MultiPicViewHolder holderMultiImage = (MultiPicViewHolder) holder;
            holderMultiImage.bind(item.detailData, keywords);
            // The title and each of the three images get their own listener object. Each is given
            // this adapter, the position and the item.
            holderMultiImage.titleView.setOnClickListener(new SearchInfoPositionAltClickListener(this, position, item));
            holderMultiImage.image1View.setOnClickListener(new SearchInfoPositionBeanAltClickListener(this, position, item));
            holderMultiImage.image2View.setOnClickListener(new SearchInfoPositionBeanThirdClickListener(this, position, item));
            holderMultiImage.image3View.setOnClickListener(new SearchInfoPositionBeanClickListener(this, position, item));
        } else if (type == 42) {
            // 车系用车指南卡片
            if (isCompact) {
                SearchVideoInstructionView view = (SearchVideoInstructionView) holder.itemView;
                view.setInstruction(videoInstruction, keywords);
                view.setStatInfo(keyword, referer);
            } else {
                VideoInstructionAllView view = (VideoInstructionAllView) holder.itemView;
                view.bindInstruction(videoInstruction, keywords);
                view.setTrackInfo(keyword, referer);
            }
        } else if (type == 60) {
            ((InformationImageCarView) holder.itemView).setData(carImage, referer, keyword, keywords, item.type);
        } else if (type == 10009) {
            // The whole feedback row is the tap target; the listener object gets only this
            // adapter.
            holder.itemView.setOnClickListener(new SearchInfoViewClickListener(this));
        } else if (type == 64) {
            RelateSearchView view = ((RelateSearchView) holder.itemView);
            view.setData(item.correlationSearch);
            // The tap is tracked with pos + 1 before the null check, so it is counted even when
            // the item has no correlation data. pos must be a valid index into hotList.
            view.setOnItemClickListener((root, detail, pos) -> {
                SearchEventTracker.trackSearchCard("xiangguansousuo", referer, keyword,
                        1, DTypeEnum.getValueByKey(64),
                        pos + 1, "search");
                if (item.correlationSearch == null) {
                    return;
                }
                CorrelationSearch correlationSearch = item.correlationSearch;
                listener.onHotWordClicked(correlationSearch.hotList.get(pos));
            });
        } else if (type == 69) {
            ((VerticalNestItemViewHolder) holder).bindData(item);
        }
    }

    /**
     * Tracks the click, then asks the listener to play the video using the item's first frame and
     * id.
     */
    final void onVideoClick(final SearchInformationBean item, final int position, View v) {
        SearchEventTracker.trackSearchClick(item.id,
                DTypeEnum.getValueByKey(item.type),
                referer,
                position,
                keyword);

        listener.onVideoClicked(0, "5", 0, item.firstFrame, item.id);
    }


    /**
     * Type 10006 is an ad: it is tracked and its link opened through AdLinkOpener. Type 58 is a
     * topic: it is tracked as a topic card at position + 1 and the topic list opens. Every other
     * type is tracked and passed to listener.onItemClicked.
     */
    final void onCardClick(final SearchInformationBean item, final int position, View v) {
        if (item.type == 10006) {
            SearchEventTracker.trackSearchClick(item.id,
                    DTypeEnum.getValueByKey(item.type),
                    referer,
                    position,
                    keyword);
            AdLinkOpener.openLink((Activity) context, item.adBean.getUrl(), item.adBean);
        } else if (58 == item.type) {
            SearchTopic searchTopic = item.searchTopic;
            SearchEventTracker.trackSearchCard("huatikapian", referer, keyword, searchTopic.topicId, DTypeEnum.TOPIC.getValue(),
                    position + 1, "search");
            SearchRouter.openTopicList(v.getContext(), searchTopic.topicId, 0);
        } else {
            SearchEventTracker.trackSearchClick(item.id,
                    DTypeEnum.getValueByKey(item.type),
                    referer,
                    position,
                    keyword);

            listener.onItemClicked(item.type, 0, item.id, 0);
        }
    }


    /**
     * Tracking happens before branching, so ads and regular items are both recorded. Only the
     * ad-picture type opens the ad link; all others go to the listener.
     */
    final void onAdClick(final SearchInformationBean item, final int position, View v) {
        SearchEventTracker.trackSearchClick(item.id, DTypeEnum.getValueByKey(item.type), referer, position, keyword);
        if (item.type == DTypeCodes.adPicType) {// 10010为广告
            AdLinkOpener.openLink((Activity) context, item.adBean.getUrl(), item.adBean);
        } else {
            listener.onItemClicked(item.type, 0, item.id, 0);
        }
    }

    /**
     * Navigation is skipped when context is null, but the click is still tracked.
     */
    final void onArticleClick(final SearchInformationBean item, final int position, View v) {
        if (context != null) {
            SearchRouter.openSummarizeKobeiDetail((Activity) context, false, String.valueOf(item.id));
        }
        SearchEventTracker.trackSearchClick(item.id,
                DTypeEnum.getValueByKey(item.type),
                referer,
                position,
                keyword);
    }

    /**
     * Tracked as a card with the community type code 56 at position + 1. forumId is narrowed to
     * int for the router.
     */
    final void onForumPostClick(final SearchInformationBean item, final int position, View v) {
        SearchEventTracker.trackSearchCard("tiezi", referer, keyword,
                Long.valueOf(item.id), DTypeEnum.getValueByKey(56), position + 1, "search");
        if (context != null) {
            SearchRouter.openPostDetail((Activity) context, (int) item.forumId, String.valueOf(item.id),
                    item.postType, item.isDaily, false);
        }
    }


    /**
     * Unlike the other handlers, the listener is notified before the click is tracked.
     */
    final void onDefaultClick(final SearchInformationBean item, final int position, View v) {
        listener.onItemClicked(item.type, 0, item.id, 0);
        SearchEventTracker.trackSearchClick(item.id,
                DTypeEnum.getValueByKey(item.type),
                referer,
                position,
                keyword);
    }

    /**
     * Records the picture event for the row. The image click is reported only when detail images
     * exist, always for the first image.
     */
    final void onPicTopClick(int position, SearchInformationBean item, View v) {
        trackPictureExposure(position, item.type, item.detailData.serialId);
        if (!CollectionUtils.isEmpty(item.detailData.images)) {
            trackImageClick(item, 0);
        }
    }

    /**
     * Reports image 0 without checking the list, so detailData.images must hold at least one
     * entry.
     */
    final void onPicLeftClick(int position, SearchInformationBean item, View v) {
        trackPictureExposure(position, item.type, item.detailData.serialId);
        trackImageClick(item, 0);
    }

    final void onPicRightClick(int position, SearchInformationBean item, View v) {
        trackPictureExposure(position, item.type, item.detailData.serialId);
        trackImageClick(item, 0);
    }

    /**
     * Reports image 1, which needs at least two images; the multi-picture layout is chosen only
     * with three or more.
     */
    final void onPicBottomClick(final int position, final SearchInformationBean item, View v) {
        trackPictureExposure(position, item.type, item.detailData.serialId);
        trackImageClick(item, 1);
    }

    /**
     * Reports image 2, the third image.
     */
    final void onPicCenterClick(final int position, final SearchInformationBean item, View v) {
        trackPictureExposure(position, item.type, item.detailData.serialId);
        trackImageClick(item, 2);
    }

    /**
     * Repeated calls reuse the same dialog instead of building a new one.
     */
    final void showFeedbackDialog(View view) {
        if (feedbackDialog == null) {
            feedbackDialog = new FeedbackInputViewDialog(context, keyword, referer);
        }
        feedbackDialog.show();
    }

    /**
     * Reports the image at index together with serial, style and color ids. A null or empty
     * exterior or interior color id is sent as "".
     */
    private void trackImageClick(SearchInformationBean item, int index) {
        listener.onImageTracked(String.valueOf(item.detailData.images.get(index).id),
                String.valueOf(item.detailData.serialId),
                item.detailData.images.get(index).type,
                item.detailData.styleId,
                TextUtils.isEmpty(item.detailData.colorId) ? "" : item.detailData.colorId,
                TextUtils.isEmpty(item.detailData.innerColorId) ? "" : item.detailData.innerColorId
        );
    }

    /**
     * Sends a "tupian" event. referer goes in as the encoded keyword and keyword fills both search
     * type and search id. The serial id is the content id, and the position is one-based, so row 0
     * is reported as 1.
     */
    private void trackPictureExposure(int position, int type, int serialId) {
        SearchEventTracker.getInstance()
                .setTitle("tupian")
                .setEncodedKeyword(referer)
                .setSearchType(keyword)
                .setSearchId(keyword)
                .setDataType(DTypeEnum.getValueByKey(type))
                .setContentId(serialId)
                .setPosition(position + 1).submitSearch();
    }

    @Override
    protected List<? extends ExposureItem> getExposureItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Zero when setItems stored null, so RecyclerView asks for no rows.
        return items == null ? 0 : items.size();
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the hosting screen implements for navigation and tracking the adapter does not
     * handle itself.
     */
    public interface ItemEventListener {
        void onImageTracked(String id, String seriesId, int type, int styleId, String colorId,
                            String innerColorId);

        void onItemClicked(int type, int source, long id, int row);

        /**
         * The video ids come last as varargs; this adapter passes one id.
         */
        void onVideoClicked(int source, String scope, int type, String respIds, long... video);

        void onUrlOpened(String url);


        void onItemPlayed(int id, int type, int maxProgress, long duration, int view, int editor);

        /**
         * 相关搜索热词点击
         *
         * @param searchWord 搜索词
         */
        void onHotWordClicked(String searchWord);
    }

    /**
     * Holder for views whose content is set by casting itemView in onBindViewHolder; it holds no
     * fields of its own.
     */
    private  class GenericViewHolder extends RecyclerView.ViewHolder {
        private GenericViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the small-video layout; its fields are looked up by ButterKnife from that
     * layout's view ids.
     */
    class ContentbottomHolderVideoSmall extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.search_iv_sd_video)
        ImageView searchIvSdVideo;
        @BindView(R.id.search_tv_sd_video_title)
        TextView searchTvSdVideoTitle;
        @BindView(R.id.search_video_author)
        TextView searchVideoAuthor;
        @BindView(R.id.search_video_publish_time)
        TextView searchVideoPublishTime;
        @BindView(R.id.search_video_comment)
        TextView searchVideoComment;

        private ContentbottomHolderVideoSmall(View itemView) {
            super(itemView);
            // Fields are bound once here and reused on every rebind of this holder.
            ButterKnife.bind(this, itemView);
            // The whole row is the tap target for the small-video card.
            rootView = itemView;
        }
    }
}
