// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the model of one ad.
package com.bytedance.sdk.openadsdk.core.admodel;

public class AdInfo {
}
