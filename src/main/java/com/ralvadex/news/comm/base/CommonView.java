package com.ralvadex.news.comm.base;

public interface CommonView {
}
