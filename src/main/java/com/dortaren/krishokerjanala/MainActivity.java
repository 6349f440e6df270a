/*
 * Shows the home list of items and the main menu. onCreate creates and opens the bundled database
 * through DataBaseHelper, reads the items of the category given as "cid" and hands them to an
 * ItemsAdapter on the RecyclerView. Picks in the options menu are passed to ActionManager, which
 * starts the chosen screen.
 */
package com.dortaren.krishokerjanala;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.dortaren.krishokerjanala.unitls.DataBaseHelper;
import com.dortaren.krishokerjanala.unitls.ItemsAdapter;

import java.io.IOException;

/**
 * Home screen: lists the items of the category given as the extra "cid" (the first category when
 * none is given).
 */
public class MainActivity extends AppCompatActivity {

    private ActionManager am;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        am = new ActionManager(this);

        DataBaseHelper db = new DataBaseHelper(this);
        try {
            // A failure here is only logged; openDataBase below still runs.
            db.createDataBase();
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        db.openDataBase();

        RecyclerView itemList = findViewById(R.id.itemList);
        // With no "cid" extra, as when launched from the launcher, category 1 is listed;
        // ProblemList sends its own cid back here on back press.
        itemList.setAdapter(new ItemsAdapter(this, db.getItemList(getIntent().getIntExtra("cid", 1))));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ActionManager ignores any id other than home, register and login.
        am.menuHandler(item.getItemId());
        return super.onOptionsItemSelected(item);
    }
}
