/*
 * Lazily created singleton that owns at most one MediaRecorder at a time. start reads the format
 * and source from Prefs, builds the output file and starts recording. stop ends the recording, and
 * release frees the recorder and, on failure, deletes the partial file. After a successful stop,
 * fileName stays set until reset clears it.
 */
package net.zenvevia;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the call audio with MediaRecorder into AppPaths.recordDirectory. The file name (without
 * extension) is the record's session id; RECORD_FORMAT picks the extension and encoder (0 mp3,
 * 1 3gp, 2 m4a, 3 amr) and AUDIO_SOURCE the source (0 voice call, 1 microphone, 2 voice
 * communication). start and stop return that name, or "" when nothing is recorded.
 */
public class CallRecorder {
    /**
     * Indexed by the stored RECORD_FORMAT, in step with FORMATS; that value must be 0 to 3,
     * because start indexes this array with it before the try block.
     */
    private static final String[] EXTENSIONS = {".mp3", ".3gp", ".m4a", ".amr"};
    private static final int[][] FORMATS = {
            {MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC},
            {MediaRecorder.OutputFormat.THREE_GPP, MediaRecorder.AudioEncoder.AMR_NB},
            {MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC},
            {MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.AudioEncoder.AMR_NB}};
    /**
     * Indexed by AUDIO_SOURCE inside the try block, so a bad index is caught there and the
     * recording is dropped.
     */
    private static final int[] SOURCES = {MediaRecorder.AudioSource.VOICE_CALL, MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.VOICE_COMMUNICATION};
    private static CallRecorder instance;

    private MediaRecorder recorder;
    private String fileName;
    private File file;

    public static CallRecorder getInstance() {
        if (instance == null) {
            instance = new CallRecorder();
        }
        return instance;
    }

    /** Starts a recording; while one runs (a second call) it does nothing and returns "". */
    public String start() {
        // A non-null recorder means a recording is in progress; only release sets it back to null.
        if (recorder != null) {
            return "";
        }
        int format = Prefs.getInt(StringConstants.RECORD_FORMAT, 0);
        int source = Prefs.getInt(StringConstants.AUDIO_SOURCE, 0);
        new File(AppPaths.recordDirectory).mkdirs();
        // The current time in ms becomes both the file's base name and the value returned, so a
        // caller can find the file later by adding the format's extension.
        fileName = String.valueOf(System.currentTimeMillis());
        file = new File(AppPaths.recordDirectory + fileName + EXTENSIONS[format]);
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(SOURCES[source]);
            recorder.setOutputFormat(FORMATS[format][0]);
            recorder.setAudioEncoder(FORMATS[format][1]);
            recorder.setOutputFile(file.getAbsolutePath());
            // MediaRecorder needs the source, output format, encoder and output file set, in that
            // order, before prepare; otherwise it throws IllegalStateException.
            recorder.prepare();
            recorder.start();
            return fileName;
        } catch (Exception e) {
            AppLogger.log("CallRecorder", "cannot record: " + e);
            release(true);
            return "";
        }
    }

    /** Stops the recording and returns its name; a recording that can't be stopped is dropped. */
    public String stop() {
        if (recorder == null) {
            return "";
        }
        try {
            // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
            // example when it is stopped right after start; that file is then deleted.
            recorder.stop();
            // release(false) keeps fileName and file, so the name can still be returned below.
            release(false);
            return fileName;
        } catch (RuntimeException e) {
            release(true);
            return "";
        }
    }

    /** Forgets the finished recording. */
    public void reset() {
        fileName = null;
        file = null;
    }

    /**
     * drop true also deletes the output file and clears the name. Both callers reach this only
     * with a non-null recorder.
     */
    private void release(boolean drop) {
        recorder.release();
        recorder = null;
        if (drop) {
            file.delete();
            reset();
        }
    }
}
