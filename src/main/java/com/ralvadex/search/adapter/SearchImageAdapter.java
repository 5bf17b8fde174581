/*
 * Shows image search results in a RecyclerView, turning each SearchResultImage's type code, and
 * for image groups its image count, into one of several row layouts. getItemViewType picks the
 * view type, onCreateViewHolder builds a matching holder, and onBindViewHolder fills it and
 * attaches click handlers. Most clicks first send a search-click event built from the strings
 * stored by setStatInfo. They then open an album or a URL, open an ad link, or pass an image index
 * to notifyImageSelected, which reports that image's ids through the ImageClickListener. The same
 * images list is the row source and is also returned to the exposure base class by
 * getExposureItems.
 */
package com.ralvadex.search.adapter;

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
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.bean.ExposureItem;
import com.ralvadex.search.bean.SearchResultImage;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitypeview.CarImageSingleViewHolder;
import com.ralvadex.search.multitypeview.MultiPicViewHolder;
import com.ralvadex.search.utils.ExposureAdapter;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.view.SearchArticleMultiPicView;
import com.ralvadex.search.widget.CarSdCircleView;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.carmodel.widget.VRItemView;
import com.drarono.viewmodel.news.widget.AlbumItemView;

import java.util.ArrayList;
import java.util.List;

public class SearchImageAdapter extends ExposureAdapter<RecyclerView.ViewHolder> {

    /**
     * These values are used both as item type codes and as view types. An item of type 36
     * (TYPE_IMAGE_GROUP) is shown as view type TYPE_SINGLE_IMAGE or TYPE_MULTI_PIC. TYPE_VR_ITEM
     * and TYPE_ALBUM keep the same number as their view type.
     */
    private static final int TYPE_IMAGE_GROUP = 36;
    private static final int TYPE_SINGLE_IMAGE = 37;
    private static final int TYPE_REAL_PIC = 38;
    private static final int TYPE_MULTI_PIC = 39;
    private static final int TYPE_VR_ITEM = 35;
    private static final int TYPE_ALBUM = 23;

    /**
     * Starts as an empty list, but setImages can replace it with null; getItemCount and
     * getImageCount then report zero.
     */
    private List<SearchResultImage> images = new ArrayList<>();
    private String statPageName = "";
    private String statFrom = "";
    private String statRefer;
    /**
     * Keywords passed to every row binder so that matching text in titles is highlighted.
     */
    private String[] highlightKeywords;
    private Context context;
    private ImageClickListener imageClickListener;

    public SearchImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference as is and does not notify the RecyclerView, so the caller
     * has to trigger a refresh afterwards.
     */
    public void setImages(List<SearchResultImage> images) {
        this.images = images;
    }

    /**
     * Adds to the held list in place, so a list given through setImages must support addAll. When
     * no list is held, the given list is adopted directly. No change notification is sent here
     * either.
     */
    public void appendImages(List<SearchResultImage> images) {
        if (this.images == null) {
            this.images = images;
        } else {
            this.images.addAll(images);
        }
    }


    /**
     * Page name and source are read by every click event below; statFrom is also stored as
     * statRefer.
     */
    public void setStatInfo(String statPageName, String statFrom, String[] highlightKeywords) {
        this.statPageName = statPageName;
        this.statFrom = statFrom;
        statRefer = statFrom;
        this.highlightKeywords = highlightKeywords;
    }


    public List<SearchResultImage> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Empties the held list in place, which also empties any list the caller handed in through
     * setImages.
     */
    public void clearImages() {
        if (images != null) {
            images.clear();
        }
    }

    public int getImageCount() {
        return images != null ? images.size() : 0;
    }

    /**
     * Worked cases: a type-36 item with 3 or more images gives 39 (multi pic), with 1 or 2 images
     * gives 37 (single image), and with a null or empty list gives 0. Types 35, 23 and 10010
     * return themselves, and any other type returns 0, which onCreateViewHolder turns into the
     * empty layout.
     */
    @Override
    public int getItemViewType(int position) {
        SearchResultImage imageBean = images.get(position);
        if (TYPE_IMAGE_GROUP == imageBean.type) {
            if (CollectionUtils.isEmpty(imageBean.images)) {
                return 0;
            } else {
                if (imageBean.images.size() >= 3) {
                    return TYPE_MULTI_PIC;
                } else {
                    return TYPE_SINGLE_IMAGE;
                }
            }
        } else if (TYPE_VR_ITEM == imageBean.type) {
            return TYPE_VR_ITEM;
        } else if (TYPE_ALBUM == imageBean.type) {
            return TYPE_ALBUM;
        } else if (10010 == imageBean.type) {
            return 10010;
        }

        return 0;
    }

