/*
 * A single optional success callback, empty by default.
 */
package ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer;

public interface CredentialsListener {
    default void onSuccess() { return;}
}
