/*
 * Assigns an InteractionAnswerView's annotated fields from views found in a source view tree, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws when the view is missing or has another type, and stores it in the matching field.
 * unbind nulls the same fields and then the stored target, so a second unbind throws
 * IllegalStateException. The view's fields are package-private, which lets this class in the same
 * package assign them directly.
 */
package com.ralvadex.news.widget.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Bounding T by InteractionAnswerView lets the same binding serve subclasses while keeping their
 * field types.
 */
public class InteractionAnswerView_ViewBinding<T extends InteractionAnswerView> implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Marked to run on the UI thread, since it reads the view tree and writes view fields.
     */
    @UiThread
    public InteractionAnswerView_ViewBinding(T target, View source) {
        this.target = target;
        // The string argument names the field in the error thrown when the id is missing or the
        // view has the wrong type.
        target.mNextAsk = (TextView) Utils.findRequiredViewAsType(source, R.id.next_ask, "field 'mNextAsk'", TextView.class);
        target.mCloseAsk = (TextView) Utils.findRequiredViewAsType(source, R.id.close_ask, "field 'mCloseAsk'", TextView.class);
        target.mAnswerContent = (TextView) Utils.findRequiredViewAsType(source, R.id.ask_content, "field 'mAnswerContent'", TextView.class);
        target.mAnswerMessage = (TextView) Utils.findRequiredViewAsType(source, R.id.answer_message, "field 'mAnswerMessage'", TextView.class);
        target.mEndTime = (TextView) Utils.findRequiredViewAsType(source, R.id.answer_endtime, "field 'mEndTime'", TextView.class);
        target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.answer_message_txt, "field 'mTimeTxt'", TextView.class);
        // The ids count from an unnumbered or 1 suffix while the fields count one lower, so
        // answer_layout2 fills mLayout1 and answer_title3 fills mAnswerTxt2; only the point images
        // share their number, answer_point3 going to mPoint3.
        target.mLayout = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'mLayout'", RelativeLayout.class);
        target.mLayout1 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.answer_layout2, "field 'mLayout1'", RelativeLayout.class);
        target.mLayout2 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.answer_layout3, "field 'mLayout2'", RelativeLayout.class);
        target.mLayout3 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.answer_layout4, "field 'mLayout3'", RelativeLayout.class);
        target.mAnswerTxt = (TextView) Utils.findRequiredViewAsType(source, R.id.answer_title1, "field 'mAnswerTxt'", TextView.class);
        target.mAnswerTxt1 = (TextView) Utils.findRequiredViewAsType(source, R.id.answer_title2, "field 'mAnswerTxt1'", TextView.class);
        target.mAnswerTxt2 = (TextView) Utils.findRequiredViewAsType(source, R.id.answer_title3, "field 'mAnswerTxt2'", TextView.class);
        target.mAnswerTxt3 = (TextView) Utils.findRequiredViewAsType(source, R.id.answer_title4, "field 'mAnswerTxt3'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'mProgress'", ProgressBar.class);
        target.mProgress1 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'mProgress1'", ProgressBar.class);
        target.mProgress2 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'mProgress2'", ProgressBar.class);
        target.mProgress3 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'mProgress3'", ProgressBar.class);
        target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.answer_count1, "field 'mAnswerCount'", TextView.class);
        target.mAnswerCount1 = Utils.findRequiredViewAsType(source, R.id.answer_count2, "field 'mAnswerCount1'", TextView.class);
        target.mAnswerCount2 = Utils.findRequiredViewAsType(source, R.id.answer_count3, "field 'mAnswerCount2'", TextView.class);
        target.mAnswerCount3 = Utils.findRequiredViewAsType(source, R.id.answer_count4, "field 'mAnswerCount3'", TextView.class);
        target.mPoint1 = Utils.findRequiredViewAsType(source, R.id.answer_point1, "field 'mPoint1'", ImageView.class);
        target.mPoint2 = Utils.findRequiredViewAsType(source, R.id.answer_point2, "field 'mPoint2'", ImageView.class);
        target.mPoint3 = Utils.findRequiredViewAsType(source, R.id.answer_point3, "field 'mPoint3'", ImageView.class);
        target.mPoint4 = Utils.findRequiredViewAsType(source, R.id.answer_point4, "field 'mPoint4'", ImageView.class);
    }

    /**
     * Marked CallSuper, so a subclass overriding unbind has to call this one to clear these
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops this view's references to its children once the bindings are
        // no longer needed.
        target.mNextAsk = null;
        target.mCloseAsk = null;
        target.mAnswerContent = null;
        target.mAnswerMessage = null;
        target.mEndTime = null;
        target.mTimeTxt = null;
        target.mLayout = null;
        target.mLayout1 = null;
        target.mLayout2 = null;
        target.mLayout3 = null;
        target.mAnswerTxt = null;
        target.mAnswerTxt1 = null;
        target.mAnswerTxt2 = null;
        target.mAnswerTxt3 = null;
        target.mProgress = null;
        target.mProgress1 = null;
        target.mProgress2 = null;
        target.mProgress3 = null;
        target.mAnswerCount = null;
        target.mAnswerCount1 = null;
        target.mAnswerCount2 = null;
        target.mAnswerCount3 = null;
        target.mPoint1=null;
        target.mPoint2=null;
        target.mPoint3=null;
        target.mPoint4=null;
        // Cleared last, so the guard above only trips after every field has been reset.
        this.target = null;
    }
}
