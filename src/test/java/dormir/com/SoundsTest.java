/*
 * Checks the nature, chimes and noise tiles and the side menu, with SoundPool replaced by
 * ShadowStreams so that each stream's sound, loop, volume and pause or stop state can be read.
 * Tiles are reached from the main layout through its first page, that page's scroll view and then
 * a column of tile frames. Each frame wraps a row whose child 1 is the volume bar. Other test
 * classes reuse open and background.
 */
package dormir.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 8: the sound tiles and the menu selection. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStreams.class)
public class SoundsTest {

    private MainActivity activity;

    @Before
    public void launch() {
        ShadowStreams.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private LinearLayout open(int menu) {
        return open(activity, menu);
    }

    /** Taps a menu entry and returns the category's tiles. */
    static LinearLayout open(MainActivity activity, int menu) {
        activity.findViewById(menu).performClick();
        // The category page is rebuilt on each tap, so the tiles must be fetched again after every
        // open.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layoutPpal)).getChildAt(0);
        return (LinearLayout) ((ScrollView) page.getChildAt(0)).getChildAt(0);
    }

    private static FrameLayout tile(LinearLayout tiles, int i) {
        return (FrameLayout) tiles.getChildAt(i);
    }

    private static LinearLayout row(FrameLayout tile) {
        return (LinearLayout) tile.getChildAt(0);
    }

    private static SeekBar volume(FrameLayout tile) {
        return (SeekBar) row(tile).getChildAt(1);
    }

    /**
     * Gives the drawable resource the view's background was created from, so backgrounds can be
     * compared by resource id.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tilePlaysSetsVolumeStopsAndShowsAgainOnReopening() {
        LinearLayout nature = open(R.id.menuNaturaleza);
        // Opening nature loads its four sounds into the pool before any tile is tapped.
        assertEquals(4, ShadowStreams.loaded.size());
        FrameLayout rain = tile(nature, 0);

        rain.performClick();
        int stream = ShadowStreams.streamOf(R.raw.rain_blue);
        // A loop of -1 makes SoundPool repeat the sound without end.
        assertEquals(-1, (int) ShadowStreams.loops.get(stream));
        assertEquals(0.3f, ShadowStreams.volumes.get(stream), 0.001f);
        // borders2 marks a playing tile and borders4 an idle one.
        assertEquals(R.drawable.borders2, background(row(rain)));
        assertEquals(30, volume(rain).getProgress());
        assertEquals("1", text(R.id.numNaturaleza));

        // As in the music list, bar progress p sets volume p/100.
        volume(rain).setProgress(55);
        assertEquals(0.55f, ShadowStreams.volumes.get(stream), 0.001f);
        tile(nature, 1).performClick();
        assertEquals("2", text(R.id.numNaturaleza));

        // Switching to chimes and back rebuilds the tiles, and each playing tile's look and volume
        // must be restored.
        open(R.id.menuChimes);
        nature = open(R.id.menuNaturaleza);
        rain = tile(nature, 0);
        assertEquals(R.drawable.borders2, background(row(rain)));
        assertEquals(55, volume(rain).getProgress());
        assertEquals(R.drawable.borders4, background(row(tile(nature, 2))));

        rain.performClick();
        // Tapping a playing tile stops its stream rather than pausing it.
        assertTrue(ShadowStreams.stopped.contains(stream));
        assertEquals(R.drawable.borders4, background(row(rain)));
        assertEquals("1", text(R.id.numNaturaleza));
        tile(nature, 1).performClick();
        assertEquals("", text(R.id.numNaturaleza));
    }

    @Test
    public void turningATileOnAndOffAgainKeepsTheOtherSoundsPlaying() {
        LinearLayout nature = open(R.id.menuNaturaleza);
        tile(nature, 0).performClick();
        // Ten on-off pairs start ten more streams; ShadowStreams stops the oldest stream that is
        // not stopped once ten are held, so rain survives only if each stream turned off is
        // stopped.
        for (int i = 0; i < 10; i++) {
            tile(nature, 1).performClick();
            tile(nature, 1).performClick();
        }
        assertFalse(ShadowStreams.stopped.contains(ShadowStreams.streamOf(R.raw.rain_blue)));
    }

    @Test
    public void eleventhSoundIsRefused() {
        // Four tiles from each of two categories plus two noise tiles make ten streams.
        for (int menu : new int[]{R.id.menuNaturaleza, R.id.menuChimes}) {
            LinearLayout tiles = open(menu);
            for (int i = 0; i < 4; i++) {
                tile(tiles, i).performClick();
            }
        }
        LinearLayout noise = open(R.id.menuRuido);
        tile(noise, 0).performClick();
        tile(noise, 1).performClick();
        assertEquals(10, ShadowStreams.sounds.size());

        // The eleventh tap is refused with a toast: no stream starts, the tile stays idle and the
        // noise count stays at 2.
        tile(noise, 2).performClick();
        assertEquals("You can have only 10 sounds activated", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ShadowStreams.sounds.size());
        assertEquals(R.drawable.borders4, background(row(tile(noise, 2))));
        assertEquals("2", text(R.id.numRuido));
    }

    @Test
    public void tappedMenuEntryIsSelectedAndTheOthersAreNot() {
        int[] entries = {R.id.menuNaturaleza, R.id.menuChimes, R.id.menuRuido, R.id.menuMusica, R.id.muteAll,
                R.id.sleep, R.id.yourAccount, R.id.contactUs};
        int yellow = activity.getResources().getColor(R.color.amarillo);
        int white = activity.getResources().getColor(R.color.blanco);
        for (int tapped : entries) {
            activity.findViewById(tapped).performClick();
            for (int entry : entries) {
                TextView view = activity.findViewById(entry);
                // The tapped entry gets the bordersparatextovertical background and yellow text;
                // every other entry gets borders4 and white.
                assertEquals(entry == tapped ? R.drawable.bordersparatextovertical : R.drawable.borders4, background(view));
                assertEquals(entry == tapped ? yellow : white, view.getCurrentTextColor());
            }
        }
    }
}
