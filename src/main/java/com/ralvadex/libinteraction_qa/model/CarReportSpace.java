package com.ralvadex.libinteraction_qa.model;

/**
 * A spacer row of a report detail.
 */
public class CarReportSpace implements ICarReportDetail {

    @Override
    public int getDataType() {
        return 13;
    }
}
