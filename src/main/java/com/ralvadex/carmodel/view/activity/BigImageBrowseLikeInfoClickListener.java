/*
 * Forwards a click to BigImageBrowseActivity.onSerialClick with the LikeInfoBean captured at
 * construction and the clicked view, so each liked item view keeps its own bean.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.ralvadex.carmodel.bean.PictureLikeInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BigImageBrowseLikeInfoClickListener implements View.OnClickListener {

    private final BigImageBrowseActivity activity;
    /**
     * Never read or checked here, only handed to onSerialClick on each click.
     */
    private final PictureLikeInfoBean.LikeInfoBean likeInfo;

    BigImageBrowseLikeInfoClickListener(BigImageBrowseActivity activity, PictureLikeInfoBean.LikeInfoBean likeInfo) {
        this.activity = activity;
        this.likeInfo = likeInfo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onSerialClick(likeInfo, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
