/*
 * Holds the server URL templates as mutable static strings; the barcode template carries a %code%
 * token in its query.
 */
package com.norteren.bgt;

final public class ApiUrls {
	// 版本更新
	public static String UPDATE_URL                   = "http://m.appvendor.example/image/api/UpdateAndroid?appName=jkbgt";	
	
	public static String BARCODE_URL                 = "http://ws2.gs1cn.org/anccService.asmx/getProductDataByBarCode?clientID=YOUR_CLIENT_ID&barcode=%code%";
		
}
