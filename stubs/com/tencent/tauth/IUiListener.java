package com.tencent.tauth;

/** Stand-in for the QQ Connect SDK (com.tencent.tauth.IUiListener): the answer of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
