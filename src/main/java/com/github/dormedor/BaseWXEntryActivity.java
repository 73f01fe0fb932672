package com.github.dormedor;

import annotations.Nullable2;

/**
 * Subclasses give the id through appId(); wxAppId() only forwards it.
 */
public abstract class BaseWXEntryActivity extends DefaultWXEntryActivity{
    @Override
    @Nullable2
    public String wxAppId() {
        return appId();
    }

    /**
     * WeChat app id returned by {@link #wxAppId()}.
     */
    @Nullable2
    public abstract String appId();

}
