package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class TitleInfo {
    public String subheading;
    public String title;
    public String type_id;
}
