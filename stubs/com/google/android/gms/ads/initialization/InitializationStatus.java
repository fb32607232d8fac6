/* Stand-in for the Mobile Ads SDK, which is not served here: it serves no ad. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
