package com.ralvadex.libinteraction_qa.model;

/**
 * The summary row of a report detail.
 */
public class CarReportAnswerContent implements ICarReportDetail {
    public String content;
    public String partNames;

    @Override
    public int getDataType() {
        return 9;
    }
}
