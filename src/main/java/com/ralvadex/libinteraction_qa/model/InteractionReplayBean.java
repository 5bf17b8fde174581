package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A page of a user's answers.
 */
public class InteractionReplayBean {
    public List<InteractionRepleyDetailBean> list;
}
