package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of barrage comments of a video.
 */
public class DanmuReponseModel {
    public List<DanmuModel> list;
}
