package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import java.util.List;

public class QuestionListBean {
    public List<QuestionAndAnswerBean> list;
    private String total;

    public String getTotal() {
        return total;
    }
}
