// Stand-in for the AWS Mobile client's SignInState, for this project's offline runs.
package com.amazonaws.mobile.client.results;

/** The stand-in has no sign-in challenges (MFA, new password, ...), so a sign-in either fails or is DONE. */
public enum SignInState {
    DONE
}
