package com.ralvadex.emoji.model;

import com.ralvadex.emoji.down.EmojiListBeen;

import java.util.ArrayList;

/**
 * The animated emojis (GIFs) known to the app, loaded from the downloaded emoji list.
 */
public class UpdateModel {
    public static ArrayList<EmojiListBeen> mEmojiListBeens = new ArrayList<>();
}
