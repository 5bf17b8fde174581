package com.drarono.activestastic.model;

/**
 * The activation report's answer: a page to open (its scheme uri) for this install, or none.
 */
public class ActivationResp {
    public String schema;
}
