/*
 * Lazily created singleton that owns the location client and registers the listener. It keeps the
 * last fix that LocationListenerImpl writes, so getGeoPoint and getPoint return null until the
 * first fix arrives.
 */
package com.norteren.bgt;

import com.amap.mapapi.core.GeoPoint;
import com.baidu.location.c;

final public class LocationTracker {
	private static LocationTracker instance;
	int[] lastPoint = null;
	private com.baidu.location.e locClient ;
	private final c listener = new LocationListenerImpl(this);

	private LocationTracker(){
		locClient = new com.baidu.location.e(JKApp.instance);
		//注册监听函数
		locClient.b(listener);
		locClient.c(); 
	}
	/**
	 * Lazy creation is unsynchronized. The constructor reads JKApp.instance, so the first call
	 * must come after JKApp.onCreate.
	 */
	public static LocationTracker getInstance() {
		if(instance==null){
			instance = new LocationTracker();
		}
		return instance;
	}
	public final GeoPoint getGeoPoint() {
		GeoPoint gp = null;
		if(lastPoint == null){
			gp = null;
		}
		else{
			// Builds the GeoPoint from latitude then longitude, hence index 1 before index 0.
			gp = new GeoPoint(lastPoint[1], lastPoint[0]);
		}
		return gp;
	}
	public final int[] getPoint() {
		// Returns the live array, whose contents change with each fix.
		return lastPoint;
	}
	public final void start(){
		Logger.debug("start location");
		com.baidu.location.k option = new com.baidu.location.k();
		option.a();
		option.c();
		option.a("bd09ll");
		option.b();
		locClient.a(option);
		locClient.b();
	}
	public final void stop(){
		Logger.debug("stop location");
		if(locClient != null){
			locClient.c();
		}
	}
}
