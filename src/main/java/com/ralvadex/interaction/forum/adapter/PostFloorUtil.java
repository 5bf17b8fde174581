package com.ralvadex.interaction.forum.adapter;

/**
 * The floor label of a reply ("3楼"); floors below 1 give an empty label.
 */
final class PostFloorUtil {

    private PostFloorUtil() {
    }

    static String floorName(int floor) {
        return floor > 0 ? floor + "楼" : "";
    }
}