    /**
     * Custom view classes and the empty layout are wrapped in GenericViewHolder because they are
     * cast back from itemView when bound. Inflated layouts that need field access get dedicated
     * holders. View type 0 and any unmatched value fall through to the search_empty layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VR_ITEM) {
            return new GenericViewHolder(new VRItemView(parent.getContext()));
        } else if (viewType == TYPE_SINGLE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_image_one_item, parent, false);
            return new CarImageSingleViewHolder(view);
        } else if (viewType == TYPE_REAL_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_sd_real_pic_item, parent, false);
            return new ContentbottomHolderImageList(view);
        } else if (viewType == TYPE_MULTI_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_sd_multi_pic_item, parent, false);
            return new MultiPicViewHolder(view);
        } else if (viewType == TYPE_ALBUM) {
            return new GenericViewHolder(new AlbumItemView(parent.getContext()));
        } else if (viewType == 10010) {
            return new GenericViewHolder(new SearchArticleMultiPicView(parent.getContext()));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_empty, parent, false);
            return new GenericViewHolder(view);
        }
    }

    /**
     * Recomputes the view type from the item so the casts below match the holder made in
     * onCreateViewHolder for the same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchResultImage imageBean = images.get(position);
        int type = getItemViewType(position);
        // Only some layouts contain bottom_line, so the lookup may return null. The line is hidden
        // on the last row: with 5 items, position 4 gets GONE.
        View divider = holder.itemView.findViewById(R.id.bottom_line);
        if (divider != null) {
            divider.setVisibility(images.size() - 1 == position ? View.GONE : View.VISIBLE);
        }
        if (type == TYPE_ALBUM) {
            AlbumItemView albumItemView = (AlbumItemView) holder.itemView;
            albumItemView.setData(imageBean);
            albumItemView.setHighlightKeywords(R.color.search_c_FF4B3B, highlightKeywords);
            albumItemView.setShowDividerLine(images.size() - 1 != position);
            // The lambda captures the position at bind time, and that value is what the click
            // event reports.
            albumItemView.setOnItemClickListener(view -> {
                SearchEventTracker.trackSearchClick(imageBean.id, DTypeEnum.getValueByKey(imageBean.type), statFrom, position, statPageName);
                SearchRouter.openMediaAlbum(context, 0, String.valueOf(imageBean.id));
            });

        } else if (type == TYPE_VR_ITEM) {
            VRItemView vrItemView = (VRItemView) holder.itemView;
            vrItemView.setHighlightKeywords(R.color.search_c_FF4B3B, highlightKeywords);
            vrItemView.bindDataWithRadius(imageBean, KeywordHighlighter.getCornerRadius());
            vrItemView.setShowSplitLine(images.size() - 1 != position);
            // Tapping a VR row sends its url to onUrlOpened, so setImageClickListener has to be
            // called before such a row is clicked.
            vrItemView.setOnItemClickListener((v, d) -> {
                SearchEventTracker.trackSearchClick(imageBean.id, DTypeEnum.getValueByKey(imageBean.type), statFrom, position, statPageName);
                imageClickListener.onUrlOpened(imageBean.url);
            });
        } else {
            switch (type) {
                case TYPE_SINGLE_IMAGE:
                    CarImageSingleViewHolder singleViewHolder = (CarImageSingleViewHolder) holder;
                    singleViewHolder.bind(imageBean, highlightKeywords);
                    // The whole single-image row shares one listener object, built with this
                    // adapter, the item and its position.
                    holder.itemView.setOnClickListener(new SearchImageIndexClickListener(this, imageBean, position));
                    break;

                case 10010:
                    SearchArticleMultiPicView searchArticleMultiPicView = (SearchArticleMultiPicView) holder.itemView;
                    searchArticleMultiPicView.bindResultImage(imageBean, highlightKeywords);
                    // Ad cards act only when adBean is set, and a row without one does nothing on
                    // tap.
                    holder.itemView.setOnClickListener(v -> onAdClicked(imageBean, v));
                    break;

                case TYPE_MULTI_PIC:
                    MultiPicViewHolder imagesViewHolder = (MultiPicViewHolder) holder;
                    imagesViewHolder.bind(imageBean, highlightKeywords);
                    // The title and each of the three images get their own listener object, all
                    // built with the same item and position.
                    imagesViewHolder.titleView.setOnClickListener(new SearchImageFourthClickListener(this, imageBean, position));
                    imagesViewHolder.image1View.setOnClickListener(new SearchImageClickListener2(this, imageBean, position));
                    imagesViewHolder.image2View.setOnClickListener(new SearchImageOtherClickListener(this, imageBean, position));
                    imagesViewHolder.image3View.setOnClickListener(new SearchImageSixthClickListener(this, imageBean, position));
                    break;
                case TYPE_REAL_PIC:
                    ContentbottomHolderImageList bottomViewHolder = (ContentbottomHolderImageList) holder;
                    bottomViewHolder.searchIvSdRealBig.setOnClickListener(new SearchImageSecondClickListener(this, imageBean, position));
                    bottomViewHolder.searchIvSdRealBigL.setOnClickListener(new SearchImageThirdClickListener(this, imageBean, position));
                    bottomViewHolder.searchIvSdRealBigR.setOnClickListener(new SearchImageFifthClickListener(this, imageBean, position));
                    // The date label appears only when the date string is non-empty; otherwise it
                    // is hidden so no blank line is left.
                    if (!TextUtils.isEmpty(imageBean.date)) {
                        bottomViewHolder.searchIvSdRealTime.setVisibility(View.VISIBLE);
                        bottomViewHolder.searchIvSdRealTime.setText(KeywordHighlighter.formatDate(imageBean.date));
                    } else {
                        bottomViewHolder.searchIvSdRealTime.setVisibility(View.GONE);
                    }
                    bottomViewHolder.searchTvSdTitle.setText(KeywordHighlighter.highlight(imageBean.title, highlightKeywords));
                    // The picture-count badge is shown only for a positive count. A count of 0 or
                    // less hides it.
                    if (imageBean.imgCount > 0) {
                        bottomViewHolder.searchTvSdPicNum.setVisibility(View.VISIBLE);
                        bottomViewHolder.searchTvSdPicNum.setText(String.valueOf(imageBean.imgCount));
                    } else {
                        bottomViewHolder.searchTvSdPicNum.setVisibility(View.GONE);
                    }
                    // Images and colors are loaded only when the group has at least three images.
                    // With fewer, the image views and color fields keep whatever this holder
                    // showed before.
                    if (!CollectionUtils.isEmpty(imageBean.images)) {
                        if (imageBean.images.size() >= 3) {
                            // The corners are chosen so the large top image and the two lower
                            // halves together form a single rounded block.
                            ImageLoader.load(imageBean.images.get(0).url).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.TOP).into(bottomViewHolder.searchIvSdRealBig);
                            ImageLoader.load(imageBean.images.get(1).url).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.BOTTOM_LEFT).into(bottomViewHolder.searchIvSdRealBigL);
                            ImageLoader.load(imageBean.images.get(2).url).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.BOTTOM_RIGHT).into(bottomViewHolder.searchIvSdRealBigR);
                            // When innerColor is present but its value is empty, the circle's
                            // visibility is left as it was and only the name text is updated.
                            if (imageBean.innerColor != null) {
                                if (imageBean.innerColor.value != null && imageBean.innerColor.value.length() > 0) {
                                    bottomViewHolder.searchCsvInnerColor.setVisibility(View.VISIBLE);
                                    // A value "A,B" becomes setColors("A", "B"), while a single
                                    // "A" becomes setColors("A", null).
                                    String[] colors = imageBean.innerColor.value.split(",");
                                    bottomViewHolder.searchCsvInnerColor.setColors(colors[0], colors.length > 1 ? colors[1] : null);
                                }
                                bottomViewHolder.searchTvInnerColor.setText(imageBean.innerColor.name);
                            } else {
                                bottomViewHolder.searchCsvInnerColor.setVisibility(View.GONE);
                            }
                            if (imageBean.color != null) {
                                if (imageBean.color.value != null && imageBean.color.value.length() > 0) {
                                    bottomViewHolder.searchCsvOuterColor.setVisibility(View.VISIBLE);
                                    String[] colors = imageBean.color.value.split(",");
                                    bottomViewHolder.searchCsvOuterColor.setColors(colors[0], colors.length > 1 ? colors[1] : null);
                                }
                                bottomViewHolder.searchTvOuterColor.setText(imageBean.color.name);
                            } else {
                                bottomViewHolder.searchCsvOuterColor.setVisibility(View.GONE);
                            }
                            bottomViewHolder.searchIvSdRealTime.setText(KeywordHighlighter.formatDate(imageBean.date));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the click event, then selects index 0 only when the group has at least one image, so
     * notifyImageSelected never reads from an empty list.
     */
    final void onFirstImageTapped(SearchResultImage bean, int i, View v) {
        SearchEventTracker.trackSearchClick(bean.id, DTypeEnum.getValueByKey(bean.type), statFrom, i, statPageName);
        if (!CollectionUtils.isEmpty(bean.images)) {
            notifyImageSelected(0, bean);
        }
    }

