/*
 * Drives the frequencies panel of MainActivity under Robolectric and checks the sound it produces
 * by listening to every AudioTrack write. For each track, the listener decodes each write into
 * 16-bit samples and keeps the first sample, a running count, and the last buffer with the number
 * of its first sample. Expected values come from the same sine formula the generator uses. Helpers
 * move and release sliders, poll until enough samples have arrived, and judge silence by the count
 * no longer growing. Each test starts with the listener registered and the panel opened from the
 * account menu entry.
 */
package dormir.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 7: the frequencies panel's four tones, preset, stop all, stored values and pitch selector. */
@RunWith(RobolectricTestRunner.class)
public class FrequenciesTest {

    /**
     * Both arrays are indexed by channel 0–3, so the i-th slider and the i-th readout belong to
     * the same tone.
     */
    private static final int[] SLIDERS = {R.id.freq_1_sb, R.id.freq_2_sb, R.id.freq_3_sb, R.id.freq_4_sb};
    private static final int[] READOUTS = {R.id.tune1tv, R.id.tune2tv, R.id.tune3tv, R.id.tune4tv};

    /** What each AudioTrack was given: its first sample, how many samples, and its last buffer. */
    private static class Written {
        short first;
        long count;
        long lastStart;
        short[] last;
    }

    private final Map<AudioTrack, Written> tracks = new HashMap<>();
    /**
     * Called from the tone threads, so every read and write of tracks happens under its lock; each
     * write must be 44100 Hz, mono and 16-bit.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = new ShadowAudioTrack.OnAudioDataWrittenListener() {
        @Override
        public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
            assertEquals(44100, format.getSampleRate());
            assertEquals(AudioFormat.ENCODING_PCM_16BIT, format.getEncoding());
            assertEquals(1, format.getChannelCount());
            short[] samples = new short[data.length / 2];
            for (int i = 0; i < samples.length; i++) {
                // Rebuilds a little-endian sample: the low byte is masked to unsigned and the high
                // byte keeps its sign, so bytes 0x10 and 0xFF give 0xFF10, which is -240.
                samples[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            }
            synchronized (tracks) {
                Written written = tracks.get(track);
                if (written == null) {
                    written = new Written();
                    written.first = samples[0];
                    tracks.put(track, written);
                }
                // Sample numbers start at 1, as in the generator's counter, so a buffer's first
                // sample is the count so far plus one; after 2048 samples, the next buffer starts
                // at 2049.
                written.lastStart = written.count + 1;
                written.last = samples;
                written.count += samples.length;
            }
        }
    };

    private MainActivity activity;

    @Before
    public void openPanel() {
        // Registered before the activity is built, so no write from the panel is missed.
        ShadowAudioTrack.addAudioDataListener(listener);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.yourAccount).performClick();
    }

    @After
    public void stopListening() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    /**
     * Mirrors the generator's formula, so sample(441, 1) is 10000·sin(2π/100) truncated to 627.
     */
    private static short sample(double frequency, long n) {
        return (short) (10000 * Math.sin(2 * Math.PI * frequency * n / 44100));
    }

    private SeekBar slider(int channel) {
        return activity.findViewById(SLIDERS[channel]);
    }

    private String readout(int channel) {
        return ((TextView) activity.findViewById(READOUTS[channel])).getText().toString();
    }

