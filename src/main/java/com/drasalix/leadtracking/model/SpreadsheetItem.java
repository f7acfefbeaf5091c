/*
 * A plain holder of one lead's cells, filled through setters and read by the list and details
 * screens. Typed fields stay null where a cell is empty or does not parse, as the deserializer
 * test shows for an unknown type or an unreadable time.
 */
package com.drasalix.leadtracking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A lead: one row of the Google Sheet.
 */
public class SpreadsheetItem {

    /**
     * The lead's sheet row is the configured first row plus the lead's index, so with first row 2
     * the second lead has row id 3.
     */
    private int rowId;
    private LeadType type;
    /**
     * colorHex keeps the colour cell upper-cased even when it does not parse, as with "#ZZ".
     */
    private String name, nameLower, id, contact, phone, email, country, colorHex;
    private SourceType source;
    private BigDecimal opportunity, forecast;
    /**
     * The ARGB colour of colorHex with full alpha, as 0xFF4CAF50 for "#4CAF50"; it is 0 where the
     * cell does not parse.
     */
    private int colorInt;
    /**
     * Null where the time cell matches no known format.
     */
    private Date time;
    /** The ordinal of a DateUtils.DateFormats. */
    private int dateFormat;
    private boolean deleted;

    public int getRowId() { return rowId; }
    public void setRowId(int rowId) { this.rowId = rowId; }

    public LeadType getType() { return type; }
    public void setType(LeadType type) { this.type = type; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public void setNameLower(String nameLower) { this.nameLower = nameLower; }

    public void setId(String id) { this.id = id; }

    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public SourceType getSource() { return source; }
    public void setSource(SourceType source) { this.source = source; }

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }

    public BigDecimal getOpportunity() { return opportunity; }
    public void setOpportunity(BigDecimal opportunity) { this.opportunity = opportunity; }

    public BigDecimal getForecast() { return forecast; }
    public void setForecast(BigDecimal forecast) { this.forecast = forecast; }

    public String getColorHex() { return colorHex; }
    public void setColorHex(String colorHex) { this.colorHex = colorHex; }

    public int getColorInt() { return colorInt; }
    public void setColorInt(int colorInt) { this.colorInt = colorInt; }

    public Date getTime() { return time; }
    public void setTime(Date time) { this.time = time; }

    /**
     * Decode this with DateFormats.values()[...]; reordering the enum's constants changes what
     * stored ordinals mean.
     */
    public int getDateFormat() { return dateFormat; }
    public void setDateFormat(int dateFormat) { this.dateFormat = dateFormat; }

    public void setDeleted(boolean deleted) { this.deleted = deleted; }
}
