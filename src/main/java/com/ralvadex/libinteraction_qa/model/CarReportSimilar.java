package com.ralvadex.libinteraction_qa.model;

/**
 * A similar report row of a report detail.
 */
public class CarReportSimilar extends CarReportQaBean implements ICarReportDetail {

    @Override
    public int getDataType() {
        return 12;
    }
}
