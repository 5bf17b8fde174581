package com.ralvadex.welfare.model;

/**
 * A row of the mall index or of a subject's detail list: its view type and the id that the next
 * page starts after.
 */
public interface SubjectDetailItemData {

    int typeInSubjectDetail();

    String getLastItemId();
}
