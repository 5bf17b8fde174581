package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class QuestionAndAnswerBean {
    public String pos;
    public Question question;
    public String serialId;
}
