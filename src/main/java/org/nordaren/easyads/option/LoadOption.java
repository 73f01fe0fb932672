package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * Settings of the ads that are requested by code: which code (a null or blank codeId takes the
 * first enabled one, a null renderType counts as 0), loadOnly to keep the ad for show(), and the
 * load timeout.
 */
public class LoadOption<T extends AdListener> extends AdOption<T> {
    /**
     * Null unless set. Per the class doc, that means the first enabled code is used.
     */
    private String codeId;
    /**
     * An Integer rather than an int, so an unset value stays null and is read as 0.
     */
    private Integer renderType;
    private boolean loadOnly = false;
    /**
     * 4000 ms, that is 4 seconds, unless the caller sets another value.
     */
    private long loadTimeoutMillis = 4000;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public Integer getRenderType() {
        return renderType;
    }

    public void setRenderType(Integer renderType) {
        this.renderType = renderType;
    }

    public boolean getLoadOnly() {
        return loadOnly;
    }

    public void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    public long getLoadTimeoutMillis() {
        return loadTimeoutMillis;
    }

    public void setLoadTimeoutMillis(long loadTimeoutMillis) {
        this.loadTimeoutMillis = loadTimeoutMillis;
    }
}
