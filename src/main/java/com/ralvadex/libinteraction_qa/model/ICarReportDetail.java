package com.ralvadex.libinteraction_qa.model;

/**
 * A row of the car report detail list; getDataType picks its view type in QACarReportDetailAdapter.
 */
public interface ICarReportDetail {
    int getDataType();
}
