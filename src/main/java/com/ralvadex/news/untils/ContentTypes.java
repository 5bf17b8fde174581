/*
 * Declares shared constants: two string type names and four integer codes.
 */
package com.ralvadex.news.untils;

public interface ContentTypes {

    String NEWS = "news";

    String VIDEO = "video";

    int TYPE_2 = 2;
    int TYPE_4 = 4;

    int TYPE_20 = 20;

    int TYPE_21 = 21;

}
