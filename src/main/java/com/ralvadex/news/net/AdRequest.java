package com.ralvadex.news.net;

import java.util.ArrayList;
import java.util.List;

/**
 * One call to the ad server: the ad positions it asks for.
 */
public class AdRequest {

    private final List<com.drarono.ssp.ad.bean.AdRequest> positions;

    public AdRequest(List<com.drarono.ssp.ad.bean.AdRequest> positions) {
        this.positions = positions == null ? new ArrayList<com.drarono.ssp.ad.bean.AdRequest>() : positions;
    }

    public List<com.drarono.ssp.ad.bean.AdRequest> getPositions() {
        return positions;
    }
}
