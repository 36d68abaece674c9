// Stand-in for the ad service's request: this build has no ad network, so it carries nothing.
package com.google.ads;

/**
 * Empty, unlike the SDK's AdRequest with its targeting options.
 */
public class AdRequest {
}
