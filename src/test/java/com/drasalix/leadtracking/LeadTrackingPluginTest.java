/*
 * Robolectric tests of the list screen on real files. Each test starts the activity with a config
 * whose address is a temporary file's URI, lets the real loading thread finish, and reads rows
 * back as text through row. The sheet JSON holds one array per column, and each column holds one
 * array of cells, one cell per lead.
 */
package com.drasalix.leadtracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalix.leadtracking.adapters.MainAdapter;
import com.drasalix.leadtracking.model.SpreadsheetItem;
import com.drasalix.leadtracking.utils.StaticData;
import com.drasalix.leadtracking.viewholders.MainViewHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeadTrackingPluginTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LeadTrackingPlugin plugin;

    /** Starts the plug-in as the host does, on a sheet file from row 2, and waits for its list. */
    public static LeadTrackingPlugin start(File sheet) throws InterruptedException {
        LeadTrackingPlugin plugin = Robolectric.buildActivity(LeadTrackingPlugin.class, new Intent().putExtra("config",
                "<config><google><url>" + sheet.toURI() + "</url><firstrow>2</firstrow></google></config>")).setup().get();
        // The load runs on a real thread, so this polls up to 100 × 50 ms, five seconds, and idles
        // the main looper each time so the posted showItems can run.
        for (int wait = 0; wait < 100 && list(plugin).getAdapter() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lets layout and any item animations finish before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return plugin;
    }

    public static RecyclerView list(Activity plugin) {
        return (RecyclerView) content(plugin);
    }

    private static View content(Activity activity) {
        // setContentView placed the screen's own view as the first child of the content frame.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A row as the screen shows it: letter, name, type, opportunity, the letter's colour. */
    public static String row(RecyclerView list, int position) {
        // The holder is null for a position that is not laid out, which makes row throw; the
        // colour prints as ARGB hex, as in ff4caf50.
        MainViewHolder holder = (MainViewHolder) list.findViewHolderForAdapterPosition(position);
        return holder.letterText.getText() + " " + holder.nameText.getText() + " " + holder.typeText.getText() + " "
                + holder.opportunityText.getText() + " "
                + Integer.toHexString(((GradientDrawable) holder.letterBackground.getBackground()).getColor().getDefaultColor());
    }

    @Before
    public void startOnSheet() throws Exception {
        File sheet = folder.newFile("sheet.json");
        // This gives three leads, because the longest column has three cells. The columns hold
        // names, types and contacts, then opportunities in the eighth column and a colour in the
        // tenth; the third lead's name is empty.
        Files.writeString(sheet.toPath(), """
                [[["Acme","beta",""]],[["Strategic","tactical"]],[["Ann","Bob"]],[[]],[[]],[[]],[[]],
                [["100","200","300"]],[[]],[["#4CAF50"]]]""");
        plugin = start(sheet);
    }

    @Test
    public void listsTheLeads() {
        RecyclerView list = list(plugin);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("A Acme Strategic 100 ff4caf50", row(list, 0));
        // Leads without a colour cell show ff757575.
        assertEquals("B beta Tactical 200 ff757575", row(list, 1));
        assertEquals("   300 ff757575", row(list, 2));
        ((MainAdapter) list.getAdapter()).onBindViewHolder((MainViewHolder) list.findViewHolderForAdapterPosition(0), 2);
        // The first holder, rebound to the third lead, must lose the letter, type and colour it
        // had from Acme.
        assertEquals("   300 ff757575", row(list, 0));
    }

    @Test
    public void aTapOpensTheLeadsDetails() {
        list(plugin).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(plugin).getNextStartedActivity();
        assertEquals(LeadDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1 is beta, whose row id is the first row 2 plus its index 1.
        assertEquals(3, details.getIntExtra("rowId", -1));
        // Empty cells print as empty, while forecast prints 0 and the type prints its constant
        // name.
        assertEquals("Name: beta\nType: TACTICAL\nContact: Bob\nPhone: \nEmail: \nSource: \nCountry: \nOpportunity: 200\n"
                + "Forecast: 0\nTime: \n", ((TextView) content(Robolectric.buildActivity(LeadDetailsActivity.class, details).setup().get())).getText().toString());
    }

    @Test
    public void animateToShowsTheNewListInItsOrder() {
        RecyclerView list = list(plugin);
        List<SpreadsheetItem> items = StaticData.getItems();
        // The new list drops beta, puts the blank lead first, this new lead second and Acme last;
        // Dora has no type, hence the double space in her row.
        SpreadsheetItem added = new SpreadsheetItem();
        added.setName("Dora");
        added.setOpportunity(BigDecimal.ONE);
        added.setColorInt(0xFF2196F3);
        ((MainAdapter) list.getAdapter()).animateTo(List.of(items.get(2), added, items.get(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("   300 ff757575", row(list, 0));
        assertEquals("D Dora  1 ff2196f3", row(list, 1));
        assertEquals("A Acme Strategic 100 ff4caf50", row(list, 2));
    }

    @Test
    public void aFailedLoadLeavesTheListEmptyAndSaysSo() throws Exception {
        // No file exists at this URI, so opening the stream fails and the load returns null.
        LeadTrackingPlugin failed = start(new File(folder.getRoot(), "missing.json"));
        assertEquals(0, list(failed).getAdapter().getItemCount());
        assertEquals(plugin.getString(R.string.leadtracking_load_failed), ShadowToast.getTextOfLatestToast());
    }
}
