/*
 * Runs the lead list screen. onCreate parses the host's XML configuration into StaticData, shows
 * an empty RecyclerView and starts a thread that reads the sheet's JSON from the configured
 * address and deserializes it into leads. The result goes back to the main thread, where showItems
 * stores the leads in StaticData and gives them to a MainAdapter. launchDetailsActivity then opens
 * one lead by its row id.
 */
package com.drasalix.leadtracking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.drasalix.leadtracking.adapters.MainAdapter;
import com.drasalix.leadtracking.api.ibaapi.ItemsContainerDeserializer;
import com.drasalix.leadtracking.model.ItemsContainer;
import com.drasalix.leadtracking.model.SpreadsheetItem;
import com.drasalix.leadtracking.model.XmlParsedData;
import com.drasalix.leadtracking.utils.StaticData;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen that the host app starts, with its XML configuration as the string extra "config": the sheet's leads.
 */
public class LeadTrackingPlugin extends Activity {

    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bad or missing config makes parse throw IllegalArgumentException, so the screen fails
        // to start; this must run before the thread starts, because the thread reads the address
        // from StaticData.
        StaticData.setXmlParsedData(XmlParsedData.parse(getIntent().getStringExtra("config")));
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        // Android does not allow network access on the main thread, so the read runs here, and
        // views are only touched back on the main thread through runOnUiThread.
        new Thread(() -> {
            List<SpreadsheetItem> items = loadItems();
            runOnUiThread(() -> showItems(items));
        }).start();
    }

    /** @return the sheet's leads, or null where the load failed */
    private static List<SpreadsheetItem> loadItems() {
        try (Reader reader = new InputStreamReader(
                new URL(StaticData.getXmlParsedData().getGoogle().getUrl()).openStream(), "UTF-8")) {
            ItemsContainer container = new GsonBuilder()
                    .registerTypeAdapter(ItemsContainer.class, new ItemsContainerDeserializer())
                    .create().fromJson(reader, ItemsContainer.class);
            // A null container, which the deserializer gives for "{}", counts as a failed load.
            return container == null ? null : container.getItems();
        } catch (Exception ex) {
            // Any failure, such as a bad address, a missing file or malformed JSON, ends as null
            // rather than as an exception on the thread.
            ex.printStackTrace();
            return null;
        }
    }

    private void showItems(List<SpreadsheetItem> items) {
        // After a failed load the list still gets an adapter, an empty one, so the screen always
        // ends up with an adapter.
        if (items == null) {
            Toast.makeText(this, R.string.leadtracking_load_failed, Toast.LENGTH_LONG).show();
            items = new ArrayList<>();
        }
        // The leads are stored before the adapter is set, so a row's details screen searches the
        // same list.
        StaticData.setItems(items);
        list.setAdapter(new MainAdapter(this, items));
    }

    /** Opens the details screen of the lead with the row id. */
    public void launchDetailsActivity(int rowId) {
        startActivity(new Intent(this, LeadDetailsActivity.class).putExtra("rowId", rowId));
    }
}
