package authui;

/** Stand-in for FirebaseUI Auth's FirebaseUiException (see SignInUi): 0 unknown error, 1 no network. */
public class SignInError extends Exception {
    private final int errorCode;

    SignInError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
