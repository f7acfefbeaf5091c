package com.drasalix.leadtracking.api.ibaapi;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.c.i;
import com.google.c.j;
import com.google.c.k;
import com.google.c.l;
import com.drasalix.leadtracking.model.ItemsContainer;
import com.drasalix.leadtracking.model.LeadType;
import com.drasalix.leadtracking.model.SourceType;
import com.drasalix.leadtracking.model.SpreadsheetItem;
import com.drasalix.leadtracking.utils.DateUtils;
import com.drasalix.leadtracking.utils.NumberUtils;
import com.drasalix.leadtracking.utils.StaticData;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserialize JSON data from the Google Sheet.
 */
public class ItemsContainerDeserializer implements k<ItemsContainer> {

    /**
     * Added to each item's index to form its row id.
     */
    private int startPosition;

    public ItemsContainerDeserializer() {
        // Takes the starting row from the parsed configuration.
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
    public ItemsContainer deserialize(l json, Type typeOfT, j context) {
        ItemsContainer ret = null;
        i container;

        // A null json, or one failing the h() check, yields null rather than an empty container.
        if (json != null && json.h()) {
            container = (i) json;

            // Fixed column mapping: 0 name, 1 type, 2 contact, 3 phone, 4 email, 5 source, 6
            // country, 7 opportunity, 8 forecast, 9 color, 10 id, 11 time. Any of these may be
            // null.
            i row0 = getArrayAtPosition(container, 0);
            i row1 = getArrayAtPosition(container, 1);
            i row2 = getArrayAtPosition(container, 2);
            i row3 = getArrayAtPosition(container, 3);
            i row4 = getArrayAtPosition(container, 4);
            i row5 = getArrayAtPosition(container, 5);
            i row6 = getArrayAtPosition(container, 6);
            i row7 = getArrayAtPosition(container, 7);
            i row8 = getArrayAtPosition(container, 8);
            i row9 = getArrayAtPosition(container, 9);
            i row10 = getArrayAtPosition(container, 10);
            i row11 = getArrayAtPosition(container, 11);
            int maxItemsCount = 0;

            // Only positions 0–9 set the item count. Entries in 10 and 11 beyond that count are
            // never read.
            List<Integer> maxArray = new ArrayList<>();
            maxArray.add(row0 == null ? 0 : row0.a());
            maxArray.add(row1 == null ? 0 : row1.a());
            maxArray.add(row2 == null ? 0 : row2.a());
            maxArray.add(row3 == null ? 0 : row3.a());
            maxArray.add(row4 == null ? 0 : row4.a());
            maxArray.add(row5 == null ? 0 : row5.a());
            maxArray.add(row6 == null ? 0 : row6.a());
            maxArray.add(row7 == null ? 0 : row7.a());
            maxArray.add(row8 == null ? 0 : row8.a());
            maxArray.add(row9 == null ? 0 : row9.a());

            // looking for item with max size
            for (int size : maxArray) {
                if (size > maxItemsCount) {
                    maxItemsCount = size;
                }
            }

            // creating items
            ret = new ItemsContainer();
            System.gc();
            SpreadsheetItem item;
            for (int index = 0; index < maxItemsCount; index++) {
                item = new SpreadsheetItem();
                // With startPosition 2, index 3 gets row id 5.
                item.setRowId(startPosition + index);
                // set data
                item.setType(LeadType.getByName(row1 != null && (index <= row1.a() - 1) ? row1.a(index).c() : ""));
                // Rows shorter than the item count give "" for missing entries.
                String name = row0 != null && (index <= row0.a() - 1) ? row0.a(index).c() : "";
                item.setName(name);
                item.setNameLower(name.toLowerCase());
                item.setId(row10 != null && (index <= row10.a() - 1) ? row10.a(index).c() : "");
                item.setContact(row2 != null && (index <= row2.a() - 1) ? row2.a(index).c() : "");
                item.setPhone(row3 != null && (index <= row3.a() - 1) ? row3.a(index).c() : "");
                item.setEmail(row4 != null && (index <= row4.a() - 1) ? row4.a(index).c() : "");
                item.setSource(SourceType.getByName(row5 != null && (index <= row5.a() - 1) ? row5.a(index).c() : ""));
                item.setCountry(row6 != null && (index <= row6.a() - 1) ? row6.a(index).c() : "");

                String opportunity = row7 != null && (index <= row7.a() - 1) ? row7.a(index).c() : "";
                // The length check is needed because TextUtils.isDigitsOnly returns true for an
                // empty string. Only plain digits parse, so "1,500", "-3" and "12.5" become 0.
                if (opportunity.length() > 0 && TextUtils.isDigitsOnly(opportunity)) {
                    item.setOpportunity(new BigDecimal(opportunity));
                } else {
                    item.setOpportunity(new BigDecimal(0));
                }
                String forecast = row8 != null && (index <= row8.a() - 1) ? row8.a(index).c() : "";
                if (forecast.length() > 0 && TextUtils.isDigitsOnly(forecast)) {
                    item.setForecast(new BigDecimal(forecast));
                } else {
                    item.setForecast(new BigDecimal(0));
                }
                String hex = row9 != null && (index <= row9.a() - 1) ? row9.a(index).c() : "";
                item.setColorHex(hex.toUpperCase());
                // An empty hex leaves colorInt unset. An unparsable one sets 0, which the adapter
                // treats as no color. The hex is stored uppercased either way.
                if (hex.length() >= 1) {
                    try {
                        item.setColorInt(Color.parseColor(hex));
                    } catch (Throwable ex) { item.setColorInt(0); }
                }
                // date as an Excel serial number or as a formatted string
                String time = row11 != null && index <= row11.a() - 1 ? row11.a(index).c() : null;
                // A numeric cell is read as an Excel serial date. Other text goes through format
                // detection on its lowercase form. A missing cell or an unrecognized format
                // records NULL and sets no time.
                if (time != null) {
                    BigDecimal test = NumberUtils.tryParse(time);
                    if (test != null) {
                        item.setTime(DateUtils.excelDateToJavaDate(test));
                        item.setDateFormat(DateUtils.DateFormats.SERIAL.ordinal());
                    } else {
                        DateUtils.DateFormats temp = DateUtils.determineDateFormat(time.toLowerCase());
                        if (temp.equals(DateUtils.DateFormats.NULL)) {
                            item.setDateFormat(DateUtils.DateFormats.NULL.ordinal());
                        } else {
                            item.setTime(DateUtils.tryParse(time, temp.getDateTemplate()));
                            item.setDateFormat(temp.ordinal());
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
    public i getArrayAtPosition(i container, int position) {
        // Any exception, such as a position past the end of the outer array, is logged and null is
        // returned. Element 0 of the entry at position is what gets returned.
        i innerContainer = null;

        try {
            l rawrow = container.a(position);
            if (rawrow.h()) {
                innerContainer = (i) ((i) rawrow).a(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return innerContainer;
    }
}
