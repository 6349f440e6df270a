// Stand-in for androidx.core (not served by a registry).
package androidx.core.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
}
