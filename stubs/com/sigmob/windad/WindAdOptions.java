// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which is not served here:
// app id, key and the privacy controller.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;
    final String appKey;
    private WindCustomController customController;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public WindCustomController getCustomController() {
        return customController;
    }

    public void setCustomController(WindCustomController controller) {
        this.customController = controller;
    }
}
