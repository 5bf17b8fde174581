package com.ralvadex.libinteraction_qa.model;

import java.util.List;
import com.ralvadex.libinteraction_qa.widgets.RingDataBean;

/**
 * The systems of a car's fault reports with the ring chart data.
 */
public class CarReportSortBean {
    public boolean hasGraph;
    public List<QATag> systemList;
    public List<RingDataBean> ringDataBeanList;
}
