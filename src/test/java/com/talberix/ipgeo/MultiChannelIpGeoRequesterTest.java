/*
 * Drives one MultiChannelIpGeoRequester against a local server started once for the class, and
 * reads its results after each round. A request returns a code at once and the round then runs in
 * the background. Code that reads results must first wait for that round to end, which
 * awaitRoundEnd does by polling with malformed requests. The first test checks refusal of a bad
 * address, acceptance, a busy refusal while the round runs, and the single voted result. The
 * second checks that a well-formed address nobody knows still starts a round but yields nothing.
 */
package com.talberix.ipgeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MultiChannelIpGeoRequesterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so each test starts with a fresh
     * requester and no earlier results.
     */
    private final MultiChannelIpGeoRequester requester = new MultiChannelIpGeoRequester();

    @BeforeClass
    public static void startServer() {
        LocalServer.start();
    }

    @Test
    public void votesOnTheSourcesForAnAddressAndIsBusyMeanwhile() throws Exception {
        // Three dotted parts are refused up front; the OK on the next line shows that this refusal
        // started no round.
        assertEquals(MultiChannelIpGeoRequester.ERR_CODE_INVALID_IPV4, requester.request(context, "58.60.12", true));
        assertEquals(MultiChannelIpGeoRequester.ERR_CODE_OK, requester.request(context, "58.60.12.34", true));
        // The same address while the first round still runs gets the busy code instead of a second
        // round.
        assertEquals(MultiChannelIpGeoRequester.ERR_CODE_BUSY, requester.request(context, "58.60.12.34", true));
        awaitRoundEnd();

        // The nine sources asked for the address know it; the four that look up the caller (loopback) don't.
        assertEquals(9, requester.getOriginResults().size());
        List<GeoInfo> results = requester.getMostLikelyResults();
        assertEquals(1, results.size());
        GeoInfo geo = results.get(0);
        assertEquals("58.60.12.34", geo.getIp());
        // startsWith lets a suffix after the province or city name pass. The message argument
        // prints the actual value when the check fails.
        assertTrue(geo.getProvince(), geo.getProvince().startsWith("广东"));
        assertTrue(geo.getCity(), geo.getCity().startsWith("深圳"));
        assertEquals("南山区", geo.getDistrict());
    }

    @Test
    public void anAddressNoSourceKnowsGivesNoResult() throws Exception {
        // A well-formed address is accepted even when no source answers for it; the emptiness only
        // shows once the round has ended.
        assertEquals(MultiChannelIpGeoRequester.ERR_CODE_OK, requester.request(context, "10.1.2.3", false));
        awaitRoundEnd();

        assertTrue(requester.getOriginResults().isEmpty());
        assertTrue(requester.getMostLikelyResults().isEmpty());
    }

    /** A malformed address is refused without starting a round once the last one has ended. */
    private void awaitRoundEnd() throws InterruptedException {
        await(() -> requester.request(context, "x", false) == MultiChannelIpGeoRequester.ERR_CODE_INVALID_IPV4);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20 000 ms from now. The condition is checked before each sleep, so one
        // that already holds returns with no wait; otherwise it is polled every 20 ms.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
