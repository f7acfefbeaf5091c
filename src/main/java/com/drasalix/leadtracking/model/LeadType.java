/*
 * The two lead types, and how a sheet's type cell is turned into one.
 */
package com.drasalix.leadtracking.model;

/**
 * The type of a lead.
 */
public enum LeadType {
    STRATEGIC, TACTICAL;

    /**
     * @param name a sheet's type cell, in any case
     * @return its type, or null for an empty or unknown name
     */
    public static LeadType getByName(String name) {
        for (LeadType type : values()) {
            // The match ignores case and surrounding spaces, so " tactical " gives TACTICAL; a
            // null name throws.
            if (type.name().equalsIgnoreCase(name.trim())) return type;
        }
        return null;
    }
}
