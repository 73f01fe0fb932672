/*
 * Callbacks for a verification-code flow, covering send and verify outcomes, dismissing the
 * sending state, and event codes.
 */
package com.github.pelrivio.login;

public interface VerifyCodeHandleCallback {
    int resultCompleteCode();

    void onVerifyError();

    void onVerifySuccess();

    void onSendSuccess();

    void dismissSending();

    int getVerificationEventCode();

    int submitVerificationEventCode();
}
