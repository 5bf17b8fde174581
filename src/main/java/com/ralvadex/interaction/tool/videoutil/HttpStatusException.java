/*
 * Checked exception that only passes its message to Exception.
 */
package com.ralvadex.interaction.tool.videoutil;

public class HttpStatusException extends Exception {

    public HttpStatusException(String msg) {
        super(msg);
    }

}
