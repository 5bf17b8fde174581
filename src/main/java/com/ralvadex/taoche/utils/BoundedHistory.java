/*
 * Keeps a newest-first list capped at maxSize: add pushes to the front and drops the last, oldest
 * item when full.
 */
package com.ralvadex.taoche.utils;

import java.util.LinkedList;

/**
 * 有一定容量的队列
 */
public class BoundedHistory<E> {
    private LinkedList<E> items = new LinkedList<>();
    private int maxSize;// 队列所能容纳的最大数量

    public BoundedHistory(int maxSize) {
        this.maxSize = maxSize;
    }

    public LinkedList<E> getItems() {
        return items;
    }

    public boolean contains(Object obj) {
        return items.contains(obj);
    }

    public void remove(Object obj) {
        items.remove(obj);
    }

    public void add(E e) {
        // With maxSize 0 or less, this still keeps exactly one item.
        if (items.size() >= maxSize) {
            items.pollLast();
        }
        items.offerFirst(e);
    }
}
