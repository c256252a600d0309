// Stand-in for the AWS Mobile client's ForgotPasswordResult, for this project's offline runs.
package com.amazonaws.mobile.client.results;

public class ForgotPasswordResult {

    private final ForgotPasswordState state;

    public ForgotPasswordResult(ForgotPasswordState state) {
        this.state = state;
    }

    public ForgotPasswordState getState() {
        return state;
    }
}
