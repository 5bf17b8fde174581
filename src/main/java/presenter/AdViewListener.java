package presenter;

import android.view.View;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * Implementers must also handle long clicks through View.OnLongClickListener.
 */
public interface AdViewListener extends com.luck.picture.lib.photoview.O0000o0, View.OnLongClickListener {
    void onAdProgress(int skipduration, int duration, int position);

    void onAdClicked(AdBean adBean);
}
