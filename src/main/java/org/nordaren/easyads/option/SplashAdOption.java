package org.nordaren.easyads.option;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.nordaren.easyads.AdListener;

/**
 * 开屏广告配置. height is in px (0 or less = screen height); onFinish is called once when the
 * splash is over, with whether an ad was shown.
 */
public class SplashAdOption extends LoadOption<AdListener> {
    /**
     * The default of 0 means screen height.
     */
    private int height = 0;
    /**
     * The default ignores the result, so callers that never set onFinish can still have it called.
     */
    private Function1<? super Boolean, Unit> onFinish = shown -> Unit.INSTANCE;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Function1<? super Boolean, Unit> getOnFinish() {
        return onFinish;
    }

    public void setOnFinish(Function1<? super Boolean, Unit> onFinish) {
        this.onFinish = onFinish;
    }
}