    /**
     * Uses the same guard as onFirstImageTapped: index 0 is selected only when at least one image
     * exists.
     */
    final void onFirstImageClickedIfPresent(SearchResultImage bean, int i, View v) {
        SearchEventTracker.trackSearchClick(bean.id, DTypeEnum.getValueByKey(bean.type), statFrom, i, statPageName);
        if (!CollectionUtils.isEmpty(bean.images) && bean.images.size() > 0) {
            notifyImageSelected(0, bean);
        }
    }

    /**
     * Index 1 is selected only when there are at least two images, because notifyImageSelected
     * reads images.get(1).
     */
    final void onSecondImageClicked(SearchResultImage bean, int i, View v) {
        SearchEventTracker.trackSearchClick(bean.id, DTypeEnum.getValueByKey(bean.type), statFrom, i, statPageName);
        if (!CollectionUtils.isEmpty(bean.images) && bean.images.size() > 1) {
            notifyImageSelected(1, bean);
        }
    }

    /**
     * Index 2 is selected only when there are at least three images.
     */
    final void onThirdImageClicked(SearchResultImage bean, int i, View v) {
        SearchEventTracker.trackSearchClick(bean.id, DTypeEnum.getValueByKey(bean.type), statFrom, i, statPageName);
        if (!CollectionUtils.isEmpty(bean.images) && bean.images.size() > 2) {
            notifyImageSelected(2, bean);
        }
    }

