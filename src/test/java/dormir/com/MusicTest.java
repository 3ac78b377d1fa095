/*
 * Checks the music list built from the device's audio media and the Mute All toggle, under
 * Robolectric with SoundPool replaced by ShadowStreams. Before each test the shadow's state is
 * cleared, MainActivity is launched, and three audio entries are inserted, two of them marked as
 * music. Playing a row needs its path registered with ShadowMediaPlayer first; the player is then
 * read back from the activity's map keyed by that path.
 */
package dormir.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

/** Jobs 4 and 5: music from the device, and Mute All / Unmute All. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStreams.class)
public class MusicTest {

    private MainActivity activity;

    @Before
    public void launch() {
        // The shadow's maps are static and outlive each test, so they are cleared before every
        // launch.
        ShadowStreams.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        addTrack("Night", 1);
        addTrack("Ringtone", 0);
        addTrack("Waves", 1);
    }

    private void addTrack(String title, int isMusic) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);
        activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The rows of the music list. */
    private LinearLayout rows() {
        return activity.findViewById(R.id.layoutMusica);
    }

    private static TextView title(LinearLayout row) {
        // Row layout: child 1 is a column whose child 0 is the title and child 2 the volume bar;
        // these indices must follow any change to the row layout.
        return (TextView) ((LinearLayout) row.getChildAt(1)).getChildAt(0);
    }

    private static SeekBar volume(LinearLayout row) {
        return (SeekBar) ((LinearLayout) row.getChildAt(1)).getChildAt(2);
    }

    /** Taps a row, its track registered with the player first, and returns the player. */
    private MediaPlayer play(LinearLayout row) {
        // The title's content description holds the track's path, the same string the activity
        // uses as the key of musicaActivaHM.
        String path = title(row).getContentDescription().toString();
        // Without media info for this path the shadow player cannot prepare the track; the info
        // gives a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        row.performClick();
        return activity.musicaActivaHM.get(path);
    }

    private String count() {
        return ((TextView) activity.findViewById(R.id.numMusica)).getText().toString();
    }

    @Test
    public void withoutPermissionThePromptAsksAndAGrantListsTheTracks() {
        activity.findViewById(R.id.menuMusica).performClick();
        ViewGroup main = activity.findViewById(R.id.layoutPpal);
        // Without READ_EXTERNAL_STORAGE, the main area holds the prompt text and then a row of two
        // buttons: child 0 asks for the permission, child 1 declines.
        assertEquals(activity.getString(R.string.permiso), ((TextView) main.getChildAt(0)).getText().toString());
        LinearLayout buttons = (LinearLayout) main.getChildAt(1);
        assertEquals("Not now", ((Button) buttons.getChildAt(1)).getText().toString());

        buttons.getChildAt(0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant result is delivered by hand below with this same request code 2.
        assertEquals(2, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        grant();
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only the two entries with IS_MUSIC 1 are listed, so the ringtone never appears.
        assertEquals(2, rows().getChildCount());
        assertEquals("Night", title((LinearLayout) rows().getChildAt(0)).getText().toString());
        assertEquals("Waves", title((LinearLayout) rows().getChildAt(1)).getText().toString());
    }

    @Test
    public void trackPlaysSetsVolumeStopsAndShowsAgainOnReopening() {
        grant();
        activity.findViewById(R.id.menuMusica).performClick();
        LinearLayout night = (LinearLayout) rows().getChildAt(0);
        MediaPlayer player = play(night);
        assertTrue(player.isPlaying());
        // A new track starts at volume 0.3 with its bar at 30, so bar progress p maps to volume
        // p/100; 70 later gives 0.7.
        assertEquals(0.3f, shadowOf(player).getLeftVolume(), 0.001f);
        assertEquals(30, volume(night).getProgress());
        assertEquals("1", count());

        volume(night).setProgress(70);
        assertEquals(0.7f, shadowOf(player).getLeftVolume(), 0.001f);
        MediaPlayer second = play((LinearLayout) rows().getChildAt(1));
        assertTrue(second.isPlaying());
        assertEquals("2", count());

        activity.findViewById(R.id.menuNaturaleza).performClick();
        activity.findViewById(R.id.menuMusica).performClick();
        night = (LinearLayout) rows().getChildAt(0);
        assertEquals(70, volume(night).getProgress());
        // After reopening, a playing track's title is drawn in white.
        assertEquals(activity.getResources().getColor(R.color.blanco), title(night).getCurrentTextColor());

        night.performClick();
        // Tapping a playing row releases its player, so it ends in state END rather than paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals("1", count());
        rows().getChildAt(1).performClick();
        // With no track playing, the count text is empty rather than "0".
        assertEquals("", count());
    }

    @Test
    public void muteAllPausesEverythingAndUnmuteAllResumesIt() {
        TextView muteAll = activity.findViewById(R.id.muteAll);
        // With nothing playing, a tap leaves the label at Mute All.
        muteAll.performClick();
        assertEquals("Mute All", muteAll.getText().toString());

        SoundsTest.open(activity, R.id.menuNaturaleza).getChildAt(0).performClick();
        // The rain tile's stream number, so its pause state can be checked.
        int stream = ShadowStreams.streamOf(R.raw.rain_blue);
        grant();
        activity.findViewById(R.id.menuMusica).performClick();
        MediaPlayer player = play((LinearLayout) rows().getChildAt(0));

        muteAll.performClick();
        assertEquals("Unmute All", muteAll.getText().toString());
        assertTrue(ShadowStreams.paused.contains(stream));
        assertFalse(player.isPlaying());

        muteAll.performClick();
        assertEquals("Mute All", muteAll.getText().toString());
        assertFalse(ShadowStreams.paused.contains(stream));
        assertTrue(player.isPlaying());
    }
}
