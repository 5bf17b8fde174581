package com.ralvadex.libinteraction_qa.model;

/**
 * The similar reports title row of a report detail.
 */
public class CarReportSimilarTitle implements ICarReportDetail {

    @Override
    public int getDataType() {
        return 14;
    }
}
