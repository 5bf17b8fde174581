/*
 * Holds a question text with three fixed answer fields, unlike Question's option list.
 */
package com.drarono.autoeasy.module.answer.model;

/**
 * Model for OBS 发来的问题
 */
public class ObsQuestion {
    public String question;
    public String answer_1;
    public String answer_2;
    public String answer_3;
}
