package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class Question {
    public Question.InfoBean info;

    public static class InfoBean {
        public int questionId;
    }
}
