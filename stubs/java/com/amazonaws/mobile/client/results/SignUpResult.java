// Stand-in for the AWS Mobile client's SignUpResult, for this project's offline runs.
package com.amazonaws.mobile.client.results;

public class SignUpResult {

    private final boolean confirmationState;
    private final UserCodeDeliveryDetails userCodeDeliveryDetails;

    /** confirmationState is true once the account is confirmed. */
    public SignUpResult(boolean confirmationState, UserCodeDeliveryDetails userCodeDeliveryDetails) {
        this.confirmationState = confirmationState;
        this.userCodeDeliveryDetails = userCodeDeliveryDetails;
    }

    public boolean getConfirmationState() {
        return confirmationState;
    }

    public UserCodeDeliveryDetails getUserCodeDeliveryDetails() {
        return userCodeDeliveryDetails;
    }
}
