/*
 * Wraps another SSLSocketFactory and limits each SSL socket it creates to TLS 1.1 and 1.2 before
 * handing it back. Cipher suite queries pass straight through, and each createSocket overload
 * forwards its arguments to the delegate unchanged.
 */
package com.talberix.ipgeo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * setEnabledProtocols replaces the socket's list rather than adding to it, so any other
     * protocol the delegate had enabled, such as TLS 1.3, is switched off.
     */
    private static final String[] ENABLED_PROTOCOLS = new String[]{"TLSv1.1", "TLSv1.2"};
    private final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory sslSocketFactory) {
        delegate = sslSocketFactory;
    }

    private Socket enableProtocols(Socket socket) {
        // Sockets that are not SSLSocket are returned as they are.
        if (socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledProtocols(ENABLED_PROTOCOLS);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        return enableProtocols(delegate.createSocket(s, i));
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(s, i, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableProtocols(delegate.createSocket(inetAddress, i));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(inetAddress, i, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // Layers TLS over an existing socket; the last argument is the autoClose flag and is
        // passed through.
        return enableProtocols(delegate.createSocket(socket, s, i, b));
    }
}
