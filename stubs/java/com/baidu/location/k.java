// Stand-in for the Baidu location SDK's client options (obfuscated name k; LocationClientOption), which
// can't be had here. a() lets the client use GPS as well as the network; a(String) names the coordinate
// system (the stand-in reports the device's own coordinates whatever it says); b() and c() are further
// options whose meaning the obfuscated names don't tell, and the stand-in client has no use for them.
package com.baidu.location;

public class k {
	boolean openGps;
	String coorType;

	public k() {
	}

	public void a() {
		openGps = true;
	}

	public void a(String coorType) {
		this.coorType = coorType;
	}

	public void b() {
	}

	public void c() {
	}
}
