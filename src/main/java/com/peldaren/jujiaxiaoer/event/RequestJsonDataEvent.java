/*
 * Wraps one request outcome: a flag, then either data on success or a message on failure, set
 * through chained setters.
 */
package com.peldaren.jujiaxiaoer.event;

public class RequestJsonDataEvent<T> {
    public int flag;
    public T data;
    public boolean success;
    public String message;

    /**
     * Neither setter clears the other's field.
     */
    public RequestJsonDataEvent<T> setSuccessData(int flag, T data) {
        success = true;
        this.data = data;
        this.flag = flag;
        return this;
    }

    public RequestJsonDataEvent<T> setFailMessage(int flag, String message) {
        success = false;
        this.message = message;
        this.flag = flag;
        return this;
    }
}
