// Stand-in for the AMap (AutoNavi) 2D map SDK's MapActivity, which can't be had here: the base class of
// an activity that shows a MapView. The map here needs no activity support, so it is a plain Activity.
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
