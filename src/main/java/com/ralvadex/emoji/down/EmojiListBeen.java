package com.ralvadex.emoji.down;

import java.io.Serializable;

/**
 * One animated emoji of the downloaded emoji list: its key as written in a comment (e.g. [微笑]),
 * the animated file and the still file (names in the emoji cache folder).
 */
public class EmojiListBeen implements Serializable {
    public String key;
    public String originalFile;
    public String fixedFile;
}
