/*
 * Serializable record of one featured column: its group id, icon link and name.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

/**
 * 精选栏目Model
 */
public class FineCloumnsModel implements Serializable {
    public int groupid;
    public String iconurl;
    public String name;
}
