/*
 * The lead sources, and how a sheet's source cell is turned into one.
 */
package com.drasalix.leadtracking.model;

/**
 * Where a lead came from.
 */
public enum SourceType {
    WEBSITE, REFERRAL, EVENT, CALL, OTHER;

    /** As LeadType.getByName. */
    public static SourceType getByName(String name) {
        for (SourceType source : values()) {
            // This matches as LeadType does, ignoring case and surrounding spaces; a null name
            // throws.
            if (source.name().equalsIgnoreCase(name.trim())) return source;
        }
        return null;
    }
}
