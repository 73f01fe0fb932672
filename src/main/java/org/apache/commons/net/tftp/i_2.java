package org.apache.commons.net.tftp;

import java.net.DatagramPacket;
import java.net.InetAddress;

/*** 
 * A WRQ packet class.
 * <p>
 * 以操作码 2 开始的包为写请求包。
 */
public final class i_2 extends h_2
{	
	/**
	 * 写请求包读出实例
	 * @throws TFTPPacketException
	 */
	i_2(DatagramPacket packet) throws TFTPPacketException
	{	super(2, packet);	}

	/**
	 * 写请求包构造函数
	 */
	public i_2(InetAddress destination, int dstPort, String filename, int mode)
	{	super(destination, dstPort, 2, filename, mode);	}

	/**
	 * 格式化输出实例的相关信息
	 */
	@Override
	public String toString()
	{	return super.toString() + " WRQ " + h() + " " + a_2.u(i());	}
}
