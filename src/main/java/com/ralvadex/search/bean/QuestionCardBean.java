package com.ralvadex.search.bean;

public class QuestionCardBean {

    public static class Card {
    }

    public static class Question {
    }
}
