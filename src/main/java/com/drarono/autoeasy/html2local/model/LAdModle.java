/*
 * Wraps one real-time ad message as a list item. generateView returns null, and LAdViewHolder
 * reads mAd to fill an LADView.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.netmodel.RealTimeData;

public class LAdModle implements LT
{

    public RealTimeData.ADMSG mAd;

    public LAdModle(RealTimeData.ADMSG ad)
    {
        mAd = ad;
    }

    @Override
    public View generateView(Context context, Object... viewInfo)
    {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams)
    {
    }

    @Override
    public int getViewType()
    {
        return 6;
    }

    @Override
    public String getGroupName()
    {
        return "";
    }

    @Override
    public int getIndex()
    {
        // Index 4 sorts ads after images and text at 0 and before comments at 5.
        return 4;
    }

    @Override
    public int compareTo(@NonNull LT another)
    {
        return this.getIndex() - another.getIndex();
    }
}
