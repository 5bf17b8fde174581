package com.ralvadex.news.model.cardmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The dealer that published a partner article. vendorBizModeStr is the text of vendorBizMode and
 * newsId the article's id, both set by the presenter.
 */
public class VendorModel implements INewDetailData {
    /** View type of the dealer row (VendorInfoView) in the detail list. */
    public static final int VIEW_TYPE = 43;

    public String vendorId;
    public String vendorName;
    public String mainBrandLogoUrl;
    public int vendorBizMode;
    public String vendorSerialNames;
    public String saleRegionType;
    public float sellR;
    public String jtl;
    public String distance;
    public String vendorSaleAddr;
    public String callCenterNumber;
    public int imUserId;
    public int isIM;
    public String scName;
    public String scPic;
    public transient String vendorBizModeStr;
    public transient String newsId;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }
}
