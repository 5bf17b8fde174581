/*
 * A Serializable holder for a report's title, content, tags and data type. Its fields are public
 * and also have getters and setters, so code that writes the field directly and code that calls
 * the setter change the same value.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

public class ReputationReportInfo implements Serializable {
    public String Content;
    public String DataType;
    public String Tags;
    public String Title;

    /**
     * Returns the field as stored, null if unset. The other getters below behave the same way.
     */
    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String value) {
        this.Tags = value;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String value) {
        this.DataType = value;
    }
}
