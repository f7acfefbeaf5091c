/*
 * Holds one sheet load's leads; getItems returns the list itself, never null, so adding to it
 * fills the container.
 */
package com.drasalix.leadtracking.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The leads read from the Google Sheet.
 */
public class ItemsContainer {

    private final List<SpreadsheetItem> items = new ArrayList<>();

    public List<SpreadsheetItem> getItems() {
        return items;
    }
}
