/*
 * Result holding a single count, kept as a String rather than a number.
 */
package com.drarono.autoeasy.module.cartype.data;

public class LikeReputationCommentResult {
    public String count;
}
