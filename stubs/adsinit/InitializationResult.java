package adsinit;

/** Stand-in for Mobile Ads' InitializationStatus, under the name the code uses (see com.google.android.gms.ads.MobileAds). */
public class InitializationResult {
}
