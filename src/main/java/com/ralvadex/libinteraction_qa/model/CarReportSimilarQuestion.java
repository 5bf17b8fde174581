package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A page of similar reports.
 */
public class CarReportSimilarQuestion {
    public List<CarReportSimilar> questionList;
}
