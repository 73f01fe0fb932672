package org.apache.commons.net.tftp;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * Stand-in for an outside commons-net request-packet base (org.apache.commons.net.tftp.h_2) that the
 * WRQ packet i_2 extends: built on commons-net's own TFTPRequestPacket; h() is the file name, i() the
 * transfer mode.
 */
public abstract class h_2 extends TFTPRequestPacket {
    h_2(int type, DatagramPacket datagram) throws TFTPPacketException {
        super(type, datagram);
    }

    h_2(InetAddress destination, int port, int type, String fileName, int mode) {
        super(destination, port, type, fileName, mode);
    }

    public final String h() {
        return getFilename();
    }

    public final int i() {
        return getMode();
    }
}
