package com.norvirex.Rest;

/**
 * Receives the outcome of an ApiRequstCall on the main thread: onSuccess gets the body of any reply
 * the server sent, error statuses included ("" when it has none); onError gets the reason when no
 * reply came.
 */
public abstract class ApiResponseHandler {

    public abstract void onSuccess(String response);

    public abstract void onError(String error);
}
