package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class Question {
    public QuestionInfo info;
}
