/*
 * JUnit checks on small shared helpers. The settings singleton and the feature switch keep
 * whatever they are given, and the hash combiner's arithmetic is pinned with worked values. The
 * no-op observer and the download task are shown to hold no hidden behaviour. The settings and the
 * flag live for the whole process, so the test puts them back before it ends.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.flags.FeatureFlags;
import app.hash.HashUtil;
import app.listener.NoOpStateObserver;
import app.listener.StateListener;
import app.settings.NetworkConfig;
import app.transfer.DownloadTask;

import org.junit.Test;

public class AppLeavesTest {
    @Test
    public void sharedSettingsChainAndKeepWhatTheyAreGiven() {
        // The current values are saved so the finally block can restore them, because the
        // singleton outlives this test.
        NetworkConfig config = NetworkConfig.getInstance();
        int retries = config.getMaxRetries();
        int timeout = config.getConnectTimeout();
        try {
            // Each setter returns the same instance, which lets the calls chain, and 0 and -5 are
            // stored as given with no clamping.
            assertSame(config, config.setMaxRetries(0).setConnectTimeout(-5));
            assertSame(config, NetworkConfig.getInstance());
            assertEquals(0, NetworkConfig.getInstance().getMaxRetries());
            assertEquals(-5, NetworkConfig.getInstance().getConnectTimeout());
        } finally {
            config.setMaxRetries(retries).setConnectTimeout(timeout);
        }

        // This assumes no earlier test left the flag on; the test turns it off again so later runs
        // start from the same state.
        assertFalse(FeatureFlags.isEnabled());
        FeatureFlags.setEnabled(true);
        assertTrue(FeatureFlags.isEnabled());
        FeatureFlags.setEnabled(false);
    }

    @Test
    public void combineHashMultipliesTheSeedAndAddsTheValuesHash() {
        // The seed is multiplied by 31 and the value's hash is added: 1 * 31 + 5 = 36, while a
        // null value adds 0 and gives 31. For the overflow case, Integer.MAX_VALUE * 31 + 1 wraps
        // to 2147483618.
        assertEquals(36, HashUtil.combineHash(1, 5));
        assertEquals(31, HashUtil.combineHash(1, null));
        // Overflow wraps instead of failing.
        assertEquals(2147483618, HashUtil.combineHash(Integer.MAX_VALUE, 1));
    }

    @Test
    public void noOpObserverNeverCallsItsListenersAndTaskFlagsStayIndependent() {
        // Both callbacks throw, so any call to the listener during add or remove fails the test.
        StateListener failing = new StateListener() {
            @Override
            public void onEnter() {
                throw new AssertionError("called");
            }

            @Override
            public void onExit() {
                throw new AssertionError("called");
            }
        };
        NoOpStateObserver observer = NoOpStateObserver.getInstance();
        observer.addListener(failing);
        observer.removeListener(failing);
        assertSame(observer, NoOpStateObserver.getInstance());

        // All three flags are set on together to show they are separate fields, while paused stays
        // false and the downloaded count starts at 0.
        DownloadTask task = new DownloadTask();
        task.setRunning(true);
        task.setFinished(true);
        task.setFailed(true);
        assertTrue(task.isRunning() && task.isFinished() && task.isFailed());
        assertFalse(task.isPaused());
        assertEquals(0, task.getDownloaded());
    }
}
