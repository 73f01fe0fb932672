/*
 * Supplies the latest version info and may return null, so callers must check.
 */
package galbedex.lib.iter;

import galbedex.lib.entity.UpdateInfo;

import annotations.Nullable;

public interface UpdateInfoProvider {
    /**
     * 获取最新版本信息。
     */
    @Nullable
    UpdateInfo getUpdateInfo();
}
