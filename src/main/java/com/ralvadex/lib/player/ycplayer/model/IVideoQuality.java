package com.ralvadex.lib.player.ycplayer.model;

import java.util.List;

/**
 * One quality (definition) of a video: its name, the source name saved as the user's choice, and
 * its URL. Qualities sort into the order the quality list shows them.
 */
public interface IVideoQuality extends Comparable<IVideoQuality> {

    /** Name shown in the quality list, e.g. 高清. */
    String getQualityName();

    /** Short name shown on the control bar. */
    String getQualityTitle();

    /** Name of the source (e.g. 4k, 720p), saved as the user's choice. */
    String getQualitySrcName();

    /** Name reported to analytics. */
    String getQualityParamName();

    String getQualityUrl();

    /** Removes from the list the qualities that cannot be played. */
    void filterNotSupportItem(List<IVideoQuality> qualities);
}
