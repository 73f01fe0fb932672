/*
 * Process-wide logger. Once init has stored a config, reporter and flags, it prepares each
 * LogEvent and passes the event's tag and string form to the reporter. Before init, log still
 * runs: prepareEvent skips its work because the config is null, and nothing is reported because
 * the reporter is null. The debug and silent flags and the extra JSON are only stored and exposed
 * through getters.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.api.LogConfig;
import com.kwai.adclient.kscommerciallogger.api.LogReporter;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;

public final class KsCommercialLogger {
    private LogConfig logConfig;
    private LogReporter reporter;
    private JSONObject extraJson;

    private boolean isDebug = false;
    private boolean isSilent = false;

    private KsCommercialLogger() {
    }

    /**
     * Does nothing while logConfig is null. Otherwise it calls event.prepare() and then runs
     * EventValidator over the prepared message and extra params.
     */
    private void prepareEvent(@NonNull LogEvent event) {
        LogConfig config = this.logConfig;
        if (config != null) {
            if (event.getCategory() != null) {
                String category = event.getCategory().value;
            }
            if (event.getSubCategory() != null) {
                event.getSubCategory().getValue();
            }
            event.prepare();
            EventValidator.validate(event.getMessage());
            EventValidator.validate(event.getExtraParams());
        }
    }

    public final JSONObject getExtraJson() {
        return extraJson;
    }

    public final boolean isSilentMode() {
        return isSilent;
    }

    public final boolean isDebug() {
        return isDebug;
    }

    /**
     * Returns the one instance, created on first call through InstanceHolder.
     */
    public static KsCommercialLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Overwrites all five settings on every call, so a later init replaces the earlier config and
     * reporter.
     */
    public final void init(@NonNull LogConfig config, @NonNull LogReporter reporter,
                           @Nullable JSONObject extraJson, boolean isDebugOpen, boolean isSilent) {
        this.logConfig = config;
        this.reporter = reporter;
        this.extraJson = extraJson;
        this.isDebug = isDebugOpen;
        this.isSilent = isSilent;
    }

    /**
     * A null event is dropped before any preparation.
     */
    public final void log(LogEvent event) {
        if (event == null) {
            return;
        }

        prepareEvent(event); //prepare for sending

        // The reporter is read into a local once, so the null check and the report call use the
        // same object.
        LogReporter reporter = this.reporter;
        if (reporter != null) {
            reporter.report(event.getTag(), event.toString());
        }
    }

    static final class InstanceHolder {
        private static KsCommercialLogger instance;

        public static KsCommercialLogger getInstance() {
            if (instance == null) {
                instance = new KsCommercialLogger();
            }
            return instance;
        }
    }
}
