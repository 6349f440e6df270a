/*
 * Shows one problem looked up by the "cid", "itemId" and "id" extras: its title, description and
 * an image read from the app's assets. A missing row leaves the layout as it is. Back copies the
 * incoming intent and retargets it at ProblemList, so that list opens with the same extras it had
 * passed here.
 */
package com.dortaren.krishokerjanala;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.dortaren.krishokerjanala.unitls.DataBaseHelper;
import com.dortaren.krishokerjanala.unitls.Problem;

import java.io.IOException;
import java.io.InputStream;

/**
 * One problem: its title, image and description.
 */
public class ProblemViewer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_viewer);

        DataBaseHelper db = new DataBaseHelper(this);
        // The connection is shared: make sure it is open.
        db.openDataBase();
        Problem problem = db.getProblemDetails(getIntent().getIntExtra("cid", 1),
                getIntent().getIntExtra("itemId", 0), getIntent().getIntExtra("id", 0));
        if (problem == null) {
            // No matching row: the screen stays with the layout's own content.
            return;
        }
        ((TextView) findViewById(R.id.titleView)).setText(problem.title);
        ((TextView) findViewById(R.id.description)).setText(problem.description);
        try {
            // imageUrl is a file name under assets/images, such as dhan_blight_2.png.
            InputStream ims = getAssets().open("images/" + problem.imageUrl);
            ((ImageView) findViewById(R.id.imageView)).setImageDrawable(Drawable.createFromStream(ims, null));
            ims.close();
        } catch (IOException e) {
            // A missing image file is only logged; title and description are already set.
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Copying the intent keeps every extra, so ProblemList gets back the itemId and cid it was
        // opened with; only the target class changes.
        startActivity(new Intent(getIntent()).setClass(this, ProblemList.class));
        finish();
    }
}
