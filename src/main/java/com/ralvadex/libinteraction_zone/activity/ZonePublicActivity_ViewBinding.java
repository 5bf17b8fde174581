/*
 * Binds the publish screen's views from a source hierarchy into fields of the target activity, and
 * sends clicks on five views to the activity's single onViewClick method. The constructor looks up
 * each required view by id and casts it where the target has a field for it. It also keeps its own
 * reference to every clickable view so unbind can detach the listeners later. unbind may run once
 * after construction: it clears the target's fields, removes the five listeners and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.ralvadex.libinteraction_zone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.libinteraction_zone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 发布页
 */
public class ZonePublicActivity_ViewBinding<T extends ZonePublicActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as the sign that bindings
     * were already cleared.
     */
    protected T target;

    /**
     * These five hold the views that got click listeners; they are set in the constructor and read
     * again only by unbind.
     */
    private View locationView;
    private View topicView;
    private View videoView;
    private View selectPhotoView;
    private View clearLocationView;

    @UiThread
    public ZonePublicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source, and the quoted description
        // names the field in that error.
        target.mPicRv = Utils.findRequiredViewAsType(source, R.id.zone_rv_pic, "field 'mPicRv'", RecyclerView.class);
        target.mEmojiLl = Utils.findRequiredViewAsType(source, R.id.zone_ll_emoji_content, "field 'mEmojiLl'", EmojiPanelLayout.class);
        target.mChangePanelIv = Utils.findRequiredViewAsType(source, R.id.zone_iv_change_panel, "field 'mChangePanelIv'", ImageView.class);

        // 下面采用专门用于处理防抖动的点击监听
        view = Utils.findRequiredView(source, R.id.zone_tv_location, "field 'mLocationTv' and method 'onViewClick'");
        // The view is looked up once and then cast, so the same instance is both the target's
        // field and the click source.
        target.mLocationTv = Utils.castView(view, R.id.zone_tv_location, "field 'mLocationTv'", TextView.class);
        locationView = view;
        // DebouncingOnClickListener ignores repeat clicks until the re-enable it posts to the main
        // thread has run, so a rapid double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the delegate so the instrumentation records
                // each click.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // All five views share this one handler, so onViewClick has to tell them apart by
                // the clicked view, for example by its id.
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, R.id.zone_iv_clear_location, "field 'mClearLocationIv' and method 'onViewClick'");
        target.mClearLocationIv = Utils.castView(view, R.id.zone_iv_clear_location, "field 'mClearLocationIv'", ImageView.class);
        clearLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, R.id.zone_iv_select_photo, "field 'mPhotoIv' and method 'onViewClick'");
        target.mPhotoIv = Utils.castView(view, R.id.zone_iv_select_photo, "field 'mPhotoIv'", ImageView.class);
        selectPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, R.id.zone_iv_video, "field 'mVideoIv' and method 'onViewClick'");
        target.mVideoIv = Utils.castView(view, R.id.zone_iv_video, "field 'mVideoIv'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The topic view is only a click source with no field on the target, so topicView is the
        // only reference this class keeps to it.
        view = Utils.findRequiredView(source, R.id.zone_iv_topic, "method 'onViewClick'");
        topicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T tar = this.target;
        // A null target means unbind already ran; the second call throws instead of touching views
        // that were released.
        if (tar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            tar.mPicRv = null;
            tar.mEmojiLl = null;
            tar.mChangePanelIv = null;
            tar.mLocationTv = null;
            tar.mClearLocationIv = null;
            tar.mPhotoIv = null;
            tar.mVideoIv = null;
            // Each listener is removed before its reference is dropped, because the anonymous
            // listeners hold the target and would otherwise keep the activity reachable from the
            // views.
            this.locationView.setOnClickListener(null);
            this.locationView = null;
            this.clearLocationView.setOnClickListener(null);
            this.clearLocationView = null;
            this.selectPhotoView.setOnClickListener(null);
            this.selectPhotoView = null;
            this.videoView.setOnClickListener(null);
            this.videoView = null;
            this.topicView.setOnClickListener(null);
            this.topicView = null;
            // Cleared last, so the null check above only passes while every field and listener is
            // still in place.
            this.target = null;

        }
    }
}
