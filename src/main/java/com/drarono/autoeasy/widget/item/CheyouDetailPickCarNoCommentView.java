/*
 * Row view that inflates a fixed layout with a single text view and leaves it unchanged on bind,
 * because setData does not read the model, so every instance looks the same. newView returns a
 * fresh instance of this same class, which is how the base class gets another row of this type.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.PickCarNoCommentModel;
import com.drarono.autoeasy.widget.BaseItemView;

public class CheyouDetailPickCarNoCommentView extends BaseItemView<PickCarNoCommentModel> {
    protected TextView extra_desc;
    private Context context;

    public CheyouDetailPickCarNoCommentView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cheyou_detail_pickcar_nocomment;
    }

    @Override
    protected void findViews() {
        extra_desc = (TextView)findViewById(R.id.extra_desc);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setData(PickCarNoCommentModel data, int position) {

    }

    @Override
    public BaseItemView<PickCarNoCommentModel> newView(Context context) {
        return new CheyouDetailPickCarNoCommentView(context);
    }
}
