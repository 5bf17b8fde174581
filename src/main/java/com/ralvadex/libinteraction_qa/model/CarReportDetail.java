package com.ralvadex.libinteraction_qa.model;

/**
 * A report detail: the report, its car and price card.
 */
public class CarReportDetail {
    public CarReportQaBean info;
    public Car car;
    public CarReportCard serialPrice;
}
