package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * The symptoms of a report system with a page of its reports.
 */
public class CarSecondSortAndList {
    public boolean isOpen;
    public List<QATag> symptomList;
    public List<CarReportQaBean> questionList;
}
