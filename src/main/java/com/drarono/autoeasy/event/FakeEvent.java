/*
 * Holds two statistics events whose runBack method forwards their stored fields to
 * CheyouController.doCheyouTongji. Constructing an event only captures data; reporting happens
 * when a caller invokes runBack.
 */
package com.drarono.autoeasy.event;

import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.model.CheyouList;

public class FakeEvent {
    /**
     * The private constructor stops FakeEvent itself from being instantiated outside the class.
     */
    private FakeEvent() {

    }

    public static class SheQuTongJiEventNew {
        int topicId;
        String type;
        int bn;

        public SheQuTongJiEventNew(int topicId, String type, int bn) {
            this.topicId = topicId;
            this.type = type;
            this.bn = bn;
        }

        public void runBack() {
            CheyouController.doCheyouTongji(topicId, type, bn);
        }
    }

    public static class SheQuTongJiEvent {
        /**
         * Defaults to true; setClickDetailOrNews can change it, chained, before runBack is called.
         */
        boolean clickDetailOrNews = true;
        String from;
        CheyouList cm;

        public SheQuTongJiEvent(CheyouList cm, String from) {
            this.cm = cm;
            this.from = from;
        }

        public void runBack() {
            //统计
            CheyouController.doCheyouTongji(cm, from, clickDetailOrNews);
        }

        public SheQuTongJiEvent setClickDetailOrNews(boolean type) {
            this.clickDetailOrNews = type;
            return this;
        }
    }

}
