/*
 * Generic OCR reply holding the number of word results, a log id, the detected direction and the
 * parsed model of type T.
 */
package com.drarono.autoeasy.module.user.model;

public class OCRResult<T> {

    public int words_result_num;
    public long log_id;
    public int direction;
    public T model;
}
