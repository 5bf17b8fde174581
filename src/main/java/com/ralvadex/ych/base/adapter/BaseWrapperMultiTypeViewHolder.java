/*
 * Generic list-row holder that finds child views by id, caches each lookup, and offers chainable
 * setters for alpha, visibility, listeners, ratings and tags. create inflates a layout into it,
 * and every setter goes through findView, so repeated binds reuse cached children.
 */
package com.ralvadex.ych.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RatingBar;

public class BaseWrapperMultiTypeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views keyed by id, filled on demand by findView.
     */
    private SparseArray<View> views;
    private Context context;

    /**
     * Leaves views and context unset, so findView needs the two-argument
     * constructor.
     */
    public BaseWrapperMultiTypeViewHolder(View itemView) {
        super(itemView);
    }

    public BaseWrapperMultiTypeViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public static BaseWrapperMultiTypeViewHolder create(Context context,
                                                        ViewGroup parent, int layoutID) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to the parent,
        // while the parent still supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutID, parent,
                false);
        return new BaseWrapperMultiTypeViewHolder(context, itemView);
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A null entry counts as a miss, so an id absent from the layout is searched again on
        // every call; the returned cast is unchecked.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }


    @SuppressLint("NewApi")
    public BaseWrapperMultiTypeViewHolder setAlpha2(int viewId, float value) {
        // Below Honeycomb View.setAlpha is unavailable, so a zero-length AlphaAnimation from value
        // to value with fillAfter holds the same opacity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }



    public BaseWrapperMultiTypeViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setOnClickListener4(int viewId,
                                                              View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setOnTouchListener2(int viewId,
                                                              View.OnTouchListener listener) {
        findView(viewId).setOnTouchListener(listener);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setOnLongClickListener2(int viewId,
                                                                  View.OnLongClickListener listener) {
        findView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setRating3(int viewId, float rating) {
        // Throws ClassCastException if the id does not belong to a RatingBar.
        RatingBar ratingBar = (RatingBar) findView(viewId);
        ratingBar.setRating(rating);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setRatingMax(int viewId, float rating,
                                                       int max) {
        RatingBar ratingBar = (RatingBar) findView(viewId);
        // Max is set before the rating so the rating is applied under the new maximum.
        ratingBar.setMax(max);
        ratingBar.setRating(rating);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setTag2(int viewId, Object tag) {
        findView(viewId).setTag(tag);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setKeyedTag(int viewId, int key, Object tag) {
        // Keyed tags sit beside the plain tag set by setTag2; Android requires the key to be an
        // application resource id.
        findView(viewId).setTag(key, tag);
        return this;
    }
}
