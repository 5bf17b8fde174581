package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A picture row of a report detail.
 */
public class CarReportPic implements ICarReportDetail {
    public QaPhoto qaPhoto;
    public int position;
    public List<QaPhoto> picList;

    @Override
    public int getDataType() {
        return 10;
    }
}
