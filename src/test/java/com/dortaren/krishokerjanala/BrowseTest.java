/*
 * Drives the browsing screens in Robolectric against the bundled database: home list, an item's
 * problem list, the mode switch, the problem viewer and each back step, plus direct DataBaseHelper
 * queries and adapter inserts and removals. Each screen is reached as the app reaches it, by
 * clicking a row and then building the next activity from the intent the previous one started, so
 * extras pass along exactly as on a device.
 */
package com.dortaren.krishokerjanala;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaren.krishokerjanala.unitls.DataBaseHelper;
import com.dortaren.krishokerjanala.unitls.Item;
import com.dortaren.krishokerjanala.unitls.ItemsAdapter;
import com.dortaren.krishokerjanala.unitls.Problem;
import com.dortaren.krishokerjanala.unitls.ProblemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Checks that the source started the given class and is finishing, then sets up that class
     * from the very same intent so its extras arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Row i of a list; it holds because the stub RecyclerView keeps one child view per adapter
     * item.
     */
    private static View row(Activity screen, int list, int i) {
        return ((ViewGroup) screen.findViewById(list)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the problem list of the first home item, item 1 of category 1.
     */
    private static ProblemList openRice() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        row(home, R.id.itemList, 0).findViewById(R.id.item_name).performClick();
        return next(home, ProblemList.class);
    }

    @Test
    public void startListsTheItemsOfTheFirstCategoryWithImages() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ViewGroup list = home.findViewById(R.id.itemList);
        assertEquals(3, list.getChildCount());
        assertEquals("পাট", text(list.getChildAt(1), R.id.item_name));
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.item_image)).getDrawable());
    }

    @Test
    public void itemOpensItsProblemImagesAndBackGoesHome() {
        ProblemList problems = openRice();
        ViewGroup list = problems.findViewById(R.id.problemList);
        assertEquals(3, list.getChildCount());
        // In image mode each row hides its title view.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.titleView).getVisibility());
        assertNotNull(((ImageView) list.getChildAt(2).findViewById(R.id.imageView)).getDrawable());

        problems.onBackPressed();
        // ProblemList sends cid 1 back, so home again shows category 1's three items.
        assertEquals(3, ((ViewGroup) next(problems, MainActivity.class).findViewById(R.id.itemList)).getChildCount());
    }

    @Test
    public void switchingModeShowsOneTitlePerTitleIdAndBack() {
        ProblemList problems = openRice();
        problems.switchMode(null);
        ViewGroup list = problems.findViewById(R.id.problemList);
        // The item's three problems share two title_ids, so title mode gives two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("মাজরা পোকা", text(list.getChildAt(1), R.id.titleView));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imageView).getVisibility());
        problems.switchMode(null);
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void problemShowsItsDetailsAndBackGoesToItsList() {
        ProblemList problems = openRice();
        // The third image row opens the viewer; its title matches the second row of title mode.
        row(problems, R.id.problemList, 2).findViewById(R.id.imageView).performClick();
        ProblemViewer viewer = next(problems, ProblemViewer.class);
        View page = viewer.getWindow().getDecorView();
        assertEquals("মাজরা পোকা", text(page, R.id.titleView));
        assertTrue(text(page, R.id.description).startsWith("ডিগ মরে"));
        assertNotNull(((ImageView) viewer.findViewById(R.id.imageView)).getDrawable());

        viewer.onBackPressed();
        ProblemList back = next(viewer, ProblemList.class);
        // The copied intent keeps itemId and cid, so the list again shows the three image rows.
        assertEquals(3, ((ViewGroup) back.findViewById(R.id.problemList)).getChildCount());
    }

    @Test
    public void databaseCallsReadTheAsset() {
        DataBaseHelper db = new DataBaseHelper(Robolectric.setupActivity(MainActivity.class));
        Item potato = db.getItemList(1).get(2);
        assertEquals("3 1 আলু alu.png", potato.id + " " + potato.cid + " " + potato.name + " " + potato.imageUrl);
        // A category with no items gives an empty list, not null.
        assertEquals(0, db.getItemList(2).size());
        Item single = db.getSingelItem(3);
        assertEquals("3 1 আলু alu.png", single.id + " " + single.cid + " " + single.name + " " + single.imageUrl);
        // Unknown ids give null rather than throwing.
        assertNull(db.getSingelItem(99));
        assertEquals("[ধান, পাট, আলু]", db.getAllItemList().toString());

        assertEquals(3, db.getProblemList(1, 1, 1).size());
        assertEquals(2, db.getProblemList(1, 1, 2).size());
        Problem p = db.getProblemDetails(1, 1, 2);
        assertEquals("2 1 1 পাতা ঝলসানো রোগ dhan_blight_2.png",
                p.getId() + " " + p.getItemId() + " " + p.getCid() + " " + p.title + " " + p.imageUrl);
        assertNull(db.getProblemDetails(1, 1, 99));

        // After close the same query yields an empty list instead of failing.
        db.close();
        assertEquals(0, db.getItemList(1).size());
    }

    @Test
    public void adaptersAddAndRemoveKeepTheRowsInStep() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        DataBaseHelper db = new DataBaseHelper(home);
        RecyclerView list = home.findViewById(R.id.itemList);
        ItemsAdapter items = new ItemsAdapter(home, db.getItemList(1));
        list.setAdapter(items);
        Item wheat = new Item(9, 1, "wheat", "dhan.png");
        items.add(1, wheat);
        assertEquals("wheat", text(list.getChildAt(1), R.id.item_name));
        items.remove(wheat);
        assertEquals(3, list.getChildCount());
        assertEquals("পাট", text(list.getChildAt(1), R.id.item_name));

        var titles = db.getProblemList(1, 1, 2);
        ProblemAdapter problems = new ProblemAdapter(home, titles, 2, "ধান");
        list.setAdapter(problems);
        problems.add(0, new Problem(9, 1, 1, "rot", "dhan.png", ""));
        assertEquals("rot", text(list.getChildAt(0), R.id.titleView));
        // The asserts expect the adapter to insert into titles itself: after add(0, rot) it is
        // [rot, first title, মাজরা পোকা], so get(1) removes the first title and মাজরা পোকা moves
        // up to row 1.
        problems.remove(titles.get(1));
        assertEquals(2, list.getChildCount());
        assertEquals("মাজরা পোকা", text(list.getChildAt(1), R.id.titleView));
    }
}
