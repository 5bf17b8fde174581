/*
 * Shows image search results as fixed-width RecyclerView cards and routes a tapped card to a web
 * page, an image gallery or a detail screen according to its type. setImages replaces the list and
 * refreshes. setSearchInfo supplies the channel, word and keywords used for highlighting and click
 * reports. bindItem fills each holder from the list, and taps go through onItemClick, which
 * reports the click before navigating. The same list is handed to the ExposureAdapter base through
 * getExposureItems.
 */
package com.ralvadex.search.adapter;

import display.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.bean.ExposureItem;
import com.ralvadex.search.bean.SearchResultImage;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.ExposureAdapter;
import com.ralvadex.search.utils.SearchNavigator;
import com.ralvadex.search.utils.SearchStatistics;
import com.ralvadex.search.utils.SearchUtils;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchHomeImageAdapter extends ExposureAdapter {
    /**
     * Used for inflation, dp conversion and navigation; the type 35 and 36 branches cast it to
     * Activity, so it must be an Activity for those taps.
     */
    private Context context;
    private ArrayList<SearchResultImage> images;
    /**
     * These stay empty strings until setSearchInfo is called, so clicks reported before then carry
     * empty values.
     */
    private String channel = "";
    private String searchWord = "";
    private String searchWordCopy;
    private String[] keywords;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list reference and redraws every row; null is allowed and shows no rows.
     */
    public void setImages(ArrayList<SearchResultImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered here, so new keywords only change highlighting on rows bound
     * afterwards.
     */
    public void setSearchInfo(String channel, String searchWord, String[] keywords) {
        this.channel = channel;
        this.searchWord = searchWord;
        this.searchWordCopy = searchWord;
        this.keywords = keywords;
    }

    public SearchHomeImageAdapter(Context context) {
        this.context = context;
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_image_list_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder holder, int position) {
        // 8 dp converted to pixels, applied to all four corners of the thumbnail.
        int cornerRadius = SearchUtils.dp2px(context, 8.0f);
        final SearchResultImage searchResultImage = images.get(position);
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // Each card is 32% of the screen width, truncated toward zero: a 1080 px screen gives
        // 345.6, stored as 345.
        layoutParams.width = (int)(ScreenUtils.getScreenWidth(context) * 0.32);
        holder.rootView.setLayoutParams(layoutParams);
        holder.tvImageDiscribe.setText(SearchUtils.highlight(searchResultImage.title, keywords));
        // A zero count hides the label with INVISIBLE, which keeps its space, while the play icon
        // below uses GONE and gives its space up.
        if (searchResultImage.imgCount != 0) {
            holder.tvImageCount.setVisibility(View.VISIBLE);
            holder.tvImageCount.setText(String.format("%s图", String.valueOf(searchResultImage.imgCount)));
        } else {
            holder.tvImageCount.setVisibility(View.INVISIBLE);
        }
        if (searchResultImage.type == 35) {
            holder.searchIvSdVideoPlay.setVisibility(View.VISIBLE);
        } else {
            holder.searchIvSdVideoPlay.setVisibility(View.GONE);
        }
        // The thumbnail source is chosen in order: the first ';'-separated entry of image (for
        // "a;b" that is "a"), else the url of the first element in images, else an empty string
        // passed to the loader.
        if (!TextUtils.isEmpty(searchResultImage.image)) {
            ImageLoader.load(searchResultImage.image.split(";")[0]).setCorners(cornerRadius, CornerType.ALL).into(holder.searchIvSdVideo);
        } else {
            if (!CollectionUtils.isEmpty((Collection) searchResultImage.images)) {
                ImageLoader.load(searchResultImage.images.get(0).url).setCorners(cornerRadius, CornerType.ALL).into(holder.searchIvSdVideo);
            } else {
                ImageLoader.load("").setCorners(cornerRadius, CornerType.ALL).into(holder.searchIvSdVideo);
            }
        }

        // The position passed on to onItemClick is the one captured when this row was bound.
        holder.rootView.setOnClickListener(v -> onItemClick(searchResultImage, position, v));
    }

    final void onItemClick(SearchResultImage searchResultImage, int position, View v) {
        // The report is sent for every tap, including types that match none of the branches below
        // and so open nothing.
        SearchStatistics.reportClick(searchResultImage.id, DTypeEnum.getValueByKey(searchResultImage.type), searchWord, position, channel);

        // Type 35 opens its url in a web view, but only when url is non-null.
        if (searchResultImage.type == 35) {
            if (searchResultImage.url != null) {
                WebViewLauncher.openUrl((Activity) context, searchResultImage.url, 1);
            }
        } else if (searchResultImage.type == 36) {
            // Type 36 needs at least one element in images; the gallery opens at the first image,
            // whose type is turned into a code by mapTypeToCode.
            if (!CollectionUtils.isEmpty((Collection) searchResultImage.images)) {
                SearchNavigator.openImageGallery((Activity) context, String.valueOf(searchResultImage.images.get(0).id), String.valueOf(searchResultImage.serialId), mapTypeToCode(searchResultImage.images.get(0).type), "", "", "");
            }
        } else if (searchResultImage.type == 23) {
            // Type 23 opens a detail screen for the item id.
            SearchNavigator.openDetail(context, 0, String.valueOf(searchResultImage
                            .id));
        }
    }

    @NonNull
    private String mapTypeToCode(int type) {
        String code="6";
        switch (type) {
            case 1:
                code="6";
                break;
            case 2:
                code="7";
                break;
            case 3:
                code="8";
                break;
            case 4:
                code="11";
                break;
            case 5:
                code="12";
                break;
        }
        return code;
    }

    @Override
    public int getItemCount() {
        // Returns zero before setImages, so an empty adapter needs no special handling.
        return images==null?0:images.size();
    }

    @Override
    protected List<? extends ExposureItem> getExposureItems() {
        // Returns the same reference as the bound list, which may be null before setImages.
        return images;
    }

    /**
     * ButterKnife.bind fills the four annotated views from itemView; rootView is the whole card,
     * which bindItem resizes and makes clickable.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.search_iv_sd_video)
        ImageView searchIvSdVideo;
        @BindView(R2.id.search_iv_sd_video_play)
        ImageView searchIvSdVideoPlay;
        @BindView(R2.id.tv_image_count)
        TextView tvImageCount;
        @BindView(R2.id.tv_image_discribe)
        TextView tvImageDiscribe;
        public View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }
}
