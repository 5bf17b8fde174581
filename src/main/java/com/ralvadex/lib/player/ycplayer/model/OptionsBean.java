package com.ralvadex.lib.player.ycplayer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A reason offered in the player's report or dislike list. The dislike reasons come from the
 * server (setsNetDislikeOptions); the report reasons are fixed.
 */
public class OptionsBean implements IVideoOptionItem {
    private static List<IVideoOptionItem> sNetDislikeOptions = new ArrayList<>();

    public String id;
    public String title;

    public OptionsBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public static List<OptionsBean> getDefaultReports() {
        List<OptionsBean> reports = new ArrayList<>();
        reports.add(new OptionsBean("1", "色情低俗"));
        reports.add(new OptionsBean("2", "政治敏感"));
        reports.add(new OptionsBean("3", "违法犯罪"));
        reports.add(new OptionsBean("4", "广告营销"));
        reports.add(new OptionsBean("5", "内容不实"));
        reports.add(new OptionsBean("6", "其他问题"));
        return reports;
    }

    public static List<IVideoOptionItem> getDislikeOptions() {
        return new ArrayList<>(sNetDislikeOptions);
    }

    public static void setsNetDislikeOptions(List<IVideoOptionItem> options) {
        sNetDislikeOptions = options == null ? new ArrayList<IVideoOptionItem>() : options;
    }
}
