/*
 * Maps a fragment's simple class name (the key) to a fixed string value for each of the two
 * constants, and finds a value by key with a case-insensitive scan.
 */
package com.ralvadex.interaction.finals;

import com.ralvadex.interaction.RecommendListFragment;
import com.ralvadex.interaction.fragment.TopicLittleVideoListFragment;

public enum InteractionFragmentEvent {
    RecommendListFragment(RecommendListFragment.class.getSimpleName(), "xiaoshipinye"),
    TopicLittleVideoListFragment(TopicLittleVideoListFragment.class.getSimpleName(), "huodongxiangqingye");


    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    private String key = "";
    private String value = "";

    InteractionFragmentEvent(String key, String value) {
        this.key = key;
        this.value = value;

    }

    /**
     * Returns the value of the first constant whose key matches ignoring case, or an empty string
     * when none matches; a null key throws NullPointerException at equalsIgnoreCase.
     */
    public static String getValueByKey(String key) {
        InteractionFragmentEvent[] array = InteractionFragmentEvent.values();
        String value = "";
        for (int i = 0; i < array.length; i++) {
            if (key.equalsIgnoreCase(array[i].getKey())) {
                value = array[i].getValue();
                break;
            }
        }
        return value;
    }
}
