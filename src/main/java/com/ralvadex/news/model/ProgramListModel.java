package com.ralvadex.news.model;

import java.util.List;

/**
 * The subscribed programmes and the "you may like" ones.
 */
public class ProgramListModel {
    public List<ProgramLikeBean> programList;
    public List<ProgramLikeBean> guesslike;
}
