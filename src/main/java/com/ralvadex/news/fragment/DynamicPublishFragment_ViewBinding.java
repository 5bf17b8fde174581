/*
 * Binds the publish fragment's layout views onto the fragment's fields and sends clicks on seven
 * views to the fragment's single onViewClicked(View) handler. The constructor looks up each
 * required view under source and casts it where the fragment has a matching field. For each
 * clickable view it keeps a private reference and installs a debouncing listener, wrapped in
 * instrumentation enter and exit calls. unbind reverses all of this: it nulls the fragment's
 * fields, removes every listener, drops the references and then the target, so unbind can succeed
 * only once per constructed binding.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.emoji.emojicon.EmojiconEditText;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * T is bounded by DynamicPublishFragment so that the constructor can assign the fragment's view
 * fields and call its onViewClicked through target.
 */
public class DynamicPublishFragment_ViewBinding<T extends DynamicPublishFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it back to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;
    /**
     * The clickable views are kept here rather than read back from target, because unbind clears
     * the target's fields first and the close view has no target field at all.
     */
    private View galleryView; // 相册
    private View emojiView; // 表情
    private View confirmPublishView; // 发送
    private View selectCarView; // 选择车分享
    private View selectCarAddView; // 加号
    private View selectDeleteView; // 删除
    private View closeView; // 关闭

    @UiThread
    public DynamicPublishFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EmojiconEditText.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        // One local is reused for each clickable view, so each result is copied into its private
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ib_gallery, "field 'mIbGallery' and method 'onViewClicked'");
        target.mIbGallery = Utils.castView(view, R.id.ib_gallery, "field 'mIbGallery'", ImageButton.class);
        galleryView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been reset, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit bracket the handler so the instrumentation can attribute the work
                // done in onViewClicked to this click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All seven listeners call the same method with the clicked view, so the fragment
                // has to tell the buttons apart by v's id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'mIvEmoji' and method 'onViewClicked'");
        target.mIvEmoji = Utils.castView(view, R.id.iv_emoji, "field 'mIvEmoji'", ImageView.class);
        emojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The tools row and the emoji panel are bound as fields only; they get no click listener
        // and so no private reference.
        target.mLlTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'mLlTools'", LinearLayout.class);
        target.mViewEmojiPanel = Utils.findRequiredViewAsType(source, R.id.view_emoji_panel, "field 'mViewEmojiPanel'", EmojiPanelLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_publish, "field 'mTvConfirmPublish' and method 'onViewClicked'");
        target.mTvConfirmPublish = Utils.castView(view, R.id.tv_confirm_publish, "field 'mTvConfirmPublish'", TextView.class);
        confirmPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_car_txt, "field 'mSelectCar' and method 'onViewClicked'");
        target.mSelectCar = Utils.castView(view, R.id.select_car_txt, "field 'mSelectCar'", TextView.class);
        selectCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_car_add, "field 'mSelectCarAdd' and method 'onViewClicked'");
        target.mSelectCarAdd = Utils.castView(view, R.id.select_car_add, "field 'mSelectCarAdd'", TextView.class);
        selectCarAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_car_delete, "field 'mSelectDelete' and method 'onViewClicked'");
        target.mSelectDelete = Utils.castView(view, R.id.select_car_delete, "field 'mSelectDelete'", TextView.class);
        selectDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The close button is bound for its click alone; closeView is the only place this binding
        // holds it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Must run at most once after the constructor; a second call throws because target is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields keeps it from holding views from a destroyed layout.
        target.mEtContent = null;
        target.mFlContent = null;
        target.mIbGallery = null;
        target.mIvEmoji = null;
        target.mLlTools = null;
        target.mViewEmojiPanel = null;
        target.mTvConfirmPublish = null;
        target.mSelectCar = null;
        target.mSelectCarAdd = null;
        target.mSelectDelete = null;

        // Each listener is an anonymous class that captures target, so removing it stops the views
        // from keeping the fragment reachable.
        galleryView.setOnClickListener(null);
        galleryView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
        confirmPublishView.setOnClickListener(null);
        confirmPublishView = null;
        selectCarView.setOnClickListener(null);
        selectCarView = null;
        selectCarAddView.setOnClickListener(null);
        selectCarAddView = null;
        selectDeleteView.setOnClickListener(null);
        selectDeleteView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        // Cleared last so that the null check at the top rejects any later call.
        this.target = null;
    }
}
