package com.ralvadex.libinteraction_qa.model;

/**
 * The question text row of a report detail.
 */
public class CarReportQuestionContent implements ICarReportDetail {
    public String content;

    @Override
    public int getDataType() {
        return 8;
    }
}
