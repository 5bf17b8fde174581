/*
 * Response for a posted comment, holding only the new postId, as a String.
 */
package com.drarono.autoeasy.module.cartype.data;

public class PostCommentResult {
    public String postId;
}
