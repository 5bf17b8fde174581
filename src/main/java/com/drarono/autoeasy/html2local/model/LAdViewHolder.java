/*
 * Builds an LADView for a list row and binds an LAdModle to it, reporting the ad's exposure after
 * binding.
 */
package com.drarono.autoeasy.html2local.model;

import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.html2local.widget.LADView;
import com.drarono.autoeasy.inteface.ItemViewHolder;

public class LAdViewHolder implements ItemViewHolder
{

    private LADView mView;

    @Override
    public View initView(ViewGroup parent)
    {
        // initView must run before setData, which writes to the view created here.
        mView = new LADView(parent.getContext());
        return mView;
    }

    @Override
    public void setData(Object data)
    {
        if (data instanceof LAdModle) {
            if (data != null) {
                RealTimeData.ADMSG ad = ((LAdModle) data).mAd;
                mView.setAD(ad);
                // Exposure is reported only when an ad is present; a null ad is still passed to
                // setAD.
                if (ad != null) {
                    NewsController.jingZhunFeedback(ad.exposureTp);
                }
            }

        }
    }

}
