// Stand-in for the sign-in kit's list of sign-in platforms (the vendor's own wrapper around the Sina
// Weibo, QQ, Kaixin001 and Douban SDKs), which can't be had here.
package com.norteren.app._3rd;

public enum OAuthPlatform {
	sina, qq, kaixin, douban
}
