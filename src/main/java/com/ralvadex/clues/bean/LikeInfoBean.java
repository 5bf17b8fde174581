package com.ralvadex.clues.bean;

import com.ralvadex.clues.model.ClusLoanLikeInfo;

import java.util.List;

/**
 * After a price clue is sent: the cars the user may also like.
 */
public class LikeInfoBean {
    private List<ClusLoanLikeInfo.LikeInfoBean> likeInfo;

    public List<ClusLoanLikeInfo.LikeInfoBean> getLikeInfo() {
        return likeInfo;
    }
}
