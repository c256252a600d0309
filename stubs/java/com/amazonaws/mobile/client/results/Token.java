// Stand-in for the AWS Mobile client's Token, for this project's offline runs.
package com.amazonaws.mobile.client.results;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A token reduced to its claims; there is no signed JWT behind it. */
public class Token {

    private final Map<String, String> claims;

    public Token(Map<String, String> claims) {
        this.claims = Collections.unmodifiableMap(new HashMap<>(claims));
    }

    /** The claim's value, or null when the token has no such claim. */
    public String getClaim(String key) {
        return claims.get(key);
    }
}
