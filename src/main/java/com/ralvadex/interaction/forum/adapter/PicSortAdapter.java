/*
 * Shows a list of TopicPhotoModel entries as a reorderable grid of cells, where entries of type -1
 * become full-width hint rows and every other entry becomes a fixed-height cell. A cell shows
 * either text, a local or remote image, or an emoji image, chosen by the model's type. Drag
 * callbacks reorder the shared data list in place and notify the RecyclerView of the move. When
 * attached to a GridLayoutManager, a span lookup makes header, footer and hint rows span every
 * column while cells take one column each.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.emoji.YcEmojiMatchingUtil;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.Collections;
import java.util.List;

public class PicSortAdapter extends CommonRecycleViewAdapter<TopicPhotoModel> implements ItemDragCallback.ItemDragListener {

    public static final int TYPE_PIC = 10086;
    public static final int TYPE_HINT = 10087;
    /**
     * Screen width minus 48dp, computed once in the constructor; a third of it is the height of
     * every picture cell.
     */
    private final int screenContentWidth;

    public PicSortAdapter(Context context, List<TopicPhotoModel> data) {
        super(context, data);
        // Example at density 3 on a 1080px-wide screen: 48dp is 144px, so this is 936px and each
        // cell is 312px high.
        screenContentWidth = com.ralvadex.libcommon.tools.DensityUtils.getScreenWidth(context) - DensityUtils2.dp2px(48f);
    }

    @Override
    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(view);
        // Only picture cells get the computed height; the hint layout keeps the height from its
        // XML.
        if (viewType == TYPE_PIC) {
            View pic = holder.getView(R.id.forum_pic_ll);
            ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
            layoutParams.height = screenContentWidth / 3;
            pic.setLayoutParams(layoutParams);
        }
        return holder;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, TopicPhotoModel model) {
        if (holder.getItemViewType() == TYPE_PIC) {
            ImageView picView = holder.getView(R.id.interaction_community_pic_iv);
            TextView textView = holder.getView(R.id.forum_tv_pic_content);
            // Every branch sets both views' visibility because holders are recycled; types 1 and 4
            // show the content as text with the image hidden. A type outside 1, 2, 4 and 5 changes
            // nothing, so it keeps what the previous bind left.
            if (model.type == 1 || model.type == 4) {
                picView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(model.content);
            } else if (model.type == 2) {
                picView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // A local media file, when present, is shown in preference to the remote fullPath.
                if (model.localMedia != null) {
                    ImageLoader.load(model.localMedia.getPath()).setCornerRadius(DensityUtils2.dp2px(6.0f)).into(picView);
                } else {
                    ImageLoader.load(model.fullPath).setCornerRadius(DensityUtils2.dp2px(6.0f)).into(picView);
                }
            } else if (model.type == 5) {
                picView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // For type 5 the content is matched to an emoji image path, which is then loaded
                // like a picture.
                ImageLoader.load(YcEmojiMatchingUtil.getMatchPath(context, model.content)).setCornerRadius(DensityUtils2.dp2px(6.0f)).into(picView);
            }
        } else if (holder.getItemViewType() == TYPE_HINT) {
            // Hint rows only show the model's hint text.
            holder.setText(R.id.forum_hint_title_tv, model.hint);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type other than TYPE_PIC gets the hint layout.
        if (viewType == TYPE_PIC) {
            return R.layout.interaction_forum_pic_sort_item;
        } else {
            return R.layout.interaction_forum_pic_sort_hint_item;
        }
    }

    /**
     * Drag start and end need no work; the reordering itself happens in onItemMoved.
     */
    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragEnd() {
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Adjacent swaps shift each item between the two positions by one, instead of trading the
        // two ends. Example: moving 0 to 3 in [A,B,C,D] gives [B,C,D,A]. An empty list skips both
        // the reordering and the notify.
        if (!CollectionUtils.isEmpty(getData())) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(data, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // Type -1 is the only value that maps to the hint row; any other type is a picture cell.
        TopicPhotoModel model = data.get(position);
        if (model.type == -1) {
            return TYPE_HINT;
        } else {
            return TYPE_PIC;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers are left without a span lookup.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Full-width rows return the grid's span count; all other positions take one
                    // column.
                    return (isFooterPosition(position) || isHeaderPosition(position) || isHintPosition(position)) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Turns an adapter position into a data index by subtracting the header count. Returns false
     * for empty data, for indices past the list, and for header positions. Example: with one
     * header, position 0 gives index -1 and so false.
     */
    private boolean isHintPosition(int position) {
        if (!CollectionUtils.isEmpty(data) && data.size() > position - getHeaderCount()) {
            if (position - getHeaderCount() < 0) {
                return false;
            }
            TopicPhotoModel model = data.get(position - getHeaderCount());
            return model.type == -1;
        }
        return false;
    }
}
