package com.priletia.jdmobile.utility;

/**
 * What a background task hands back: either its result or the exception that stopped it. Exactly
 * one of getResult and getError is non-null for a task that returned a response.
 */
public class AsyncTaskResult<T> {
    private T result;
    private Exception error;

    public AsyncTaskResult(T result) {
        this.result = result;
    }

    public AsyncTaskResult(Exception error) {
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }
}
