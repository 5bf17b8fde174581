package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;
import java.util.List;

/**
 * A car fault report: question, summary and the parts it names.
 */
public class CarReportQaBean implements Serializable {
    public String id;
    public int serialId;
    public int symptomId;
    public String content;
    public String summary;
    public String partNames;
    public List<QaPhoto> contentImages;
    public List<QaPhoto> summaryImages;
    public int dataState;
}
