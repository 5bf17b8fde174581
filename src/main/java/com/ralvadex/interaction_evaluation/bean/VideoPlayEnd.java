package com.ralvadex.interaction_evaluation.bean;

/**
 * Event: a list video finished playing.
 */
public class VideoPlayEnd {
}
