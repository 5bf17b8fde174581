package com.ralvadex.news.model.event;

/**
 * A page finished refreshing; from names the page ("smallVideo", "questionanswer" ...), so the
 * holder of the pull-to-refresh can end it.
 */
public class TabRefreshEvent {
    private String from;

    public TabRefreshEvent(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
