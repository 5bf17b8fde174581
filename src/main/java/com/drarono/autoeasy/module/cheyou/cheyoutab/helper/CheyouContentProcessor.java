package com.drarono.autoeasy.module.cheyou.cheyoutab.helper;

import com.drarono.autoeasy.model.CheyouList;

/**
 * Builds the display text of a post in a list (its body with topic links, badges and the "more"
 * icon) through CheyouList.processContent. from names the list asking (-1 none); the text does not
 * depend on it.
 */
public class CheyouContentProcessor {

    private CheyouContentProcessor() {
    }

    /**
     * Returns the display text, also left in cheyouList.processedContent; null for a null post.
     */
    @SuppressWarnings("deprecation")
    public static CharSequence process(CheyouList cheyouList, int from) {
        if (cheyouList == null) {
            return null;
        }
        cheyouList.processContent();
        return cheyouList.processedContent;
    }

    public static CharSequence processContent(CheyouList cheyouList, int from) {
        return process(cheyouList, from);
    }

    public static CharSequence getTextSpanned(CheyouList cheyouList, int from) {
        return process(cheyouList, from);
    }
}