    /**
     * There is no size check here, so bean.images must be non-null and non-empty when this runs.
     */
    final void onSingleImageClicked(SearchResultImage bean, int i, View v) {
        SearchEventTracker.trackSearchClick(bean.id, DTypeEnum.getValueByKey(bean.type), statFrom, i, statPageName);
        notifyImageSelected(0, bean);
    }

    final void onSingleImageTapped(SearchResultImage bean, int i, View v) {
        SearchEventTracker.trackSearchClick(bean.id, DTypeEnum.getValueByKey(bean.type), statFrom, i, statPageName);
        notifyImageSelected(0, bean);
    }

    /**
     * Unguarded, like the single-image handlers: the group needs at least two images.
     */
    final void onSecondImageTapped(SearchResultImage bean, int i, View v) {
        SearchEventTracker.trackSearchClick(bean.id, DTypeEnum.getValueByKey(bean.type), statFrom, i, statPageName);
        notifyImageSelected(1, bean);
    }

    /**
     * Unguarded: the group needs at least three images.
     */
    final void onThirdImageTapped(SearchResultImage bean, int i, View v) {
        SearchEventTracker.trackSearchClick(bean.id, DTypeEnum.getValueByKey(bean.type), statFrom, i, statPageName);
        notifyImageSelected(2, bean);
    }

