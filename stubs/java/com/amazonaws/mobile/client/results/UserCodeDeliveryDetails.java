// Stand-in for the AWS Mobile client's UserCodeDeliveryDetails, for this project's offline runs.
package com.amazonaws.mobile.client.results;

/**
 * Where a code was "sent". The stand-in delivers codes only as a log line, so the medium is
 * "LOG"; the destination is the account's email attribute (or its username when it has none).
 */
public class UserCodeDeliveryDetails {

    private final String destination;
    private final String deliveryMedium;

    public UserCodeDeliveryDetails(String destination, String deliveryMedium) {
        this.destination = destination;
        this.deliveryMedium = deliveryMedium;
    }

    public String getDestination() {
        return destination;
    }

    public String getDeliveryMedium() {
        return deliveryMedium;
    }
}
