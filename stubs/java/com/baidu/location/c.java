// Stand-in for the Baidu location SDK's listener (obfuscated name c; BDLocationListener), which can't
// be had here. a gets each location fix; b gets the fixes asked for with points of interest, which the
// stand-in client never sends.
package com.baidu.location;

public interface c {
	void a(a_2 location);

	void b(a_2 location);
}