    /**
     * Works only for items carrying adBean. The stored context is cast to Activity, so the adapter
     * has to be created with an Activity context for ads to open.
     */
    final void onAdClicked(SearchResultImage bean, View view) {
        if (bean.adBean != null) {
            SearchEventTracker.trackSearchCard("ad_zutu", statFrom, statPageName, 1, DTypeEnum.getValueByKey(bean.type), 4, "search");
            AdLinkOpener.openLink((Activity) context, bean.adBean.getUrl(), bean.adBean);
        }
    }

    /**
     * Sends the chosen image's id and the group's serialId as strings, the image's type as the
     * group id, and the style id. A null or empty colorId or innerColorId is sent as "". The
     * listener must be set, and index must be below images.size().
     */
    private void notifyImageSelected(int index, SearchResultImage bean) {
        imageClickListener.onImageStatReported(String.valueOf(bean.images.get(index).id),
                String.valueOf(bean.serialId),bean.images.get(index).type,
                bean.styleId, TextUtils.isEmpty(bean.colorId)?"":bean.colorId,
                TextUtils.isEmpty(bean.innerColorId)?"":bean.innerColorId);
    }

    /**
     * The exposure base class reads the same list object that holds the rows, so list replacements
     * and clears apply to both.
     */
    @Override
    protected List<? extends ExposureItem> getExposureItems() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    /**
     * Host callbacks for this adapter. Within this class only onUrlOpened and onImageStatReported
     * are called.
     */
    public interface ImageClickListener {

        void onPageChanged(int pageSize, int itemSize);

        void onImageSelected(SearchResultImage bean, int index);

        void onUrlOpened(String url);

        void onImageStatReported(String pvId, String serialId, int groupId,int styleId,String colorId,String innerColorId);
    }

    /**
     * Holder for row views whose content is reached by casting itemView, so no fields are needed.
     */
    private class GenericViewHolder extends RecyclerView.ViewHolder {

        private GenericViewHolder(View view) {
            super(view);
        }
    }

    /**
     * An inner, non-static class because its constructor reads the adapter's context to compute
     * image sizes.
     */
    class ContentbottomHolderImageList extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R2.id.search_iv_sd_real_big)
        ImageView searchIvSdRealBig;
        @BindView(R2.id.search_iv_sd_real_big_l)
        ImageView searchIvSdRealBigL;
        @BindView(R2.id.search_iv_sd_real_big_r)
        ImageView searchIvSdRealBigR;
        @BindView(R2.id.search_cdc_inner_color)
        CarSdCircleView searchCsvInnerColor;
        @BindView(R2.id.search_cdc_outer_color)
        CarSdCircleView searchCsvOuterColor;
        @BindView(R2.id.search_tv_inner_color)
        TextView searchTvInnerColor;
        @BindView(R2.id.search_tv_outer_color)
        TextView searchTvOuterColor;
        @BindView(R2.id.search_iv_sd_real_time)
        TextView searchIvSdRealTime;
        @BindView(R2.id.search_tv_sd_title)
        TextView searchTvSdTitle;
        @BindView(R2.id.search_tv_sd_pic_num)
        TextView searchTvSdPicNum;

        /**
         * Worked example: if the screen is 1080px wide and x20 is 40px, the width is 1000. The
         * large image is then 1000 * 9 / 16 = 562 (integer division), and each lower image is 281.
         */
        private ContentbottomHolderImageList(View view) {
            super(view);
            // Binding has to come first, because the image fields stay null until ButterKnife sets
            // them and the sizing below reads them.
            ButterKnife.bind(this, view);
            int widths = (int) (DensityUtils2.getScreenWidth() - 2 * context.getResources().getDimension(R.dimen.x20));
            ViewGroup.LayoutParams layoutParams = searchIvSdRealBig.getLayoutParams();
            layoutParams.height = widths * 9 / 16;
            searchIvSdRealBig.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams leftParams = searchIvSdRealBigL.getLayoutParams();
            leftParams.height = layoutParams.height / 2;
            searchIvSdRealBigL.setLayoutParams(leftParams);
            ViewGroup.LayoutParams rightParams = searchIvSdRealBigR.getLayoutParams();
            rightParams.height = leftParams.height;
            searchIvSdRealBigR.setLayoutParams(rightParams);
            rootView = view;
        }
    }
}
