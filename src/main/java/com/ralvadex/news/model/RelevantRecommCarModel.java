package com.ralvadex.news.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The "related car models" block of a news or video detail page (view type 27): the cars of the
 * content mId of type mType by author mUserId. An ad slot in the list is a car with adBean set.
 */
public class RelevantRecommCarModel implements INewDetailData {
    public int mType;
    public String mId;
    public int mUserId;
    public List<RelevantRecommCar> mList;

    @Override
    public int getViewType() {
        return 27;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }

    /**
     * A related car serial; saleState "1" is on sale, "8" not yet on sale.
     */
    public static class RelevantRecommCar {
        public int serialId;
        public String serialName;
        public String imageUrl;
        public String priceRange;
        public String saleState;
        public String schema;
        public transient AdBean adBean;
    }
}
