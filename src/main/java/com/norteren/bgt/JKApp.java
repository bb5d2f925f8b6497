/*
 * Application object that wires the app together. onCreate publishes the static instance and the
 * main-thread Handler that other classes read. It then clears private cache files, prepares
 * cookies and storage folders, listens for media and connectivity broadcasts, installs
 * CrashHandler and configures MobclickAgent. runTask runs any BackgroundTask on a fresh
 * TaskRunner. EventHandler calls handleEvent before any subscriber: on a connectivity change it
 * uploads the crash log, and when a download ends it releases the download's pending URL.
 */
package com.norteren.bgt;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.webkit.CookieSyncManager;

import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.pojo.TouSuPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.NetworkType;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class JKApp extends Application {
	public static JKApp instance;
	public static Handler mainHandler;
	public static long startTime = 0;
	/**
	 * URLs of downloads in flight, guarded by synchronizing on the set itself. startDownload adds
	 * entries and DownloadCleanupTask removes them.
	 */
	Set pendingUrls = new HashSet();
	/**
	 * Retry thread for failed complaint submissions. TouSuSubmitTask creates it lazily, and
	 * connectivity changes wake it.
	 */
	TouSuSubmitThread reportThread;

	public JKApp() {
	}

	public final void checkUpgrade(boolean even) {
		boolean doCheck = false;
		
		if (even) {
			doCheck = true;
		}
		else {
			long lt		 = System.currentTimeMillis();
			Prefs prefs	 = Prefs.getInstance();
			long lutime		 = prefs.getLong(SettingKey.lastUpgradeTime);

			// 距上次检测升级不足一天(24*60*60*1000)则不检测（即每天只检测一次）
			if (!(lt > lutime && lt - lutime < 24* 60*60*1000)) {
				doCheck = true;
			}
		}
		
		if (doCheck) {
			runTask(new VersionCheckTask(this, even));
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// instance and mainHandler are set first because ScreenInfo, LocationTracker and
		// EventHandler read them. new Handler() here binds to the main looper.
		instance = this;
		mainHandler = new Handler();
		boolean tablet = AppUtils.isTablet();
		if (tablet) {
			TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			boolean shouldExit = false;

			// Exits the process when the device ID equals this fixed string or the operator name
			// is "Android". This happens only when isTablet is true.
			if ("000000000000000".equalsIgnoreCase(deviceId)) {
				shouldExit = true;
			}
			else {
				String op = tm.getNetworkOperatorName();

				if (op != null && op.equalsIgnoreCase("Android")) {
					shouldExit = true;
				}
			}
			if (shouldExit) {
				System.exit(0);
				return;
			}
		}
		File cacheDir = this.getDir("cache", MODE_PRIVATE);

		if (cacheDir.exists() && cacheDir.isDirectory()) {
			// Deletes only plain files; subfolders are kept.
			for (File f : cacheDir.listFiles()) {
				if (f.isFile()) {
					f.delete();
				}
			}
		}
		CookieSyncManager.createInstance(this);
		FileStore.createDirectories();

		startTime = System.currentTimeMillis();

		IntentFilter intent = new IntentFilter();
		intent.addAction(Intent.ACTION_MEDIA_MOUNTED);
		intent.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		intent.addAction(Intent.ACTION_MEDIA_REMOVED);
		intent.addAction(Intent.ACTION_MEDIA_EJECT);
		intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(new SystemStateReceiver(this), intent);

		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Skips installation when a CrashHandler is already the default, so a CrashHandler never
		// wraps another one.
		if (handler == null || !(handler instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(handler));
		}
		
		// 获取城市信息
		AppUtils.getCityList();
		
		/*
		 * 集成友盟统计
		 * 功能：统计用户生命周期 ，安装到本地，第一次打开应用（激活）到最后那一次打开应用（销毁），所有访问本应用的过程
		 */
		MobclickAgent.setDebugMode(!tablet);// 测试版是打开的
		// 将位置发送给后台，这样可以按照城市统计。网络连接失败时，使用这个数据
		MobclickAgent.setAutoLocation(true);
		// 设置采用集成方式，指间隔大于30分钟的为新的会话
		MobclickAgent.setSessionContinueMillis(1000 * 60 * 30);
		// 从服务器更新在线参数
		MobclickAgent.updateOnlineConfig(this);
		Logger.debug(AppUtils.getDeviceName());
	}
	
	/**
	 * Uses a new TaskRunner for each call, because an AsyncTask instance can be executed only
	 * once.
	 */
	public static void runTask(BackgroundTask task) {
		TaskRunner tr = new TaskRunner();
		tr.execute(new BackgroundTask[]{task});
	}

	final boolean handleEvent(Event event, Object... args) {
		if (event == Event.onConnChanged) {
			// Sends the log only once a network type is known. The cap is 64 KiB, raised to 512
			// KiB on Wi-Fi or 3G.
			File errlog = new File(FileStore.getLogDir()+"exception.txt");
			if (errlog.exists()) {
				NetworkType nt = HttpDownloader.getNetworkType();
				if (nt != NetworkType.UNKNOWN) {
					long maxsize = 64 * 1024;
					if (nt == NetworkType.WIFI || nt == NetworkType._3G) {
						maxsize = 512 * 1024;
					}
					// send error to umeng
					InputStream in =null;
					try {
						in = new FileInputStream(errlog);
						long sz = errlog.length();
						if (sz > maxsize) {
							// Keeps only the newest maxsize bytes. Example: a 600 KiB log on Wi-Fi
							// skips its first 88 KiB.
							in.skip(sz-maxsize);
						}
						StringBuffer sb = new StringBuffer();
						sb.append("LOGErr: ");
						byte[] buffer = new byte[8192];
						int len = 0;
						while ((len = in.read(buffer)) > 0) {
							sb.append(new String(buffer, 0, len));
						}
						// Deletes the file only after a full read, so if reading fails the log
						// stays for the next connectivity change.
						errlog.delete();
						MobclickAgent.reportError(this, sb.toString());
					}
					catch (Exception e) {
					}
					
					finally {
						if (in !=null) {
							try {
								in.close();
							}
							 catch (Exception e) {
							}
						}
					}
				}
			}
			if (this.reportThread != null) {
				this.reportThread.wakeUp();
			}
		}
		else if (event == Event.onDownloadFailed || event == Event.onDownloadOK) {
			// args[0] must be the DownloadInfoPOJO, as DownloadTask passes it first for both
			// events.
			DownloadInfoPOJO down = (DownloadInfoPOJO) args[0];
			if (down != null) {
				Logger.debug(String.format("%s -> %s ", event.name(), down.mURL));
				// Releasing the URL lets a later startDownload fetch it again.
				runTask(new DownloadCleanupTask(this, down));
			}
		}
		// EventHandler.notifyEvent ignores this return value.
		return false;
	}

	@Override
	public void onLowMemory() {
		Logger.warn("onLowMemory");
		System.gc();
		super.onLowMemory();
	}

	public final void startDownload(DownloadInfoPOJO down) {
		if (down != null && down.mURL != null) {
			String url = down.mURL;
			synchronized (pendingUrls) {
				// Drops a URL already in flight, so a duplicate request creates no second task and
				// no events.
				if (pendingUrls.contains(url)) {
					Logger.debug("dup down: " + url);
					return;
				}
				pendingUrls.add(url);
			}
			runTask(new DownloadTask(down));
		}
	}
	
	public final void submitTouSu(TouSuPOJO tousu) {
		runTask(new TouSuSubmitTask(this, tousu));		
	}
	
}
