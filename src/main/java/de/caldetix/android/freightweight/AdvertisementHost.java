/*
 * Declares two callbacks: one keeps the screen active, one shows or hides the advertisement
 * fragment.
 */
package de.caldetix.android.freightweight;

public interface AdvertisementHost {
    void setKeepScreenActive(boolean keepScreenActive);
    void showHideAdvertisementFragment();
}
