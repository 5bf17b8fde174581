package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

/** The answer to an original-image upload: the full address of the stored file. */
public class UploadSourceImageResp implements Serializable {
    public String fullurl;
}
