package dormir.com;

import android.content.Context;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Robolectric's SoundPool gives every stream the id 1 and keeps no stream state: this one numbers
 * the streams and records, for each, its raw sound, its loop, its volume and whether it is paused
 * or stopped. As on a device, a play beyond the app's ten streams stops the oldest stream that is
 * not stopped, paused ones included.
 */
@Implements(SoundPool.class)
public class ShadowStreams extends ShadowSoundPool {

    static final Map<Integer, Integer> loaded = new HashMap<>();
    static final Map<Integer, Integer> sounds = new HashMap<>();
    static final Map<Integer, Integer> loops = new HashMap<>();
    static final Map<Integer, Float> volumes = new HashMap<>();
    static final Set<Integer> paused = new HashSet<>();
    static final Set<Integer> stopped = new HashSet<>();

    @Implementation
    protected int load(Context context, int rawId, int priority) {
        int soundId = super.load(context, rawId, priority);
        loaded.put(soundId, rawId);
        return soundId;
    }

    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
        int stream = sounds.size() + 1;
        List<Integer> held = new ArrayList<>(sounds.keySet());
        held.removeAll(stopped);
        if (held.size() >= 10) {
            stopped.add(Collections.min(held));
        }
        sounds.put(stream, loaded.get(soundId));
        loops.put(stream, loop);
        volumes.put(stream, left);
        return stream;
    }

    @Implementation
    protected void _setVolume(int stream, float left, float right) {
        volumes.put(stream, left);
    }

    @Implementation
    protected void pause(int stream) {
        paused.add(stream);
    }

    @Implementation
    protected void stop(int stream) {
        stopped.add(stream);
    }

    @Implementation
    protected void resume(int stream) {
        paused.remove(stream);
    }

    /** The stream last started for a raw sound. */
    static int streamOf(int rawId) {
        int found = 0;
        for (Map.Entry<Integer, Integer> e : sounds.entrySet()) {
            if (e.getValue() == rawId) {
                found = Math.max(found, e.getKey());
            }
        }
        return found;
    }

    static void reset() {
        loaded.clear();
        sounds.clear();
        loops.clear();
        volumes.clear();
        paused.clear();
        stopped.clear();
    }
}
