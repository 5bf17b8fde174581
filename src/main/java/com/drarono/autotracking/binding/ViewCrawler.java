package com.drarono.autotracking.binding;

public interface ViewCrawler {
}
