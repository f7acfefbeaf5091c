/*
 * Checks the sheet deserializer against a hand-written sheet, and DateUtils against each date
 * format.
 */
package com.drasalix.leadtracking.api.ibaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drasalix.leadtracking.model.ItemsContainer;
import com.drasalix.leadtracking.model.SpreadsheetItem;
import com.drasalix.leadtracking.model.XmlParsedData;
import com.drasalix.leadtracking.utils.DateUtils;
import com.drasalix.leadtracking.utils.DateUtils.DateFormats;
import com.drasalix.leadtracking.utils.StaticData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemsContainerDeserializerTest {

    /**
     * Month 2 is March, because Calendar counts months from 0; the time is local midnight.
     */
    private static final Date MARCH_15 = new GregorianCalendar(2023, 2, 15).getTime();

    @Test
    public void readsASheetIntoLeads() {
        // A first row of 2 makes the expected row ids 2, 3 and 4.
        StaticData.setXmlParsedData(XmlParsedData.parse("<config><google><url>x</url><firstrow>2</firstrow></google></config>"));
        Gson gson = new GsonBuilder().registerTypeAdapter(ItemsContainer.class, new ItemsContainerDeserializer()).create();
        // Three leads come from the longest column. "partner" is no type; "1,500" and the empty
        // cell give opportunity 0; "#zz" keeps its upper-cased text with colour 0; 45000 is a
        // serial day; and "soon" matches no format, so time stays null.
        List<SpreadsheetItem> items = gson.fromJson("""
                [[["Acme","Beta"]],[["strategic","Tactical","partner"]],[[]],[[]],[[]],[[]],[[]],[["1500","1,500",""]],
                [[]],[["#4caf50","#zz"]],[[]],[[45000,"2023-03-15","soon"]]]""", ItemsContainer.class).getItems();
        String[] expected = {"2 Acme STRATEGIC 1500 #4CAF50 " + 0xFF4CAF50 + " SERIAL " + MARCH_15,
                "3 Beta TACTICAL 0 #ZZ 0 ISO " + MARCH_15, "4  null 0  0 NULL null"};
        assertEquals(3, items.size());
        for (int index = 0; index < 3; index++) {
            SpreadsheetItem item = items.get(index);
            assertEquals(expected[index], item.getRowId() + " " + item.getName() + " " + item.getType() + " "
                    + item.getOpportunity() + " " + item.getColorHex() + " " + item.getColorInt() + " "
                    + DateFormats.values()[item.getDateFormat()] + " " + item.getTime());
        }
        // An empty object gives no container at all.
        assertNull(gson.fromJson("{}", ItemsContainer.class));
    }

    @Test
    public void dateUtilsDetectsEachTextFormat() {
        String[] texts = {"2023-03-15", "15.03.2023", "03/15/2023", "15 March 2023"};
        DateFormats[] formats = {DateFormats.ISO, DateFormats.DOTTED, DateFormats.US, DateFormats.TEXT};
        for (int index = 0; index < texts.length; index++) {
            // Detection needs lower-case text, while parsing takes the text as written.
            assertEquals(formats[index], DateUtils.determineDateFormat(texts[index].toLowerCase()));
            // "15 March 2023" parses with d MMM yyyy, because SimpleDateFormat accepts full month
            // names when parsing.
            assertEquals(MARCH_15, DateUtils.tryParse(texts[index], formats[index].getDateTemplate()));
        }
        assertEquals(DateFormats.NULL, DateUtils.determineDateFormat("15 foo 2023"));
        // 45000.5 is day 45000 plus half a day, which is noon on March 15.
        assertEquals(new GregorianCalendar(2023, 2, 15, 12, 0).getTime(), DateUtils.excelDateToJavaDate(new BigDecimal("45000.5")));
    }
}
