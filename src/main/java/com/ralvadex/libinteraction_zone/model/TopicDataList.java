package com.ralvadex.libinteraction_zone.model;

import java.util.List;

public class TopicDataList {
    public List<TopicData> serialTopicList;
    public List<TopicData> hotTopicList;
}
