/*
 * Converts a JSON array of spreadsheet columns into an ItemsContainer of SpreadsheetItem rows for
 * Gson. Each outer element is expected to wrap its column's values as the first entry of an inner
 * array, and getArrayAtPosition unwraps that. deserialize reads twelve columns, takes the longest
 * of columns 0 to 9 as the row count, and builds one item per row index. Missing cells become
 * empty text, and numbers, colors and dates are parsed from the cell strings. Row ids count up
 * from startPosition.
 */
package com.drasalix.leadtracking.api.ibaapi;

import android.graphics.Color;
import android.text.TextUtils;

import com.drasalix.leadtracking.model.ItemsContainer;
import com.drasalix.leadtracking.model.LeadType;
import com.drasalix.leadtracking.model.SourceType;
import com.drasalix.leadtracking.model.SpreadsheetItem;
import com.drasalix.leadtracking.utils.DateUtils;
import com.drasalix.leadtracking.utils.NumberUtils;
import com.drasalix.leadtracking.utils.StaticData;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserialize JSON data from the Google Sheet.
 */
public class ItemsContainerDeserializer implements JsonDeserializer<ItemsContainer> {

    /**
     * Offset added to each row index to form the row id; with a first row of 2, index 3 gives row
     * id 5.
     */
    private int startPosition;

    public ItemsContainerDeserializer() {
        // The chained calls assume the parsed configuration and its Google section exist when this
        // constructor runs.
        this(StaticData.getXmlParsedData().getGoogle().getFirstRow());
    }

