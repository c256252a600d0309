// Stand-in for the AWS Mobile client's UserStateListener, for this project's offline runs.
package com.amazonaws.mobile.client;

/** Told about sign-in and sign-out; called on the stand-in's background callback thread. */
public interface UserStateListener {

    void onUserStateChanged(UserStateDetails details);
}
