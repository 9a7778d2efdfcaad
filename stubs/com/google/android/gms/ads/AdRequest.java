// Stand-in for the ad service's AdRequest: no Play services artifact is served here. It carries
// nothing; a request only asks the stand-in views for a blank ad.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
