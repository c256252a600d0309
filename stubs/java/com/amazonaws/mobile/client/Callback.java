// Stand-in for the AWS Mobile client's Callback, for this project's offline runs.
package com.amazonaws.mobile.client;

/** Receives the outcome of an asynchronous AWSMobileClient call. */
public interface Callback<R> {

    void onResult(R result);

    void onError(Exception e);
}
