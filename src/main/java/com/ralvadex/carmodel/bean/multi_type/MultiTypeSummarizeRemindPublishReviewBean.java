package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeRemindPublishReviewBean extends MultiTypeSummarizeBaseBean {
    public String serialId;

}
