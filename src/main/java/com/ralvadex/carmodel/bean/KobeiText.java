package com.ralvadex.carmodel.bean;

/**
 * The appraisal list's explanation texts.
 */
public class KobeiText {
    public DianpingTest dianpingtest;

    public static class DianpingTest {
        public String dianpingtext;
        public String dianpingcontent;
    }
}
