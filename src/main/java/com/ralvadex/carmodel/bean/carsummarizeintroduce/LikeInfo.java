package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * A "guess you like" serial of the summary page. type_id, isEnd, isAd and likeAbBean (the ad an
 * advertised serial came from) are set by the page, not parsed.
 */
public class LikeInfo implements IBaseBean {
    public String serialId;
    public String serialName;
    public String image;
    public String dealerCount;
    public String referPriceRange;
    public SummarizeBeen carMarket;
    public List<SummarizeBeen> modelTags;
    public int type_id;
    public boolean isEnd;
    public boolean isAd;
    public AdBean likeAbBean;

    @Override
    public int getStateType() {
        return type_id;
    }
}
