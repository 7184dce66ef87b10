// Stand-in for the Google Analytics SDK's tracker (com.google.android.gms.analytics.Tracker):
// records nothing.
package com.google.android.gms.analytics;

public class Tracker extends m {
    Tracker() {
    }

    public void setSampleRate(double sampleRate) {
    }
}
