package dormir.com.Frecuencias;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * A tone generator: while it plays, a 16-bit mono sine at 44100 Hz, samples
 * 10000·sin(2π·f·n/44100), is streamed to an AudioTrack on its own thread.
 */
public class PerfectTune {

    public static final int SAMPLE_RATE = 44100;

    private volatile double tuneFreq;
    private volatile boolean isRunning;
    private Thread tuneThread;

    /**
     * Takes effect at once, also while the tone plays.
     */
    public void setTuneFreq(double tuneFreq) {
        this.tuneFreq = tuneFreq;
    }

    public synchronized void playTune() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        tuneThread = new Thread(new Runnable() {
            @Override
            public void run() {
                stream();
            }
        });
        tuneThread.start();
    }

    /**
     * Ends the stream and waits until the track is released.
     */
    public synchronized void stopTune() {
        isRunning = false;
        if (tuneThread != null) {
            try {
                tuneThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            tuneThread = null;
        }
    }

    private void stream() {
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        // Little-endian 16-bit samples, written as bytes.
        byte[] buffer = new byte[bufferSize];
        long n = 1;
        audioTrack.play();
        while (isRunning) {
            for (int i = 0; i < buffer.length; i += 2) {
                short sample = (short) (10000 * Math.sin(2 * Math.PI * tuneFreq * n++ / SAMPLE_RATE));
                buffer[i] = (byte) sample;
                buffer[i + 1] = (byte) (sample >> 8);
            }
            audioTrack.write(buffer, 0, buffer.length);
        }
        audioTrack.stop();
        audioTrack.release();
    }
}
