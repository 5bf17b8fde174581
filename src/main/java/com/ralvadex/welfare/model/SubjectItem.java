package com.ralvadex.welfare.model;

/**
 * A subject (special) of the mall index banner. linkType 0 opens the subject, otherwise link.
 */
public class SubjectItem {

    public String id;
    public String name;
    public String cover;
    public String link;
    public int linkType;
    public int isDark;

    public boolean isDark() {
        return isDark == 1;
    }
}
