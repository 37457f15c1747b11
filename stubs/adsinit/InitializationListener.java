package adsinit;

/** Stand-in for Mobile Ads' OnInitializationCompleteListener, under the name the code uses (see MobileAds). */
public interface InitializationListener {
    void onComplete(InitializationResult result);
}
