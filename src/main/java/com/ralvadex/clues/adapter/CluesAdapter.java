/*
 * Keeps its own list of form items and turns each one into a row view chosen by the item's state
 * type. Binding casts the item to the bean class that row expects and passes the page's callback
 * through. setItems and clear redraw the whole list, while updateItem replaces and redraws a
 * single row.
 */
package com.ralvadex.clues.adapter;

import presenter.ClueCallback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.DealerSelectBean;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesDealerItemView;
import com.ralvadex.clues.widget.CluesInfoItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an inquiry form. An item's state type picks its row: 1 the car, 2 the name, 3 the
 * phone, 5 the dealers, 7 the commit button, 8 the tips under it. Every row reports to the one
 * callback the page gives.
 */
public class CluesAdapter extends RecyclerView.Adapter<CluesAdapter.ItemHolder> {

    /**
     * These values must match what items return from getStateType. Any other state type, such as 4
     * or 6, gets an empty placeholder row.
     */
    private static final int TYPE_CAR = 1;
    private static final int TYPE_NAME = 2;
    private static final int TYPE_PHONE = 3;
    private static final int TYPE_DEALER = 5;
    private static final int TYPE_COMMIT = 7;
    private static final int TYPE_TIPS = 8;

    private final Context context;
    private final ClueCallback callback;
    /**
     * The adapter owns this list. setItems copies into it, so later changes to the caller's list
     * do not reach the rows.
     */
    private final List<IBaseBean> items = new ArrayList<>();

    public CluesAdapter(Context context, ClueCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Shows these rows; the adapter keeps its own copy of the list.
     */
    public void setItems(List<? extends IBaseBean> list) {
        // Passing null ends with an empty form rather than an error.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void updateItem(int position, IBaseBean item) {
        // Out-of-range positions are ignored without notice. For example, position 6 on a 6-item
        // list changes nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Only this one row is rebound, so the rest of the form keeps its current views.
        items.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The state type is used as the view type directly, so RecyclerView reuses a row view only
        // for items of the same type.
        return items.get(position).getStateType();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_CAR:
                view = new CluesInfoItemView(context);
                break;
            case TYPE_NAME:
                view = new CluesNameItemView(context);
                break;
            case TYPE_PHONE:
                view = new CluesPhoneItemView(context);
                break;
            case TYPE_DEALER:
                view = new CluesDealerItemView(context);
                break;
            case TYPE_COMMIT:
                view = new CluesCommitItemView(context);
                break;
            case TYPE_TIPS:
                view = new CluesCommitTipsItemView(context);
                break;
            // An unknown type gets a plain empty View so the list still lays out. onBindViewHolder
            // binds nothing into it.
            default:
                view = new View(context);
                break;
        }
        // Rows are built in code rather than inflated against the parent, so full width and
        // content height are set here explicitly.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        IBaseBean item = items.get(position);
        View view = holder.itemView;
        // The branch is chosen by the view's class, not by the item. Each branch casts the item to
        // the bean that row needs, so an item whose state type disagrees with its class throws
        // ClassCastException. The name, phone, commit and tips rows all read a CluesUserInfo.
        if (view instanceof CluesInfoItemView) {
            ((CluesInfoItemView) view).bindData(context, (GetCarInfoBean) item, callback);
        } else if (view instanceof CluesNameItemView) {
            ((CluesNameItemView) view).bindData(context, (CluesUserInfo) item, callback);
        } else if (view instanceof CluesPhoneItemView) {
            ((CluesPhoneItemView) view).bindData(context, (CluesUserInfo) item, callback);
        } else if (view instanceof CluesDealerItemView) {
            ((CluesDealerItemView) view).bind(context, (DealerSelectBean) item, callback);
        } else if (view instanceof CluesCommitItemView) {
            ((CluesCommitItemView) view).bind(context, (CluesUserInfo) item, callback);
        } else if (view instanceof CluesCommitTipsItemView) {
            ((CluesCommitTipsItemView) view).bind(context, (CluesUserInfo) item, callback);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
