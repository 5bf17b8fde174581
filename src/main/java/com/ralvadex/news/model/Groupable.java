/*
 * Implementers supply the name under which they are grouped.
 */
package com.ralvadex.news.model;

/**
 * Describe: 根据分组名称浏览的选项
 */
public interface Groupable {
    String getGroupName();
}
