package com.ralvadex.news.comm.base;

public class BaseNewsMvpFragment {
}
