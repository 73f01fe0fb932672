/*
 * Gives callers one read-only view of an ad download: its identity and timing, app and link
 * details, JSON payloads, flags and ordering values, and the event configuration, controller and
 * model objects tied to it. An implementing class decides where each value comes from.
 */
package com.ss.android.downloadad.api.model;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Only getters are declared, so nothing can be changed through this type.
 */
public interface AdDownloadInfo {

    long getId();

    long getCreateTime();

    String getAppName();

    String getPackageName();

    String getTitle();

    String getLabel();

    String getSourceTag();

    String getDownloadUrl();

    boolean isAutoDownload();

    int getDownloadType();

    JSONObject getPayloadJson();

    JSONObject getLogExtra();

    JSONObject getCallbackJson();

    JSONObject getMetaJson();

    DownloadEventConfig getEventConfig();

    DownloadController getDownloadController();

    boolean isDownloadEnabled();

    boolean isClickable();

    Object getTag();

    List<String> getBackupUrls();

    int getModelType();

    int getPriority();

    DownloadModel getDownloadModel();
}
