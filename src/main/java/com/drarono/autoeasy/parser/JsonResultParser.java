package com.drarono.autoeasy.parser;

/**
 * Turns the JSON text of an answer into its result object.
 */
public interface JsonResultParser<T> {
    T parseJsonToResult(String data) throws Exception;
}
