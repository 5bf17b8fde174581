package com.ralvadex.news.model;

/**
 * Asks the playing video to pause.
 */
public class VideoPauseEvent {
}
