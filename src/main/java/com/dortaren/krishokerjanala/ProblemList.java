/*
 * Lists the problems of one item in one of two modes and lets the user switch between them.
 * onCreate reads itemName, itemId and cid from the intent, opens the database and builds the list;
 * showProblems queries the rows for the current mode and replaces the adapter. Back reopens the
 * home screen on the same category.
 */
package com.dortaren.krishokerjanala;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaren.krishokerjanala.unitls.DataBaseHelper;
import com.dortaren.krishokerjanala.unitls.ProblemAdapter;

/**
 * The problems of one item, as images (mode 1) or as one title per title_id (mode 2).
 */
public class ProblemList extends Activity {

    /**
     * 1 shows images, 2 shows titles; the value goes both to the query and to the adapter, which
     * must agree on it.
     */
    private int listMode = 1;
    private int itemId, cid;
    private String itemName;
    private DataBaseHelper db;
    private RecyclerView problemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        itemName = getIntent().getStringExtra("itemName");
        itemId = getIntent().getIntExtra("itemId", 0);
        cid = getIntent().getIntExtra("cid", 1);

        // The connection is shared: make sure it is open.
        db = new DataBaseHelper(this);
        db.openDataBase();
        problemList = findViewById(R.id.problemList);
        showProblems();
    }

    private void showProblems() {
        // A new adapter each time, so the list rebuilds every row; in BrowseTest the first item
        // shows 3 rows in mode 1 and 2 in mode 2.
        problemList.setAdapter(new ProblemAdapter(this, db.getProblemList(itemId, cid, listMode), listMode, itemName));
    }

    /** Switches between images and titles. */
    public void switchMode(View view) {
        // Toggles 1 to 2 and 2 to 1.
        listMode = listMode == 1 ? 2 : 1;
        showProblems();
    }

    @Override
    public void onBackPressed() {
        // Sending cid back makes home list the same category rather than the default 1.
        startActivity(new Intent(this, MainActivity.class).putExtra("cid", cid));
        finish();
    }
}
