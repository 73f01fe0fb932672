/*
 * Only a contract; nothing here enforces calling load before show.
 */
package org.nordaren.easyads.base;

/**
 * @Description:
 * 	IAd基类，不论是开屏、banner、信息流、插屏等广告类型，
 * 	将共享load、isReady、show、destroy这四个方法和生命周期。
 *
 */
public interface IAd {
	void load();
	boolean isReady();
	void show();
	void destroy();
}
