package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of albums related to an album.
 */
public class AlbumNews {
    public List<News> list;
}
