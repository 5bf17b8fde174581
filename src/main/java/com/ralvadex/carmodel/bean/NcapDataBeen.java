package com.ralvadex.carmodel.bean;

import java.util.List;

/**
 * The crash-test (C-NCAP) result of a serial: the tested car, the total score and stars, and the
 * score of each part of the test.
 */
public class NcapDataBeen {
    public String styleName;
    public String year;
    public String score;
    public int star;
    public List<NcapItem> list;

    public static class NcapItem {
        public String name;
        public String score;
        public String fullScore;
    }
}
