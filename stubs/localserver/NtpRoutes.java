package localserver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the NTP pool (pool.ntp.org) that AppUtils.getNetworkTime asks: a UDP time server on a free loopback
 * port answering each NTP request with this machine's clock plus {@link #offsetMillis}. Its address is put in the
 * system property {@value #PROPERTY} ("host:port").
 */
public final class NtpRoutes {
    public static final String PROPERTY = "outside.ntp";
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;

    /** Added to the clock in the answers, so a test can tell network time from the local clock. */
    public static volatile long offsetMillis;

    private static String address;

    private NtpRoutes() {
    }

    /** Puts this server's address in the system property (the server is asked there). */
    static void point() {
        if (address != null) System.setProperty(PROPERTY, address);
    }

    static void register(LocalServer s) {
        try {
            DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            address = "127.0.0.1:" + socket.getLocalPort();
            Thread thread = new Thread(() -> serve(socket), "local-ntp");
            thread.setDaemon(true);
            thread.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(DatagramSocket socket) {
        byte[] buf = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buf, buf.length);
                socket.receive(request);
                long now = System.currentTimeMillis() + offsetMillis;
                byte[] reply = new byte[48];
                reply[0] = (byte) ((4 << 3) | 4); // version 4, mode 4 (server)
                reply[1] = 1; // stratum 1
                System.arraycopy(request.getData(), 40, reply, 24, 8); // originate = client's transmit
                timestamp(reply, 16, now); // reference
                // Receive and transmit share one instant, so the client sees no processing time. A
                // real server stamps arrival and sending apart.
                timestamp(reply, 32, now); // receive
                timestamp(reply, 40, now); // transmit
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (Exception e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private static void timestamp(byte[] out, int at, long millis) {
        long seconds = millis / 1000 + NTP_EPOCH_OFFSET_SECONDS;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            out[at + i] = (byte) (seconds >>> (24 - 8 * i));
            out[at + 4 + i] = (byte) (fraction >>> (24 - 8 * i));
        }
    }
}
