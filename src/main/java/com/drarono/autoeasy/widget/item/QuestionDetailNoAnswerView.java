/*
 * Shows the placeholder row for a question with no answers. Its fixed layout has an extra_desc
 * view that is looked up but never filled. setData ignores its data, and newView gives the list a
 * fresh instance.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.PickCarNoCommentModel;
import com.drarono.autoeasy.widget.BaseItemView;

public class QuestionDetailNoAnswerView extends BaseItemView<PickCarNoCommentModel>
{
    protected TextView extra_desc;
    private Context mContext;

    public QuestionDetailNoAnswerView(Context context)
    {
        super(context);
        mContext = context;

    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.pick_car_detail_item_no_comment_item;
    }

    @Override
    protected void findViews()
    {
        extra_desc = (TextView) findViewById(R.id.extra_desc);
    }

    @Override
    protected void init()
    {
        super.init();
    }

    @Override
    protected void setData(PickCarNoCommentModel data, int pos)
    {
    }

    @Override
    public BaseItemView<PickCarNoCommentModel> newView(Context context)
    {
        // Each call builds a separate view, so rows never share one instance.
        return new QuestionDetailNoAnswerView(context);
    }
}
