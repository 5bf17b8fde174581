package com.ralvadex.libinteraction_qa.model;

import com.ralvadex.interactionbase.model.ClueCarBean;

/**
 * The car price card row of a report detail.
 */
public class CarReportCard extends ClueCarBean implements ICarReportDetail {
    public String questionId;
    public int loanState;

    @Override
    public int getDataType() {
        return 11;
    }
}
