package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionListBean;
import com.ralvadex.carmodel.bean.multi_type.IntroduceTabForumResponseBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;

import java.util.List;

public class CarModelSummarizeBean {
    private List carListInfoNew;
    private CarSerialVendorListResponseBean carSerialVendorListResponseBean;
    private String evaluateInfo;
    private IntroduceTabForumResponseBean forumListBean;
    private KobeiListBean kobeiListBean;
    private List<SummarizeLikeCarBean> likeInfo;
    private QuestionListBean questionInfo;
    public int requestCount;
    private UsedCarListBean usedCarListBean;
    private VideoInstrutionListBean videoInstrutionListBean;

    public List getCarListInfoNew() {
        return carListInfoNew;
    }

    public void setCarListInfoNew(List carListInfoNew) {
        this.carListInfoNew = carListInfoNew;
    }

    public CarSerialVendorListResponseBean getCarSerialVendorListResponseBean() {
        return carSerialVendorListResponseBean;
    }

    public void setCarSerialVendorListResponseBean(CarSerialVendorListResponseBean carSerialVendorListResponseBean) {
        this.carSerialVendorListResponseBean = carSerialVendorListResponseBean;
    }

    public String getEvaluateInfo() {
        return evaluateInfo;
    }

    public void setEvaluateInfo(String evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    public IntroduceTabForumResponseBean getForumListBean() {
        return forumListBean;
    }

    public void setForumListBean(IntroduceTabForumResponseBean forumListBean) {
        this.forumListBean = forumListBean;
    }

    public KobeiListBean getKobeiListBean() {
        return kobeiListBean;
    }

    public void setKobeiListBean(KobeiListBean kobeiListBean) {
        this.kobeiListBean = kobeiListBean;
    }

    public List<SummarizeLikeCarBean> getLikeInfo() {
        return likeInfo;
    }

    public void setLikeInfo(List<SummarizeLikeCarBean> likeInfo) {
        this.likeInfo = likeInfo;
    }

    public QuestionListBean getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(QuestionListBean questionInfo) {
        this.questionInfo = questionInfo;
    }

    public UsedCarListBean getUsedCarListBean() {
        return usedCarListBean;
    }

    public void setUsedCarListBean(UsedCarListBean usedCarListBean) {
        this.usedCarListBean = usedCarListBean;
    }

    public VideoInstrutionListBean getVideoInstrutionListBean() {
        return videoInstrutionListBean;
    }

    public void setVideoInstrutionListBean(VideoInstrutionListBean videoInstrutionListBean) {
        this.videoInstrutionListBean = videoInstrutionListBean;
    }
}
