/*
 * Pairs an abstract String-to-T conversion with the RespDataCallback fixed at construction, which
 * may be null.
 */
package galbedex.lib.net.callback;

import annotations.NonNull;
import annotations.Nullable;

public abstract class RespDataConverter<T> {
    @Nullable
    private final RespDataCallback<T> callback;
    
    public RespDataConverter(@Nullable RespDataCallback<T> callback) {
        this.callback = callback;
    }
    
    /**
     * 转换数据。
     *
     * @param data 要转换的数据。
     * @return 实际数据。
     */
    @Nullable
    public abstract T convert(@NonNull String data);
    
    /**
     * Final, so subclasses cannot replace the stored callback.
     */
    @Nullable
    public final RespDataCallback<T> getCallback() {
        return callback;
    }
}
