/*
 * Turns microphone audio into a one-shot whistle event. The caller builds an AudioRecorder, starts
 * its AudioRecord and then calls start. If recording has not started, the first readFrame returns
 * false and the thread ends at once. listener and callback are called on the detector thread, not
 * the main thread.
 */
package whistle;

import android.media.AudioRecord;

import com.musicg.api.WhistleApi;
import com.musicg.wave.WaveHeader;

/**
 * Reads frames from a started AudioRecorder on its own thread and asks musicg's WhistleApi
 * whether each frame is a whistle. After FRAMES_IN_ROW whistle frames in a row, listener and
 * then callback are told once; a frame that is no whistle starts the count again. The thread
 * ends when the recording is stopped or released.
 */
public final class WhistleDetector {

    public interface Listener {
        void onWhistleDetected();
    }

    /** About 0.1 s of whistling at 1024 samples (23 ms) per frame. */
    public static final int FRAMES_IN_ROW = 5;

    public final AudioRecorder recorder;
    /**
     * volatile, so a change made on another thread is seen by the running detector thread without
     * locking.
     */
    public volatile Listener listener;
    public volatile Listener callback;

    public WhistleDetector(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void start() {
        Thread thread = new Thread(this::detect, "WhistleDetector");
        thread.setDaemon(true);
        thread.start();
    }

    private void detect() {
        WaveHeader waveHeader = new WaveHeader();
        waveHeader.setChannels(1);
        waveHeader.setBitsPerSample(16);
        waveHeader.setSampleRate(AudioRecorder.SAMPLE_RATE);
        WhistleApi whistleApi = new WhistleApi(waveHeader);
        // 1024 samples of two bytes each, so 2048 bytes per frame.
        byte[] frame = new byte[AudioRecorder.FRAME_SAMPLES * 2];
        int inRow = 0;
        while (readFrame(recorder.audioRecord, frame)) {
            if (!whistleApi.isWhistle(frame)) {
                inRow = 0;
                continue;
            }
            inRow++;
            // Equality, not at-least: with eight whistle frames in a row the listeners fire once,
            // on the fifth, and stay quiet until a non-whistle frame resets inRow.
            if (inRow == FRAMES_IN_ROW) {
                // Each field is read once into a local, so the null check and the call use the
                // same value even if another thread clears the field in between.
                Listener first = listener;
                if (first != null) {
                    first.onWhistleDetected();
                }
                Listener second = callback;
                if (second != null) {
                    second.onWhistleDetected();
                }
            }
        }
    }

    /** Fills the whole frame; false once the recording is stopped or released. */
    private static boolean readFrame(AudioRecord audioRecord, byte[] frame) {
        int filled = 0;
        while (filled < frame.length) {
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            // read may fill only part of the requested range, so the loop keeps the offset. A
            // negative result is an error code and ends detection.
            int read = audioRecord.read(frame, filled, frame.length - filled);
            if (read < 0) {
                return false;
            }
            filled += read;
        }
        return true;
    }
}
