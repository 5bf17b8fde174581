package com.ralvadex.libinteraction_qa.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic page: the topic, its questions and lives.
 */
public class AskTopickStateBean {
    public AskTopictTitleBean topic;
    public ArrayList<SummaryQA> list;
    public List<LiveBean> liveList;
}
