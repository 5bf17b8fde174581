/*
 * Holds a single count, which stays zero until it is assigned.
 */
package com.drarono.autoeasy.model;

public class CommentLike {
    public int count;
}
