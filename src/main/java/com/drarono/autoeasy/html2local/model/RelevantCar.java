package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.ReavlantCarView;

/**
 * Related car series inside an article body, shown by ReavlantCarView.
 */
public class RelevantCar implements LT {

    public int serialid;
    public String name;
    public String coverurl;
    public String priceGuide;
    public String price;

    @Override
    public View generateView(Context context, Object... params) {
        ReavlantCarView view = new ReavlantCarView(context);
        view.setDataToView(this);
        return view;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }
}
