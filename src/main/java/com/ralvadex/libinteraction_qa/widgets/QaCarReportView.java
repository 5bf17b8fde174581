/*
 * Fills one car-report question-and-answer entry inside an inflated vertical layout. setData
 * writes the sanitized question and answer, each with an inline icon from getSpanText, then shows
 * or hides the part-name line and the image frame. Images come from a QaItemImageView helper that
 * is built fresh on each bind and added to the frame, and summary images take priority over
 * content images.
 */
package com.ralvadex.libinteraction_qa.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.CarReportQaBean;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.utils.CenteredImageSpan;

import java.util.List;

public class QaCarReportView extends LinearLayout {

    private TextView mQuestionTv;
    private TextView mAnswerTv;
    private TextView mPartTv;
    private FrameLayout mImgContainerFl;


    public QaCarReportView(Context context) {
        this(context, null);
    }

    public QaCarReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QaCarReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below must run after it.
        inflate(context, R.layout.interaction_qa_car_report_list_item, this);
        setOrientation(VERTICAL);

        mQuestionTv = (TextView) findViewById(R.id.qa_tv_report_question);
        mAnswerTv = (TextView) findViewById(R.id.qa_tv_report_answer);
        mPartTv = (TextView) findViewById(R.id.qa_tv_part);
        mImgContainerFl = (FrameLayout) findViewById(R.id.qa_fl_img_container);
    }

    public void setData(CarReportQaBean carReportQaBean, boolean needShowImage) {
        mQuestionTv.setText(getSpanText(TextSanitizer.sanitize(carReportQaBean.content), R.drawable.interaction_qa_ask_icon));
        mAnswerTv.setText(getSpanText(TextSanitizer.sanitize(carReportQaBean.summary), R.drawable.interaction_qa_answer_icon));
        // A null or empty partNames hides the line; otherwise the names fill a formatted string
        // resource.
        if (!TextUtils.isEmpty(carReportQaBean.partNames)) {
            mPartTv.setVisibility(VISIBLE);
            mPartTv.setText(getResources().getString(R.string.qa_part_name, carReportQaBean.partNames));
        } else {
            mPartTv.setVisibility(GONE);
        }
        if (needShowImage) {
            setImageInfo(carReportQaBean);
        } else {
            mImgContainerFl.setVisibility(GONE);
        }
    }

    private void setImageInfo(CarReportQaBean carReportQaBean) {
        List<QaPhoto> images = carReportQaBean.summaryImages;
        // Content images are used only when the summary list is null or empty and the content list
        // has entries; if both are empty the frame is hidden below.
        if (CollectionUtils.isEmpty(images) && !CollectionUtils.isEmpty(carReportQaBean.contentImages)) {
            images = carReportQaBean.contentImages;
        }
        if (!CollectionUtils.isEmpty(images)) {
            mImgContainerFl.setVisibility(VISIBLE);
            // Clearing first stops a rebind of the same view from stacking a second image row over
            // the old one.
            mImgContainerFl.removeAllViews();
            QaItemImageView view = new QaItemImageView(mImgContainerFl);
            view.setImageData(images);
            mImgContainerFl.addView(view.getView());
        } else {
            mImgContainerFl.setVisibility(GONE);
        }
    }

    /**
     * Returns the text with two leading spaces: the icon span covers the first, the second stays
     * as a gap before the text, and null text gives just the icon and one space.
     */
    private SpannableString getSpanText(String text, int resId) {
        text = text == null ? "" : text;
        //占两个位替换图标
        SpannableString spannableString = new SpannableString("  " + text);

        Drawable drawable = DensityUtils2.getDrawable(resId);
        // The icon keeps its minimum width but its height is cut by 4 pixels before it goes into
        // the span.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 4);
        spannableString.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
