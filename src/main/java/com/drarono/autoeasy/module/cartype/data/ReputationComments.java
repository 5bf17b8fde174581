/*
 * Serializable wrapper for a page of comments, all in result.
 */
package com.drarono.autoeasy.module.cartype.data;

import java.io.Serializable;
import java.util.List;

public class ReputationComments implements Serializable {
    public List<ReputationComment> result;
}
