package com.galsaza.view.pagesdevcenter.roomcorrection.audio;

/**
 * Drives the room-correction recorder (AudioRecorder) by status: PREPARE sets it up, START
 * records a take, STOP ends the take (the recorder then writes the WAV file and reports FINISH),
 * CANCEL drops it, PAUSE pauses, IDLE releases the microphone. algStatus does the same for the
 * stereo measurement, whose take is analysed as a whole.
 */
public class AudioRecorderHolder {
    private static final AudioRecorderHolder INSTANCE = new AudioRecorderHolder();

    private AudioRecordStatus status = AudioRecordStatus.AUDIO_RECORD_IDLE;
    private AudioRecordStatus algStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;

    public static AudioRecorderHolder getInstance() {
        return INSTANCE;
    }

    public static AudioRecorderHolder recorder() {
        return INSTANCE;
    }

    public static AudioRecorderHolder getRecorder() {
        return INSTANCE;
    }

    public AudioRecorder getAudioRecorder() {
        return AudioRecorder.Companion.getInstance();
    }

    public RecordConfig getConfig() {
        return getAudioRecorder().getConfig();
    }

    public AudioRecordStatus getStatus() {
        return status;
    }

    public void setStatus(AudioRecordStatus status) {
        this.status = status;
        apply(status);
    }

    public AudioRecordStatus getAlgStatus() {
        return algStatus;
    }

    public void setAlgStatus(AudioRecordStatus algStatus) {
        this.algStatus = algStatus;
        apply(algStatus);
    }

    public void setRecordStatus(AudioRecordStatus status) {
        setStatus(status);
    }

    private void apply(AudioRecordStatus s) {
        AudioRecorder recorder = getAudioRecorder();
        switch (s) {
            case AUDIO_RECORD_PREPARE:
                recorder.prepareRecord();
                break;
            case AUDIO_RECORD_START:
                recorder.prepareRecord();
                recorder.startRecord();
                recorder.startRecordThread();
                break;
            case AUDIO_RECORD_STOP:
                recorder.stopRecord();
                break;
            case AUDIO_RECORD_CANCEL:
                recorder.cancelRecord();
                break;
            case AUDIO_RECORD_PAUSE:
                recorder.pauseRecord();
                break;
            case AUDIO_RECORD_IDLE:
                recorder.releaseRecord();
                break;
            default:
                break;
        }
    }
}
