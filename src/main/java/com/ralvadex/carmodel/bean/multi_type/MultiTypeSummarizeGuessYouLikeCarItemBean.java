package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;

import java.util.List;

public class MultiTypeSummarizeGuessYouLikeCarItemBean {
    private List<SummarizeLikeCarBean> summarizeLikeCarBeans;
    private int summarizeType;

    public List<SummarizeLikeCarBean> getSummarizeLikeCarBeans() {
        return summarizeLikeCarBeans;
    }

    public void setSummarizeLikeCarBeans(List<SummarizeLikeCarBean> summarizeLikeCarBeans) {
        this.summarizeLikeCarBeans = summarizeLikeCarBeans;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
