package com.drarono.autoeasy.html2local.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Text (or, for an image card, the image url) with its style runs.
 */
public class CardBaseTextItem implements Serializable {
    public String content;
    public List<CardStyle> style;
}
