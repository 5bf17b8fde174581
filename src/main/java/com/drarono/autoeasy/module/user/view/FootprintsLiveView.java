/*
 * Live-broadcast item for the footprints list built on BaseLiveItemView. A click is forwarded to
 * an optional FootprintsClickEventListener, and each bind rebuilds the type-specific views.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.autoeasy.module.news.view.itemview.BaseLiveItemView;
import com.drarono.ycbaselib.datebase.model.HeadNews;

public class FootprintsLiveView extends BaseLiveItemView {

    private FootprintsClickEventListener mFootprintsClickEventListener;

    public void setFootprintsClickEventListener(FootprintsClickEventListener mFootprintsClickEventListener) {
        this.mFootprintsClickEventListener = mFootprintsClickEventListener;
    }

    public FootprintsLiveView(Context context) {
        super(context);

    }

    public FootprintsLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    protected void staticOnclick() {
        // Passes mPosition, the index stored through setData; without a listener the click does
        // nothing here.
        if(mFootprintsClickEventListener!=null){
            mFootprintsClickEventListener.click(mNews,mPosition);
        }
    }

    @Override
    public void setData(int position,HeadNews news) {
        super.setData(position,news);
        // Runs after super.setData, so the type-specific views are built from the news just bound.
        initDifView();

    }

}
