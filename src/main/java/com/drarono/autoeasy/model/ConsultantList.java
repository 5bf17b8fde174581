/*
 * Holds one page of consultants, with pageCount as text.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.Consultant;

import java.util.List;

public class ConsultantList {
    public List<Consultant> list;
    public String pageCount;
    public int total;
}
