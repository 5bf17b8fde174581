package com.ralvadex.libinteraction_qa.model;

/**
 * A Q&A tag (or report system/symptom) with its share of questions.
 */
public class QATag {
    public int id;
    public String name;
    public String nameAndCount;
    public int percent;
    public boolean shownInGraph;
    public int symptomId;
    public int systemId;
}
