/*
 * Builds the microphone recording that WhistleDetector reads frame by frame, without starting it.
 */
package whistle;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * The microphone input: 44.1 kHz, mono, 16-bit PCM. The caller starts, stops and releases
 * audioRecord.
 */
public final class AudioRecorder {

    public static final int SAMPLE_RATE = 44100;
    /** Samples per frame read; a power of two, as musicg's FFT needs. */
    public static final int FRAME_SAMPLES = 1024;

    public final AudioRecord audioRecord;

    public AudioRecorder() {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // FRAME_SAMPLES * 2 * 4 is 8192 bytes, four 16-bit frames. Taking the larger of this and
        // the platform minimum keeps the buffer at least that size, even when getMinBufferSize
        // returns a negative error code.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBufferSize, FRAME_SAMPLES * 2 * 4));
    }
}
