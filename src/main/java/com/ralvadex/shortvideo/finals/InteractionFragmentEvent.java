package com.ralvadex.shortvideo.finals;

/**
 * Maps a fragment's simple class name to the string paired with it (the recommend list's name is
 * written out, so this enum does not load that screen). Renaming either fragment class
 * changes its key.
 */
public enum InteractionFragmentEvent {
    RecommendListFragment("RecommendListFragment","xiaoshipinye"),
    TopicLittleVideoListFragment(com.ralvadex.shortvideo.fragment.TopicLittleVideoListFragment.class.getSimpleName(),"huodongxiangqingye");

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }


    private InteractionFragmentEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }


    /**
     * Matches ignoring case. A null key throws, and a key with no match returns an empty string.
     */
    public static String getValueByKey(String key){
        InteractionFragmentEvent[] interactionFragmentEvents = InteractionFragmentEvent.values();
        for (int i = 0; i < interactionFragmentEvents.length; i++) {
            if(key.equalsIgnoreCase(interactionFragmentEvents[i].getKey())){
                return interactionFragmentEvents[i].getValue();
            }
        }
        return "";
    }
}
