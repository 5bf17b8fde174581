/*
 * A two-button version of the publish menu whose texts and drawables the caller chooses, with the
 * drawables following skin changes. The setters only store values and return this; show() pushes
 * them onto the views. apply() reloads the drawables through SkinManager, and building the menu
 * also hides its third row.
 */
package com.drarono.autoeasy.widget.publishmenu;

import android.app.Activity;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class PublishMenusTwoBtn extends PublishMenus implements SkinApplyImp {

    /**
     * These defaults are resolved when the object is constructed, before init builds the views.
     */
    private String subTxt = ResourceUtils.getString(R.string.i_send_post);
    private int subDrawableId = R.drawable.post_btn_bg;
    private int askDrawableId = R.drawable.post_btn_bg;
    private String askTxt = ResourceUtils.getString(R.string.i_dropping);
    private int mPublishBtnResId = R.drawable.sl_pm_btn_publish;

    public PublishMenusTwoBtn setFirstBtnTxt(String txt) {
        subTxt = txt;
        return this;
    }

    public PublishMenusTwoBtn setFirstBtnDrawable(int resId) {
        subDrawableId = resId;
        return this;
    }

    public PublishMenusTwoBtn setSecondBtnDrawable(int resId) {
        askDrawableId = resId;
        return this;
    }

    public PublishMenusTwoBtn setSecondBtnTxt(String txt) {
        askTxt = txt;
        return this;
    }

    public PublishMenusTwoBtn setPublishBtnDrawable(int resId) {
        mPublishBtnResId = resId;
        return this;
    }

    /**
     * Must be called after init; a zero drawable id leaves that image as it was inflated.
     */
    public void show() {
        tvSubject.setText(subTxt);
        tvAsk.setText(askTxt);
        if (subDrawableId != 0) {
            ivSubject.setImageDrawable(SkinManager.getInstance().getDrawable(subDrawableId));
        }
        if (askDrawableId != 0) {
            ivAsk.setImageDrawable(SkinManager.getInstance().getDrawable(askDrawableId));
        }
        if (mPublishBtnResId != 0) {
            fab.setBackgroundResId(mPublishBtnResId);
        }
    }

    /**
     * Overridden so that a fab tap shows the configured texts instead of the preference labels.
     */
    @Override
    public void setTitle() {
        tvSubject.setText(subTxt);
        tvAsk.setText(askTxt);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // The activity must implement ISkinChangedListener or this cast throws ClassCastException;
        // registering after super.init means the views already exist.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) activity, this);
    }

    @Override
    protected void attachMenus() {
        // Runs inside super.init, so the third row is gone before the menu is ever shown.
        super.attachMenus();
        setThirdGone();
    }

    /**
     * The skin callback reloads the same drawables as show() but leaves the texts unchanged.
     */
    @Override
    public void apply() {
        if (subDrawableId != 0) {
            ivSubject.setImageDrawable(SkinManager.getInstance().getDrawable(subDrawableId));
        }
        if (askDrawableId != 0) {
            ivAsk.setImageDrawable(SkinManager.getInstance().getDrawable(askDrawableId));
        }
        if (mPublishBtnResId != 0) {
            fab.setBackgroundResId(mPublishBtnResId);
        }
    }
}
