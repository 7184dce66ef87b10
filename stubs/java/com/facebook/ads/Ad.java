// Stand-in for the Facebook Audience Network SDK's ad type (com.facebook.ads.Ad). No ads are
// served here: every load reports "no fill" through the listener.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
