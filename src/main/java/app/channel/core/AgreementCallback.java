/*
 * The answer that AgreementChecker.check gives to the caller that asked.
 */
package app.channel.core;

/** The answer of the agreement check: agreed (now or before), or refused. */
public interface AgreementCallback {
    void onAlreadyShown();

    void onClose();
}
