/*
 * Callback for an ad view that combines tap and long-click listening with ad progress and click
 * reports.
 */
package presenter;

import android.view.View;

import com.drarono.ssp.ad.bean.AdBean;

public interface AdViewListener extends com.luck.picture.lib.photoview.OnViewTapListener, View.OnLongClickListener {
    void onAdProgress(int skipduration, int duration, int position);

    void onAdClicked(AdBean adBean);
}
