/*
 * Feedback list item whose answer cards are converted once, by Center.processDataOnBackGround,
 * into LT items stored in tag. getTag returns null until processData has run, and stays null if
 * answer was null or empty at that time.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.netmodel.Card;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 反馈列表的数据模型
 */
public class FeedModel {
    private static final String TAG = "FeedBackModel";
    private int id;
    private String question;
    private List<Card> answer;
    private List<LT> tag;

    private AtomicBoolean processed = new AtomicBoolean(false);

    public List<LT> getTag() {
        return tag;
    }

    public void setTag(List<LT> tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<Card> getAnswer() {
        return answer;
    }

    public void setAnswer(List<Card> answer) {
        this.answer = answer;
    }


    public void processData() {
        if (answer != null && !answer.isEmpty()) {
            // compareAndSet lets only the first processData call run the conversion, even across
            // threads; later calls leave tag as it is.
            if (processed.compareAndSet(false, true)) {
                tag = Center.processDataOnBackGround(answer, null);
            }
        } else {
            // With no answer, processed is still marked, so an answer set later is never converted
            // by processData.
            processed.set(true);
        }
    }


}
