/*
 * One page of a generic list plus a flag for whether a next page exists.
 */
package com.drarono.autoeasy.module.user.model;

import java.util.List;

public class MyFootprintsModel<T> {
    public boolean hasNextPage;
    public List<T> list;
}
