package com.github.gzuliyujiang.oaid;

/** Stand-in for Android_CN_OAID's IGetter (com.github.gzuliyujiang:oaid): receives the OAID or the failure. */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
