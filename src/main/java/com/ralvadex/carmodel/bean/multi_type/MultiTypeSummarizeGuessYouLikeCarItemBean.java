package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;

import java.util.List;

public class MultiTypeSummarizeGuessYouLikeCarItemBean extends MultiTypeSummarizeBaseBean {
    private List<SummarizeLikeCarBean> summarizeLikeCarBeans;

    public List<SummarizeLikeCarBean> getSummarizeLikeCarBeans() {
        return summarizeLikeCarBeans;
    }

    public void setSummarizeLikeCarBeans(List<SummarizeLikeCarBean> summarizeLikeCarBeans) {
        this.summarizeLikeCarBeans = summarizeLikeCarBeans;
    }

}
