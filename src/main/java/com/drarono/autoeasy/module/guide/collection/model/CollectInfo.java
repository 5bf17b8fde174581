package com.drarono.autoeasy.module.guide.collection.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName CollectInfo
 * @Description
 * 采集信息各页分组
 **/
public class CollectInfo implements Serializable {

    /**
     * Each page keeps its own group list. Any of the three stays null until its setter is called.
     */
    private List<PageGroup> page1;
    private List<PageGroup> page2;
    private List<PageGroup> page3;

    public List<PageGroup> getPage1() {
        return page1;
    }

    public void setPage1(List<PageGroup> page1) {
        this.page1 = page1;
    }

    public List<PageGroup> getPage2() {
        return page2;
    }

    public void setPage2(List<PageGroup> page2) {
        this.page2 = page2;
    }

    public List<PageGroup> getPage3() {
        return page3;
    }

    public void setPage3(List<PageGroup> page3) {
        this.page3 = page3;
    }
}
