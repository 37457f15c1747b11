package authui;

import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.List;

/**
 * Stand-in for FirebaseUI Auth's AuthUI, under the name the code uses; sign-in services are not
 * rebuilt. The intent it builds starts SignInActivity (an e-mail field and a button), whatever
 * providers and terms URLs are set.
 */
public class SignInUi {
    private static final SignInUi INSTANCE = new SignInUi();

    public static SignInUi getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class ProviderConfig {
        public static class PrimaryBuilder {
            public ProviderConfig build() {
                return new ProviderConfig();
            }
        }

        public static class SecondaryBuilder {
            public ProviderConfig build() {
                return new ProviderConfig();
            }
        }
    }

    public class SignInIntentBuilder {
        public SignInIntentBuilder setProviders(List<ProviderConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setTermsUrls(String termsUrl, String privacyUrl) {
            return this;
        }

        public Intent build() {
            return new Intent(FirebaseApp.getInstance().getApplicationContext(), SignInActivity.class);
        }
    }
}
