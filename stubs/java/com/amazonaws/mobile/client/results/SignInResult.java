// Stand-in for the AWS Mobile client's SignInResult, for this project's offline runs.
package com.amazonaws.mobile.client.results;

public class SignInResult {

    private final SignInState signInState;

    public SignInResult(SignInState signInState) {
        this.signInState = signInState;
    }

    public SignInState getSignInState() {
        return signInState;
    }
}
