/*
 * Shows one lead as text: it looks for the row id the intent carries among the leads StaticData
 * holds from the list screen's load, and writes each label from the resource array beside the
 * value at the same position.
 */
package com.drasalix.leadtracking;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.drasalix.leadtracking.model.SpreadsheetItem;
import com.drasalix.leadtracking.utils.StaticData;

/**
 * Shows the fields of the lead whose row id is the int extra "rowId".
 */
public class LeadDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] labels = getResources().getStringArray(R.array.leadtracking_detail_labels);
        int rowId = getIntent().getIntExtra("rowId", -1);
        StringBuilder text = new StringBuilder();
        for (SpreadsheetItem item : StaticData.getItems()) {
            if (item.getRowId() != rowId) continue;
            // The order must match R.array.leadtracking_detail_labels, and that array may hold at
            // most these ten labels, or values[index] runs past the end.
            Object[] values = {item.getName(), item.getType(), item.getContact(), item.getPhone(), item.getEmail(),
                    item.getSource(), item.getCountry(), item.getOpportunity(), item.getForecast(), item.getTime()};
            for (int index = 0; index < labels.length; index++) {
                // A null field prints as empty, and an enum prints its constant name, as in "Type:
                // TACTICAL".
                text.append(labels[index]).append(": ").append(values[index] == null ? "" : values[index]).append('\n');
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
