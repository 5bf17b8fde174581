package com.drarono.activestastic.model;

/**
 * An answer of the activation statistics server: a status and its data.
 */
public class NetRes<T> {

    public int status;
    public String message;
    public T data;

    public boolean isSuccess() {
        return status == 1;
    }

    @Override
    public String toString() {
        return "NetRes{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
