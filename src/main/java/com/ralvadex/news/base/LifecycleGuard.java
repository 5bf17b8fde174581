package com.ralvadex.news.base;

public class LifecycleGuard {
}
