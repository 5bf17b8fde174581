package com.ralvadex.clues.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.List;

/**
 * The dealer row of an inquiry form: the dealers chosen, the cars recommended beside them and the
 * hint shown when there are none.
 */
public class DealerSelectBean implements IBaseBean {
    /** The row kind of the inquiry form that draws this item. */
    public int type_id;
    public List<GetVendorListBean> mDealerSelectList;
    public List<RecommendCarListBean> mRecommendCarList;
    public String hihtText;
    public String showText;
    public String serialId;
    public int from;
    public int isOpenClue;

    @Override
    public int getStateType() {
        return type_id;
    }
}
