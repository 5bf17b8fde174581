package com.ralvadex.interaction_evaluation.adapter;

import com.ralvadex.interaction_evaluation.bean.MultiTypeCarPublishAppraisePhotoItemBean;

/**
 * Listeners of the media cells of the appraisal publish pages.
 */
public class CarPublishAppraiseAdapter {

    public interface PhotoRemoveListener {
        void onPhotoRemoved(MultiTypeCarPublishAppraisePhotoItemBean bean);
    }

    public interface OnMediaItemListener {
        void onMediaAction(MultiTypeCarPublishAppraisePhotoItemBean bean);
    }
}
