/*
 * Checks both launch paths of MainActivity: the six-page intro when no preferences file exists,
 * and the splash once one does. The first test steps the intro forward to page 6 and back to page
 * 1, checking each page's text, title and the visibility of back, image and next. It then checks
 * the stored Premium flag and the Account string. The second test builds the activity twice, so
 * the second build finds the file written by the first.
 */
package dormir.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the first launch's intro, and the splash screen of later launches. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final int[] TITLES = {R.string.Tit1En, R.string.Tit2, R.string.Tit3, R.string.Tit4, R.string.Tit5, R.string.Tit6};
    private static final int[] TEXTS = {R.string.Texto1, R.string.Texto2, R.string.Texto3, R.string.Texto4, R.string.Texto5, R.string.Texto6};

    /**
     * The page number is read from the text view's content description; pages are 1-based and the
     * string arrays 0-based, hence page - 1. Back is hidden only on page 1, next only on page 6,
     * and the image is shown only on page 2.
     */
    private static void assertPage(MainActivity activity, int page) {
        TextView texto = activity.findViewById(R.id.texto);
        assertEquals(String.valueOf(page), texto.getContentDescription());
        assertEquals(activity.getString(TEXTS[page - 1]), texto.getText().toString());
        assertEquals(activity.getString(TITLES[page - 1]), ((TextView) activity.findViewById(R.id.Tit1)).getText().toString());
        assertEquals(page == 1 ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.textoBack).getVisibility());
        assertEquals(page == 2 ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.imageView).getVisibility());
        assertEquals(page == 6 ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.textoNext).getVisibility());
    }

    @Test
    public void firstLaunchShowsTheIntroAndWritesTheAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.portada, SoundsTest.background(activity.findViewById(R.id.layoutPpal)));
        assertPage(activity, 1);
        for (int page = 2; page <= 6; page++) {
            activity.findViewById(R.id.textoNext).performClick();
            assertPage(activity, page);
        }
        for (int page = 5; page >= 1; page--) {
            activity.findViewById(R.id.textoBack).performClick();
            assertPage(activity, page);
        }

        SharedPreferences preferences = activity.getSharedPreferences("dormir", Context.MODE_PRIVATE);
        // The default of true makes this fail when the key is missing, so it proves Premium was
        // stored as false.
        assertFalse(preferences.getBoolean("Premium", true));
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Six device fields joined by "|" in this order, ANDROID_ID last.
        assertEquals(Build.MODEL + "|" + Build.MANUFACTURER + "|" + Build.ID + "|" + Build.USER + "|" + Build.DEVICE + "|" + androidId,
                preferences.getString("Account", null));
    }

    @Test
    public void laterLaunchShowsTheSplash() {
        // This first build only writes the preferences file; the activity inspected is the second
        // one.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The intro's text view does not exist on the splash layout.
        assertNull(activity.findViewById(R.id.texto));
        ViewGroup main = activity.findViewById(R.id.layoutPpal);
        assertEquals(activity.getString(R.string.app_name), ((TextView) main.getChildAt(0)).getText().toString());
        SharedPreferences preferences = activity.getSharedPreferences("dormir", Context.MODE_PRIVATE);
        assertFalse(preferences.getBoolean("Premium", true));
        assertNotNull(preferences.getString("Account", null));
    }
}
