/*
 * A list item view that shows or hides its hot-reply indicator row according to the model's
 * hasHotComment flag.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.HotReplyModel;

public class HotReplyHead extends BaseItemView<HotReplyModel> {
    private View mRootView;
    public HotReplyHead(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_indicator_hot_reply;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // setData uses mRootView, so it needs this lookup to have run first.
        mRootView = findViewById(R.id.v_hot_reply_indicator_root);
    }

    @Override
    public BaseItemView<HotReplyModel> newView(Context context) {
        // Returns a fresh instance, not this one, so each item gets its own view.
        return new HotReplyHead(context);
    }

    @Override
    protected void setData(HotReplyModel model, int position) {
        // GONE rather than INVISIBLE, so the hidden row takes no space in the list.
        mRootView.setVisibility(model.hasHotComment ? VISIBLE : GONE);
    }
}
