/*
 * Outcome callbacks for getUserCredentials, all empty by default; failures use the exception
 * overload.
 */
package ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer;

public interface ResultHandler {

    default void onSuccess() { }

    default void onFailure() { }
    default void onFailure(Exception e) { }
}
