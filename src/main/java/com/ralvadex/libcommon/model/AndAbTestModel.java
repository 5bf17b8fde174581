package com.ralvadex.libcommon.model;

/**
 * The A/B test section of the config: filters names the sale types of group B; when it is empty
 * the group follows the device id.
 */
public class AndAbTestModel {
    public String filters;
}
