/*
 * Checks the app's navigation: the home options menu, the registration screen's drawer, its back
 * button and its floating button each start the expected screen. The drawer's open and close
 * behaviour here comes from the DrawerLayout and ActionBarDrawerToggle stubs. Each started
 * activity is read from Robolectric's record of started intents.
 */
package com.dortaren.krishokerjanala;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dortaren.krishokerjanala.Extra.LoginActivity;
import com.dortaren.krishokerjanala.Extra.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static void assertOpened(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so consecutive calls
        // check starts in order.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the toolbar's drawer button and gives the drawer. */
    private static DrawerLayout openDrawer(RegistrationActivity screen) {
        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                // Clicks the toolbar's image buttons; the drawer toggle set the navigation click
                // listener that opens the drawer.
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    @Test
    public void homeMenuOpensRegistrationLoginAndHome() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        shadowOf(home).clickMenuItem(R.id.nav_register);
        assertOpened(home, RegistrationActivity.class);
        shadowOf(home).clickMenuItem(R.id.nav_login);
        assertOpened(home, LoginActivity.class);
        // Register and login start screens without finishing home.
        assertFalse(home.isFinishing());
        shadowOf(home).clickMenuItem(R.id.nav_home);
        // nav_home goes through goHome, which restarts MainActivity and finishes this one.
        assertOpened(home, MainActivity.class);
    }

    @Test
    public void drawerPickOpensItsScreenAndClosesTheDrawer() {
        RegistrationActivity screen = Robolectric.setupActivity(RegistrationActivity.class);
        DrawerLayout drawer = openDrawer(screen);
        ViewGroup nav = screen.findViewById(R.id.nav_view);
        assertEquals(3, nav.getChildCount());
        // Child 2 is the entry that opens LoginActivity; picking it also closes the drawer.
        nav.getChildAt(2).performClick();
        assertOpened(screen, LoginActivity.class);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesAnOpenDrawerElseGoesHome() {
        RegistrationActivity screen = Robolectric.setupActivity(RegistrationActivity.class);
        DrawerLayout drawer = openDrawer(screen);
        // The first back only closes the open drawer; the second goes home and finishes the
        // screen.
        screen.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertOpened(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fabOpensLogin() {
        RegistrationActivity screen = Robolectric.setupActivity(RegistrationActivity.class);
        screen.findViewById(R.id.fab).performClick();
        assertOpened(screen, LoginActivity.class);
    }
}
