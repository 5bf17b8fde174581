package com.ralvadex.search.utils;

/**
 * The page name (ptitle) that tracking reports for each result tab, keyed by the tab fragment's
 * simple class name; these are the tab names the fragments report their own events under.
 */
public enum SearchFragmentEvent {

    ALL("SearchAllFragment", "quanbu"),
    CAR("SearchCarFragment", "car"),
    ARTICLE("SearchArticleFragment", "news"),
    VIDEO("SearchVideoFragment", "video"),
    FORUM("SearchForumFragment", "luntan"),
    USER("SearchUserFragment", "yichehao"),
    PIC("SearchPicFragment", "pic"),
    QA("SearchQaFragment", "answer");

    private final String key;
    private final String value;

    SearchFragmentEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The ptitle for the fragment named key, or "" for an unknown name.
     */
    public static String getValueByKey(String key) {
        for (SearchFragmentEvent event : values()) {
            if (event.key.equals(key)) {
                return event.value;
            }
        }
        return "";
    }
}
