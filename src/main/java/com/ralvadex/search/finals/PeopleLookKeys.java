/*
 * Declares one string constant, peopleLook, for use as a key elsewhere.
 */
package com.ralvadex.search.finals;

public interface PeopleLookKeys {
    String peopleLook= "search_people_look";

}
