/*
 * Finds tags written between two '#' marks and records each one with its offsets, so callers can
 * style those ranges.
 */
package com.drarono.autoeasy.model;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentTopicDesc {
    public String name;
    public int start;
    public int end;
    /**
     * Needs at least one non-'#' character between the marks, so "##" matches nothing.
     */
    private static final String topicRegex = "#([^#]+?)#";
    public ContentTopicDesc(String name, int start, int end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    /**
     * 查找话题
     *
     * @param content
     * @return
     */
    public static ArrayList<ContentTopicDesc> findTopic(String content) {
        // A null content throws when the matcher is created.
        Pattern pattern = Pattern.compile(topicRegex);
        Matcher matcher = pattern.matcher(content);
        ArrayList<ContentTopicDesc> list = new ArrayList<>();
        // Matches do not overlap, and name keeps both '#' marks. In "看#新车#和#试驾#" the results are
        // "#新车#" at [1,5) and "#试驾#" at [6,10).
        while (matcher.find()) {
            String tempName = matcher.group();
            int tempstart = matcher.start();
            int tempEnd = matcher.end();
            list.add(new ContentTopicDesc(tempName, tempstart, tempEnd));
        }
        return list;
    }
}
