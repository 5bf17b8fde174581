package com.ralvadex.libgallery.imp;

import java.io.Serializable;

/**
 * An image the gallery shows: its URL and its description. Serializable, so a list of them can be
 * handed to the gallery in an intent.
 */
public interface ImageInfoImp extends Serializable {
    String getImgs();

    String getDescs();
}
