/*
 * One selectable option, matched to AnswerOpt results by optionId.
 */
package com.drarono.autoeasy.module.answer.model;

public class QuestionOpt {
    public int optionId;
    public String content;
}
