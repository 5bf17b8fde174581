/*
 * One question as displayed: id, display index, title and its option list.
 */
package com.drarono.autoeasy.module.answer.model;

import java.util.List;

public class Question {

    public int questionId;
    public int index;
    public String title;
    public List<QuestionOpt> options;


}
