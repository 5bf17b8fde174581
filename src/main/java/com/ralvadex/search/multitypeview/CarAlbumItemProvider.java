/*
 * Binds one album group of car images into a grid cell and turns a tap on it into a callback
 * carrying the album, its position and two tracking strings. bindItem sizes the cell, loads the
 * cover and fills in the texts, then installs an AlbumGroupClickListener that calls back into
 * onAlbumClick. onAlbumClick maps the group id to those strings before handing off to the callback
 * given at construction.
 */
package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchResultCarImage;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.Locale;

public class CarAlbumItemProvider extends BaseItemProvider<SearchResultCarImage.AlbumGroup, BaseWrapperMultiTypeViewHolder> {

    /**
     * Set once in the constructor and called on every tap without a null check, so it must not be
     * null.
     */
    private final AlbumSelectCallback albumClickCallback;

    public CarAlbumItemProvider(final Context context, final AlbumSelectCallback albumClickCallback) {
        super(context);
        this.albumClickCallback = albumClickCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_item_image_car;
    }

    public interface AlbumSelectCallback {

        void onAlbumSelected(SearchResultCarImage.AlbumGroup album, int position, String imagesource, String imagetype);
    }


    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull SearchResultCarImage.AlbumGroup item) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The cell is 32% of the screen width, truncated; a 1080 px screen gives (int) 345.6 = 345
        // px.
        int w = (int) (DensityUtils2.getScreenWidth() * 0.32);
        layoutParams.width = w;
        holder.itemView.setLayoutParams(layoutParams);

        // The url carries a {0} size placeholder: group 9 fills it with "900x600-w1" and every
        // other group with "3".
        String coverUrl = item.groupId == 9 ? item.url.replace("{0}", "900x600-w1") : item.url.replace("{0}", "3");
        ImageView coverCar = (ImageView) holder.getView(R.id.cover_car);
        ImageLoader.load(coverUrl).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(coverCar);
        holder.setText(R.id.car_image_title, item.title);
        TextView countsText = (TextView) holder.getView(R.id.car_image_counts);
        // The count shows only above one photo, so 5 reads "5图"; 0 or 1 hides it with GONE, which
        // frees its space.
        if (item.photoCount > 1) {
            countsText.setText(String.format(Locale.getDefault(), "%d图", item.photoCount));
            countsText.setVisibility(View.VISIBLE);
        } else {
            countsText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new AlbumGroupClickListener(this, item, holder));
    }

    final void onAlbumClick(SearchResultCarImage.AlbumGroup item, BaseWrapperMultiTypeViewHolder holder, View v) {

        String imagetype = "";
        String imagesource = "";
        // Groups 6, 7 and 8 set both strings, and group 9 sets only the type; any other id passes
        // both as empty strings.
        switch (item.groupId) {
            case 6:
                imagetype = "IMAGE_OUTWARD";
                imagesource = "waiguan";
                break;
            case 7:
                imagetype = "IMAGE_INNER_FRONT";
                imagesource = "qianpai";
                break;
            case 8:
                imagetype = "IMAGE_INNER_BEHIND";
                imagesource = "houpai";
                break;
            case 9:
                imagetype = "TYPE_VR";
                break;
            default:
                break;
        }

        // getLayoutPosition is read at tap time, so it gives the holder's current place rather
        // than its place at bind time.
        albumClickCallback.onAlbumSelected(item, holder.getLayoutPosition(), imagesource, imagetype);
    }
}
