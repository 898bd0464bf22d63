// Stand-in for the AdMarvel SDK's adapter listener (an ad service, not served by any registry).
package com.admarvel.android.ads;

public interface AdMarvelAdapterListener {
}
