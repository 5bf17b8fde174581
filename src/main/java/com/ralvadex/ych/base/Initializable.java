/*
 * One-step setup hook; BaseModel uses it to build its API service.
 */
package com.ralvadex.ych.base;

public interface Initializable {
    void initialize();
}
