/*
 * Connects a PraiseAndChatView to the child views of its layout. The constructor looks up nine
 * required children by id, assigns them to the view's fields, and puts debounced click listeners
 * on four of them (the chat row, the praise row, the praise widget and the step widget), each
 * calling the view's onViewClicked. unbind clears the fields and listeners and throws if it is
 * called a second time.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.PraiseView;
import com.ralvadex.news.widget.view.StepView;

public class PraiseAndChatView_ViewBinding<T extends PraiseAndChatView> implements Unbinder {

    /**
     * These four fields keep the clickable views so that unbind can remove their listeners after
     * the target fields have been cleared.
     */
    private View chatLayoutClickView;
    private View praiseLayoutClickView;
    private View praiseViewClickView;
    private View stepViewClickView;
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public PraiseAndChatView_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing, or when the view has the wrong type, so the layout must provide all nine ids
        // with matching classes.
        target.mChatCount = Utils.findRequiredViewAsType(source, R.id.chat_count, "field 'mChatCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.chat_layout, "field 'mChatLayout' and method 'onViewClicked'");
        target.mChatLayout = Utils.castView(view, R.id.chat_layout, "field 'mChatLayout'", RelativeLayout.class);
        chatLayoutClickView = view;
        // Debounced, so a double tap on the chat row triggers a single login dialog or a single
        // open.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // praise_layout is bound for clicks as well, so taps on the surrounding row reach
        // onViewClicked alongside those on the praise widget.
        view = Utils.findRequiredView(source, R.id.praise_layout, "field 'mPariseLayout' and method 'onViewClicked'");
        target.mPariseLayout = Utils.castView(view, R.id.praise_layout, "field 'mPariseLayout'", LinearLayout.class);
        praiseLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.im_chat_arrow, "field 'mRightArrow'", ImageView.class);
        target.mCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_parise_count, "field 'mCountTxt'", TextView.class);
        target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.txt_detial_copyrignt, "field 'mMessageTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.praiseView, "field 'mPraiseView' and method 'onViewClicked'");
        target.mPraiseView = Utils.castView(view, R.id.praiseView, "field 'mPraiseView'", PraiseView.class);
        praiseViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stepView, "field 'mStepView' and method 'onViewClicked'");
        target.mStepView = Utils.castView(view, R.id.stepView, "field 'mStepView'", StepView.class);
        stepViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.filpper_container, "field 'mViewFlipper'", ViewFlipper.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind; the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields releases the view's references to its children.
        target.mChatCount = null;
        target.mChatLayout = null;
        target.mPariseLayout = null;
        target.mRightArrow = null;
        target.mCountTxt = null;
        target.mMessageTxt = null;
        target.mPraiseView = null;
        target.mStepView = null;
        target.mViewFlipper = null;

        // Listeners are removed before their references are dropped, because each anonymous
        // listener captures target and would otherwise keep it reachable from its children.
        this.chatLayoutClickView.setOnClickListener(null);
        this.chatLayoutClickView = null;
        this.praiseLayoutClickView.setOnClickListener(null);
        this.praiseLayoutClickView = null;
        this.praiseViewClickView.setOnClickListener(null);
        this.praiseViewClickView = null;
        this.stepViewClickView.setOnClickListener(null);
        this.stepViewClickView = null;

        this.target = null;
    }
}
