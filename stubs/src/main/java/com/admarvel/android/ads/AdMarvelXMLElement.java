// Stand-in for the AdMarvel SDK's parsed XML element (an ad service, not served by any registry).
package com.admarvel.android.ads;

import java.util.Map;

public class AdMarvelXMLElement {

    private final Map<String, String> attributes;

    AdMarvelXMLElement(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
