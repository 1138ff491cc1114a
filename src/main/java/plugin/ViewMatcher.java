/*
 * Tests whether a View matches.
 */
package plugin;

import android.view.View;

public interface ViewMatcher {
    boolean matches(View view);
}
