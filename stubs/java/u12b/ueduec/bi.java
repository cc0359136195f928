/*
 * Stand-in for an obfuscated outside class (not served by the registry) that the main screen
 * calls on resume; here b(Activity) does nothing.
 */
package u12b.ueduec;

import android.app.Activity;

public class bi {
    public static void b(Activity activity) {
    }
}
