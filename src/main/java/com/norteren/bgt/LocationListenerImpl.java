/*
 * Receives location callbacks from both listener methods. It stores each fix in the owning
 * LocationTracker as integers scaled by 1e6, longitude first, then broadcasts onLocationChanged.
 */
package com.norteren.bgt;

import com.baidu.location.c;

final class LocationListenerImpl implements c {
	final LocationTracker owner;
	LocationListenerImpl(LocationTracker owner) {
		this.owner = owner;
	}
    private void handleLocation(com.baidu.location.a_2 loc) {
    	if (loc != null) {
	    	double lat = loc.a(); // get latitude
	    	double lng = loc.b(); // get longitude
	    	int latE6 = (int)(lat*1E6);
	    	int lngE6 = (int)(lng*1E6);
	    	// A fix where either coordinate truncates to 0 counts as no location. Example: 39.9
	    	// becomes 39900000.
	    	if (latE6 != 0 && lngE6 != 0) {
	    		if(owner.lastPoint == null){
	    			owner.lastPoint = new int[2];
	    		}
	    		// Stores the fix as [longitude, latitude]; getGeoPoint reverses this order.
	    		owner.lastPoint[0] = lngE6;
	    		owner.lastPoint[1] = latE6;

	    		Logger.debug("got location! " + lng + ", " + lat + "  |  " + owner.lastPoint[0] + ", " + owner.lastPoint[1]);
	    		EventHandler.notifyEvent(Event.onLocationChanged);
	    	}
	    	else {
	    		Logger.warn("no location");
	    	}
    	}    	
	}
	@Override
	public void a(com.baidu.location.a_2 loc) {
		handleLocation(loc);
	}
	@Override
	public void b(com.baidu.location.a_2 loc) {
		handleLocation(loc);
	}
}
