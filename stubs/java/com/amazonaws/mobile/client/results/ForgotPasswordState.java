// Stand-in for the AWS Mobile client's ForgotPasswordState, for this project's offline runs.
package com.amazonaws.mobile.client.results;

public enum ForgotPasswordState {
    CONFIRMATION_CODE,
    DONE
}
