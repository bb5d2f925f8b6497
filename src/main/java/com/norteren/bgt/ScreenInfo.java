/*
 * Caches display size and density in static finals that are computed once, when the class first
 * initializes. It also holds the read-item lists that ReadListLoader fills.
 */
package com.norteren.bgt;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;

final public class ScreenInfo {
	final public static int screenHeight;
	final public static int screenWidth;
	final public static float density;
	final public static float densityDpi;
	
	public static int maxRootHeight;
	public static int counter = 0;	
	
	static public ArrayList readEvents;		// 文件 HAS_READ_KEY
	static public ArrayList readDongtai;

	public ScreenInfo() {
	}
	
	static {
        // Reads JKApp.instance, so touching this class before JKApp.onCreate fails. It also queues
        // ReadListLoader, and readEvents and readDongtai stay null until that task runs.
        WindowManager wm = (WindowManager) JKApp.instance.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
       
		// 读取存档信息
        JKApp.runTask(new ReadListLoader());
	}
	
}
