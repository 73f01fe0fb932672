/*
 * A datagram built by i_2 for log.txt in binary mode, to the loopback host on TFTP's well-known
 * port 69, must begin with the standard write-request bytes. The same datagram is then passed to
 * i_2's second constructor, and the result is checked against the name, the mode and a text form
 * ending in WRQ log.txt octet.
 */
package org.apache.commons.net.tftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class WrqPacketTest {
    @Test
    public void writeRequestGoesOutAndComesBackWithOpcodeTwo() throws Exception {
        InetAddress host = InetAddress.getLoopbackAddress();
        DatagramPacket datagram = new i_2(host, 69, "log.txt", TFTP.BINARY_MODE).newDatagram();
        // Standard request layout: a two-byte big-endian opcode 2, the file name, a zero byte, the
        // mode name octet, and a zero byte.
        byte[] expected = "\0\2log.txt\0octet\0".getBytes(StandardCharsets.US_ASCII);
        // Only the first expected.length bytes of the datagram's buffer are compared; any bytes
        // after them are not checked.
        assertArrayEquals(expected, Arrays.copyOf(datagram.getData(), expected.length));

        i_2 read = new i_2(datagram);
        assertEquals("log.txt", read.h());
        assertEquals(TFTP.BINARY_MODE, read.i());
        assertTrue(read.toString(), read.toString().endsWith(" WRQ log.txt octet"));
    }
}
