// Stand-in for the AWS Mobile client's UserState, for this project's offline runs.
package com.amazonaws.mobile.client;

/**
 * The states Authorizer names. The stand-in itself only ever reports SIGNED_IN and SIGNED_OUT.
 */
public enum UserState {
    SIGNED_IN,
    SIGNED_OUT,
    SIGNED_OUT_USER_POOLS_TOKENS_INVALID,
    SIGNED_OUT_FEDERATED_TOKENS_INVALID,
    GUEST
}
