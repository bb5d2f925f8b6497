package com.norteren.bgt;

import com.amap.mapapi.core.GeoPoint;
import com.baidu.location.c;

/**
 * Lazy singleton around the location client; getInstance is not synchronized.
 */
final public class LocationManager2 {
	private static LocationManager2 instance;
	/**
	 * {longitude, latitude} in millionths of a degree; null until the first good fix.
	 */
	int[] lastPoint = null;
	private com.baidu.location.e locClient ;
	private final c listener = new LocationListenerImpl(this);

	private LocationManager2(){
		locClient = new com.baidu.location.e(JKApp.instance);
		//注册监听函数
		locClient.b(listener);
		locClient.c(); 
	}
	public static LocationManager2 getInstance() {
		if(instance==null){
			instance = new LocationManager2();
		}
		return instance;
	}
	public final GeoPoint getGeoPoint() {
		GeoPoint gp = null;
		if(lastPoint == null){
			gp = null;
		}
		else{
			// GeoPoint takes latitude first, so the two stored values are swapped here.
			gp = new GeoPoint(lastPoint[1], lastPoint[0]);
		}
		return gp;
	}
	public final int[] getPoint() {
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
