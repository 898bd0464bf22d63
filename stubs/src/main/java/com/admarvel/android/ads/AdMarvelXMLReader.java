// Stand-in for the AdMarvel SDK's XML reader (an ad service, not served by any registry): it parses
// an ad's XML and gives its root element's attributes.
package com.admarvel.android.ads;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class AdMarvelXMLReader {

    private final AdMarvelXMLElement root;

    public AdMarvelXMLReader(String xml) throws Exception {
        Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Map<String, String> attributes = new HashMap<String, String>();
        NamedNodeMap nodes = element.getAttributes();
        for (int i = 0; i < nodes.getLength(); i++) {
            attributes.put(nodes.item(i).getNodeName(), nodes.item(i).getNodeValue());
        }
        root = new AdMarvelXMLElement(attributes);
    }

    public AdMarvelXMLElement getParsedXMLData() {
        return root;
    }
}
