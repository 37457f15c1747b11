package authui;

import android.content.Intent;

/** Stand-in for FirebaseUI Auth's IdpResponse, under the name the code uses (see SignInUi). */
public class SignInResponse {
    static final String EXTRA_EMAIL = "authui.SignInResponse.email";

    private SignInResponse() {
    }

    /** null when sign-in was left with back (no result data). */
    public static SignInResponse fromIntent(Intent data) {
        return data == null || !data.hasExtra(EXTRA_EMAIL) ? null : new SignInResponse();
    }

    /** The stand-in sign-in has no errors: always null. */
    public SignInError getError() {
        return null;
    }
}
