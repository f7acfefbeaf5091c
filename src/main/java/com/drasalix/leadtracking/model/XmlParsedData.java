/*
 * Reads the host's XML configuration string into a Google holder of the sheet's address and first
 * row, which the list screen stores in StaticData.
 */
package com.drasalix.leadtracking.model;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The plug-in's XML configuration.
 */
public class XmlParsedData {

    private final Google google = new Google();

    /**
     * @param xml {@code <config><google><url>ADDRESS</url><firstrow>2</firstrow></google></config>}
     */
    public static XmlParsedData parse(String xml) {
        try {
            // Each value comes from the first element of that name anywhere in the document, not
            // only under google; the text is trimmed, so spaces around the address or the number
            // are allowed.
            Document config = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
            XmlParsedData data = new XmlParsedData();
            data.google.url = config.getElementsByTagName("url").item(0).getTextContent().trim();
            data.google.firstRow = Integer.parseInt(config.getElementsByTagName("firstrow").item(0).getTextContent().trim());
            return data;
        } catch (Exception ex) {
            // Every failure ends as IllegalArgumentException: null or malformed XML, a missing
            // element or a non-numeric firstrow.
            throw new IllegalArgumentException(ex);
        }
    }

    public Google getGoogle() {
        return google;
    }

    /**
     * The sheet's settings: the address of its JSON and the sheet row of the first lead.
     */
    public static class Google {
        private String url;
        private int firstRow;

        public String getUrl() {
            return url;
        }

        public int getFirstRow() {
            return firstRow;
        }
    }
}
