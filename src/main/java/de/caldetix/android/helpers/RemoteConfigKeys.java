/*
 * Fixed set of Remote Config key names held as shared constant objects. The private constructor
 * prevents other instances, and getKey returns the name.
 */
package de.caldetix.android.helpers;

public class RemoteConfigKeys {

    public static RemoteConfigKeys forceLogin = new RemoteConfigKeys("forceLogin");
    public static RemoteConfigKeys carPhotoMatchValue = new RemoteConfigKeys("carPhotoMatchValue");


    private String keyName;
    private RemoteConfigKeys(String keyNameP) {
        keyName = keyNameP;
    }

    public String getKey() {
        return  keyName;
    }

}
