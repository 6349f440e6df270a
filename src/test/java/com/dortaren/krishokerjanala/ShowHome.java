/*
 * Prints what the home screen shows rather than asserting anything: the window title, then each
 * row's item name, marked with [image] when its image view has a drawable.
 */
package com.dortaren.krishokerjanala;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's example, not in the suite: prints what the launcher screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ShowHome {
    @Test
    public void show() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Title: " + home.getTitle());
        ViewGroup list = home.findViewById(R.id.itemList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("Item: " + ((TextView) row.findViewById(R.id.item_name)).getText()
                    + (((ImageView) row.findViewById(R.id.item_image)).getDrawable() != null ? " [image]" : ""));
        }
    }
}
