// Stand-in for the ad service's banner size: this build has no ad network.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height; // dip

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
