package com.ralvadex.taoche.bean;

import java.util.List;

/** The sell-car page's information: its questions and answers. */
public class TaoCheSellCarInfoResponseBean {
    private List<QuestionUsedcarBean> questionUsedcar;

    public List<QuestionUsedcarBean> getQuestionUsedcar() {
        return questionUsedcar;
    }

    /** One question about selling a used car and its answer. */
    public static class QuestionUsedcarBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
