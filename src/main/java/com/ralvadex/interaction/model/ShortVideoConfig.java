/*
 * Holds video length limits as min and max ints in a nested VideoLength; length is null until
 * assigned.
 */
package com.ralvadex.interaction.model;

public class ShortVideoConfig {
    public VideoLength length;

    public static class VideoLength {
        public int min;
        public int max;
    }
}
