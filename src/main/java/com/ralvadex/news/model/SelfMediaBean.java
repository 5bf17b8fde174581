/*
 * A media account's id, name, summary, auth status, member and news counts, and organisation flag.
 */
package com.ralvadex.news.model;

public class SelfMediaBean {

    public Object id;
    public String name;
    public String summary;
    public int authStatus;
    public int memberCount;
    public int newsCount;
    public boolean orgMedia;
}
