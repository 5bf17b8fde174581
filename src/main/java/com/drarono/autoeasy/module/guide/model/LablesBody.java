/*
 * Pairs a user id with a list of Tag objects.
 */
package com.drarono.autoeasy.module.guide.model;

import java.util.List;

public class LablesBody {
    public int userId;
    public List<Tag> tags;
}
