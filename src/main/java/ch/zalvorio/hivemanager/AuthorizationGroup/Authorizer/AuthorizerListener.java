/*
 * Lists the callbacks through which Authorizer reports each auth outcome; every method has an
 * empty default, so an implementer overrides only what it handles. The registered listener
 * receives all of them except the password-change pair, which go to the listener passed to
 * changePassword.
 */
package ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer;

public interface AuthorizerListener {
    default void onInitialize() { return;}
    default void onLoginEvent() { return;}
    default void onLoginError() { return;}
    default void onSignUpEvent() { return; }
    default void onSignUpError() { return; }
    default void onSignUpConfirmedEvent() { return; }
    default void onIsSignedInEvent() { return; }
    default void onIsSignedOutEvent() { return;}
    default void onInvalidTokensEvent() { return;}
    default void onForgotPwordEvent() { return;}
    default void onConfirmForgotPwordEvent() { return;}
    default void onVerificationCodeSent() { return;}
    default void onPasswordChanged() { return;}
    default void onPasswordChangeError() { return;}
    default void onUserNotConfirmed() { return;}
    default void unknowUsername() { return;}

}
