package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * 信息流广告配置. width is in px (0 or less = full width); a non-blank adIndicatorContent wraps the
 * ad between two lines of that text.
 */
public class FeedAdOption extends LoadOption<AdListener> {
    /**
     * The default of 0 means full width.
     */
    private int width = 0;
    private String adIndicatorContent = "";

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getAdIndicatorContent() {
        return adIndicatorContent;
    }

    public void setAdIndicatorContent(String adIndicatorContent) {
        // A null is stored as "", so the getter never returns null.
        this.adIndicatorContent = adIndicatorContent == null ? "" : adIndicatorContent;
    }
}
