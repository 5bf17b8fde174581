package com.drarono.autoeasy.tools;

import java.util.ArrayList;

/**
 * A list whose text form is its items joined by ";", without brackets, as the batched upload
 * sends them.
 */
public class FormatArrayList<E> extends ArrayList<E> {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                sb.append(';');
            }
            sb.append(get(i));
        }
        return sb.toString();
    }
}
