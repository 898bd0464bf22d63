// Stand-in for the AdMarvel SDK's banner view (an ad service, not served by any registry).
package com.admarvel.android.ads;

public class AdMarvelView {
}