    /** Moves a slider and lets go of it, as a finger does. */
    private void release(int channel, int frequency) {
        SeekBar slider = slider(channel);
        slider.setProgress(frequency);
        // setProgress alone does not run onStopTrackingTouch, so the stop-tracking callback is
        // called by hand to make the panel start the tone.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    /** Waits until the tracks have been given at least count samples in all. */
    private List<Written> awaitSamples(int trackCount, long count) throws InterruptedException {
        // Polls every 5 ms for up to 10 seconds; it needs exactly trackCount tracks, and the
        // slowest track must reach count, so too few or too many tracks never satisfy it.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            synchronized (tracks) {
                long least = Long.MAX_VALUE;
                for (Written written : tracks.values()) {
                    least = Math.min(least, written.count);
                }
                if (tracks.size() == trackCount && least >= count) {
                    return new ArrayList<>(tracks.values());
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("the tones were not streamed");
    }

    private long samplesWritten() {
        synchronized (tracks) {
            long all = 0;
            for (Written written : tracks.values()) {
                all += written.count;
            }
            return all;
        }
    }

    private void assertSilent() throws InterruptedException {
        long before = samplesWritten();
        // Over 100 ms, a track that is still streaming would add samples, so an unchanged total
        // means every tone has stopped.
        Thread.sleep(100);
        assertEquals(before, samplesWritten());
    }

    @Test
    public void releasedSliderPlaysItsToneAndStopStopsIt() throws Exception {
        release(0, 441);
        // The readout shows the tone's first sample value rather than the slider's number, so 441
        // reads as "627".
        assertEquals(String.valueOf(sample(441, 1)), readout(0));
        Written tone = awaitSamples(1, 1).get(0);
        assertEquals(sample(441, 1), tone.first);

        // No release here: moving the slider alone retunes the playing tone, since the generator
        // reads the frequency for every sample.
        slider(0).setProgress(300);
        // The buffer after the one in the making when the slider moved is all at the new frequency.
        awaitSamples(1, samplesWritten() + 1);
        awaitSamples(1, samplesWritten() + 1);
        synchronized (tracks) {
            for (int i = 0; i < tone.last.length; i++) {
                // A tolerance of 1 allows for the truncation of slightly different doubles to
                // short.
                assertEquals(sample(300, tone.lastStart + i), tone.last[i], 1);
            }
        }

        // Stopping one channel resets both its readout and its slider to 0.
        activity.findViewById(R.id.stop_1_btn).performClick();
        assertEquals("0", readout(0));
        assertEquals(0, slider(0).getProgress());
        assertSilent();
    }

    @Test
    public void presetPlaysFourTonesAndStopAllStopsThem() throws Exception {
        activity.findViewById(R.id.freqci).performClick();
        List<Written> tones = awaitSamples(4, 1);
        // The four tracks may start in any order, so each expected first sample is looked up among
        // all the firsts rather than by position.
        List<Short> firsts = new ArrayList<>();
        for (Written tone : tones) {
            firsts.add(tone.first);
        }
        double[] preset = {2.7, 21.9, 42.7, 48.9};
        int[] positions = {2, 22, 43, 49};
        for (int channel = 0; channel < 4; channel++) {
            assertTrue(firsts.contains(sample(preset[channel], 1)));
            assertEquals(positions[channel], slider(channel).getProgress());
        }

        activity.findViewById(R.id.stopall).performClick();
        for (int channel = 0; channel < 4; channel++) {
            assertEquals("0", readout(channel));
            assertEquals(0, slider(channel).getProgress());
        }
        assertSilent();
    }

    @Test
    public void reopeningMovesTheSlidersBackToTheStoredFrequencies() {
        activity.findViewById(R.id.freqci).performClick();
        release(1, 120);
        activity.findViewById(R.id.menuNaturaleza).performClick();
        activity.findViewById(R.id.yourAccount).performClick();

        // Channel 1 comes back at the 120 it was released at; the other channels come back at the
        // values stored when the preset was chosen.
        int[] stored = {2, 120, 42, 48};
        for (int channel = 0; channel < 4; channel++) {
            assertEquals(stored[channel], slider(channel).getProgress());
        }
        // Stops all four tones so no tone thread goes on streaming after the test.
        activity.findViewById(R.id.stopall).performClick();
    }

    @Test
    public void pitchButtonsActAsARadioGroup() {
        int[] buttons = {R.id.sunpitch, R.id.earthpitch, R.id.hearthpitch, R.id.thirdeyepitch};
        int[] names = {R.string.SunPitch, R.string.EarthPitch, R.string.HeartPitch, R.string.ThirdEyePitch};
        TextView selected = activity.findViewById(R.id.selectedPitch);
        // The order 2, 0, 1, 3 starts by checking the heart pitch before any click, so it must be
        // selected by default; each later click must select exactly the button clicked.
        for (int chosen : new int[]{2, 0, 1, 3}) {
            if (chosen != 2) {
                activity.findViewById(buttons[chosen]).performClick();
            }
            for (int i = 0; i < 4; i++) {
                assertEquals(i == chosen ? R.drawable.botonactivo : R.drawable.botoninactivo,
                        SoundsTest.background(activity.findViewById(buttons[i])));
            }
            assertEquals(activity.getString(names[chosen]), selected.getText().toString());
        }
    }
}
