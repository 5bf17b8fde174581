package com.ralvadex.libinteraction_qa.model;

import java.util.List;
import com.ralvadex.libinteraction_qa.widgets.RingDataBean;

/**
 * The head of a car Q&A page: its tags and the ring chart data.
 */
public class QASummaryHeadResp {
    public boolean hasQA;
    public boolean hasGraph;
    public List<QATag> tagList;
    public List<RingDataBean> ringDataBeanList;
}
