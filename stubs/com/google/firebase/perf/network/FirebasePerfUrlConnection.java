package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Stand-in for Firebase Performance's URL instrumentation, which is not served here: hands on to the plain connection. */
public class FirebasePerfUrlConnection {
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
