// Stand-in for the AWS Mobile client's Tokens, for this project's offline runs.
package com.amazonaws.mobile.client.results;

/** Only the ID token exists in the stand-in. */
public class Tokens {

    private final Token idToken;

    public Tokens(Token idToken) {
        this.idToken = idToken;
    }

    public Token getIdToken() {
        return idToken;
    }
}
