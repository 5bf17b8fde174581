package com.drarono.autoeasy.html2local.netmodel;

import java.io.Serializable;

/**
 * One style run of a card. For text, posStart..posEnd (both inclusive) get the colour, background,
 * font styles (1 bold, 2 italic, 3 underline) and link; for an image, width and height are its
 * size.
 */
public class CardStyle implements Serializable {
    public int posStart;
    public int posEnd;
    public String color;
    public String background;
    public String link;
    public int[] fontStyle;
    public int width;
    public int height;
}
