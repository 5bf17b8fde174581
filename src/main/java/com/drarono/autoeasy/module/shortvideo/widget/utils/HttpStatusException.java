/*
 * Checked exception that carries only a message, handed to Exception.
 */
package com.drarono.autoeasy.module.shortvideo.widget.utils;

public class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
        super(message);
    }
}
