/*
 * When the skin system invokes apply, this adapter forwards to MyPublishActivity.applySkin so the
 * activity restyles itself.
 */
package com.drarono.autoeasy.module.user;

import com.drarono.changeskin.attr.SkinApplyImp;

/**
 * 换肤时回调 Activity 重新应用样式
 */

class MyPublishSkinApplier implements SkinApplyImp {
    final MyPublishActivity activity;

    MyPublishSkinApplier(MyPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply() {
        activity.applySkin();
    }
}
