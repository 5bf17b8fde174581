package com.drarono.autotracking.binding;

public class ViewCrawlerImpl {
}
