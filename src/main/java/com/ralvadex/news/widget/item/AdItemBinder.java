/*
 * Declares a static entry point that receives a play listener, an ad bean, a container and a list
 * position.
 */
package com.ralvadex.news.widget.item;

import android.view.ViewGroup;

import com.drarono.ssp.ad.bean.AdBean;

public abstract class AdItemBinder {

    public static void bindAd(final NewsItemActions.PlayListener listener, AdBean data, ViewGroup container, final int position) {
    }

}
