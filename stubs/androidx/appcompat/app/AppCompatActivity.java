// Stand-in for androidx.appcompat (not served by a registry): an Activity whose support action bar
// is the platform's toolbar action bar, so the theme must have no action bar of its own.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
