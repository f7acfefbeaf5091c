/*
 * Static fields that the plug-in's activities share. The list screen sets the configuration in
 * onCreate and sets the leads after its load; the loading thread and the details screen read them.
 * items stays null until a load has been shown.
 */
package com.drasalix.leadtracking.utils;

import com.drasalix.leadtracking.model.SpreadsheetItem;
import com.drasalix.leadtracking.model.XmlParsedData;

import java.util.List;

/**
 * What the plug-in's screens share: its parsed configuration and the leads loaded from the sheet.
 */
public class StaticData {

    private static XmlParsedData xmlParsedData;
    private static List<SpreadsheetItem> items;

    public static XmlParsedData getXmlParsedData() {
        return xmlParsedData;
    }

    public static void setXmlParsedData(XmlParsedData xmlParsedData) {
        StaticData.xmlParsedData = xmlParsedData;
    }

    public static List<SpreadsheetItem> getItems() {
        return items;
    }

    public static void setItems(List<SpreadsheetItem> items) {
        StaticData.items = items;
    }
}
