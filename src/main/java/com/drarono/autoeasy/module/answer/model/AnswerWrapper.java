/*
 * Response envelope carrying one Answer together with a status code and message.
 */
package com.drarono.autoeasy.module.answer.model;

public class AnswerWrapper {
    public Answer data;
    public int status;
    public String message;
}
