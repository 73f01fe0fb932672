// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the source of an ad layout template.
package com.bytedance.sdk.openadsdk.core.ugeno.provider;

import com.bytedance.sdk.openadsdk.core.admodel.AdInfo;

public abstract class BaseTemplateProvider {
    protected abstract String getTemplate(AdInfo adInfo, int slot, int templateId);
}
