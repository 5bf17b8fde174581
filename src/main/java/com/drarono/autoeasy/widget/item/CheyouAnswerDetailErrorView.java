/*
 * A list item that shows one error message: getLayoutID names the layout, findViews looks up its
 * single text view, setData writes the model's errorMsg into it, and newView creates another
 * instance of the same type.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.AnswerDetailModels;
import com.drarono.autoeasy.widget.BaseItemView;

public class CheyouAnswerDetailErrorView extends BaseItemView<AnswerDetailModels.ErrorModel>{

    private TextView mText;

    public CheyouAnswerDetailErrorView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cheyou_answer_error_msg;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mText = (TextView) findViewById(2131755553);
    }

    @Override
    public CheyouAnswerDetailErrorView newView(Context context) {
        return new CheyouAnswerDetailErrorView(context);
    }

    @Override
    protected void setData(AnswerDetailModels.ErrorModel data, int position) {
        // A null model leaves whatever text the view already shows.
        if (null != data){
            mText.setText(data.errorMsg);
        }
    }
}
