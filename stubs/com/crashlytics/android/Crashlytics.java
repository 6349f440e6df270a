// Stand-in for Crashlytics (a crash-report service, not served by a registry): logs the exception.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
