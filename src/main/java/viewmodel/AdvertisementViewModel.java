package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.ads.consent.ConsentStatus;

/**
 * Holds the ad consent status the activity reads before it shows the ad fragment. It has no value
 * until the first consent update arrives.
 */
public class AdvertisementViewModel extends ViewModel {
    private final MutableLiveData<ConsentStatus> consentStatus = new MutableLiveData<>();

    public LiveData<ConsentStatus> getConsentStatus() {
        return consentStatus;
    }

    public void setConsentStatus(ConsentStatus status) {
        consentStatus.setValue(status);
    }
}
