/*
 * Generic wrapper pairing a parsed model of type T with response metadata fields.
 */
package com.ralvadex.ocr.model;

public class OCRResult<T> {
    public int direction;
    public long log_id;
    public T model;
    public int words_result_num;
}