    /**
     * Constructor.
     * @param startPosition data start position
     */
    public ItemsContainerDeserializer(int startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public ItemsContainer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ItemsContainer ret = null;
        JsonArray container;

        // Null or non-array input skips all work and returns null, not an empty container.
        if (json != null && json.isJsonArray()) {
            container = (JsonArray) json;

            // Column roles as used below: 0 name, 1 type, 2 contact, 3 phone, 4 email, 5 source, 6
            // country, 7 opportunity, 8 forecast, 9 color, 10 id, 11 date.
            JsonArray column0 = getArrayAtPosition(container, 0);
            JsonArray column1 = getArrayAtPosition(container, 1);
            JsonArray column2 = getArrayAtPosition(container, 2);
            JsonArray column3 = getArrayAtPosition(container, 3);
            JsonArray column4 = getArrayAtPosition(container, 4);
            JsonArray column5 = getArrayAtPosition(container, 5);
            JsonArray column6 = getArrayAtPosition(container, 6);
            JsonArray column7 = getArrayAtPosition(container, 7);
            JsonArray column8 = getArrayAtPosition(container, 8);
            JsonArray column9 = getArrayAtPosition(container, 9);
            JsonArray column10 = getArrayAtPosition(container, 10);
            JsonArray column11 = getArrayAtPosition(container, 11);
            int maxItemsCount = 0;

            // Only columns 0 to 9 set the row count. With column0 holding 5 values and column9
            // holding 7, seven items are built. A column 11 with 9 values then contributes only
            // its first 7.
            List<Integer> maxArray = new ArrayList<>();
            maxArray.add(column0 == null ? 0 : column0.size());
            maxArray.add(column1 == null ? 0 : column1.size());
            maxArray.add(column2 == null ? 0 : column2.size());
            maxArray.add(column3 == null ? 0 : column3.size());
            maxArray.add(column4 == null ? 0 : column4.size());
            maxArray.add(column5 == null ? 0 : column5.size());
            maxArray.add(column6 == null ? 0 : column6.size());
            maxArray.add(column7 == null ? 0 : column7.size());
            maxArray.add(column8 == null ? 0 : column8.size());
            maxArray.add(column9 == null ? 0 : column9.size());

            // looking for item with max size
            for (int size : maxArray) {
                if (size > maxItemsCount) {
                    maxItemsCount = size;
                }
            }

            // creating items
            ret = new ItemsContainer();
            // These calls only request a collection and do not change the result.
            System.gc();
            SpreadsheetItem item;
            for (int index = 0; index < maxItemsCount; index++) {
                item = new SpreadsheetItem();
                item.setRowId(startPosition + index);
                // set data
                item.setType(LeadType.getByName(column1 != null && (index <= column1.size() - 1) ? column1.get(index).getAsString() : ""));
                // Columns shorter than the item count give "" for missing entries.
                String name = column0 != null && (index <= column0.size() - 1) ? column0.get(index).getAsString() : "";
                item.setName(name);
                item.setNameLower(name.toLowerCase());
                item.setId(column10 != null && (index <= column10.size() - 1) ? column10.get(index).getAsString() : "");
                item.setContact(column2 != null && (index <= column2.size() - 1) ? column2.get(index).getAsString() : "");
                item.setPhone(column3 != null && (index <= column3.size() - 1) ? column3.get(index).getAsString() : "");
                item.setEmail(column4 != null && (index <= column4.size() - 1) ? column4.get(index).getAsString() : "");
                item.setSource(SourceType.getByName(column5 != null && (index <= column5.size() - 1) ? column5.get(index).getAsString() : ""));
                item.setCountry(column6 != null && (index <= column6.size() - 1) ? column6.get(index).getAsString() : "");

                String opportunity = column7 != null && (index <= column7.size() - 1) ? column7.get(index).getAsString() : "";
                // The length check matters because isDigitsOnly accepts an empty string, and new
                // BigDecimal("") would throw. Signs, decimal points and separators fail the digit
                // test, so "1500" becomes 1500 but "12.5" or "1,500" becomes zero.
                if (opportunity.length() > 0 && TextUtils.isDigitsOnly(opportunity)) {
                    item.setOpportunity(new BigDecimal(opportunity));
                } else {
                    item.setOpportunity(BigDecimal.ZERO);
                }
                String forecast = column8 != null && (index <= column8.size() - 1) ? column8.get(index).getAsString() : "";
                if (forecast.length() > 0 && TextUtils.isDigitsOnly(forecast)) {
                    item.setForecast(new BigDecimal(forecast));
                } else {
                    item.setForecast(BigDecimal.ZERO);
                }
                // The upper-cased hex is stored even when parsing fails. An empty hex leaves
                // colorInt unset, and a failed parse stores 0, which MainAdapter draws as grey.
                String hex = column9 != null && (index <= column9.size() - 1) ? column9.get(index).getAsString() : "";
                item.setColorHex(hex.toUpperCase());
                if (hex.length() >= 1) {
                    try {
                        item.setColorInt(Color.parseColor(hex));
                    } catch (Throwable ex) { item.setColorInt(0); }
                }
                // date as an Excel serial number or as a formatted string
                String time = column11 != null && index <= column11.size() - 1 ? column11.get(index).getAsString() : null;
                // A numeric cell is read as an Excel serial date. Other text is matched against
                // known formats in lower case but parsed in its own case.
                if (time != null) {
                    BigDecimal serial = NumberUtils.tryParse(time);
                    if (serial != null) {
                        item.setTime(DateUtils.excelDateToJavaDate(serial));
                        item.setDateFormat(DateUtils.DateFormats.SERIAL.ordinal());
                    } else {
                        DateUtils.DateFormats format = DateUtils.determineDateFormat(time.toLowerCase());
                        if (format.equals(DateUtils.DateFormats.NULL)) {
                            // An unrecognised date leaves the time unset and records only the NULL
                            // format.
                            item.setDateFormat(DateUtils.DateFormats.NULL.ordinal());
                        } else {
                            item.setTime(DateUtils.tryParse(time, format.getDateTemplate()));
                            item.setDateFormat(format.ordinal());
                        }
                    }
                } else {
                    item.setDateFormat(DateUtils.DateFormats.NULL.ordinal());
                }
                item.setDeleted(false);
                ret.getItems().add(item);
            }
            System.gc();
        }

        return ret;
    }

    /**
     * Returns the inner array at the position.
     *
     * @param container outer array
     * @param position position
     * @return the inner array at the position
     */
    public JsonArray getArrayAtPosition(JsonArray container, int position) {
        // Returns null when the position is out of range, the element is not an array, the inner
        // array is empty, or its first entry is not an array. Each of these failures is caught and
        // printed here.
        JsonArray innerContainer = null;

        try {
            JsonElement rawColumn = container.get(position);
            if (rawColumn.isJsonArray()) {
                innerContainer = (JsonArray) ((JsonArray) rawColumn).get(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return innerContainer;
    }
}
