package audio.wav

import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecordStatus

/**
 * Listener interface for audio recording status changes and errors.
 */
interface AudioRecordListener {
    /**
     * Called when the audio recording status changes.
     * 当音频录制状态发生变化时调用。
     *
     * @param status The new status of the audio recording.
     */
    fun onStatusChanged(status: AudioRecordStatus)

    /**
     * Called when an error occurs during audio recording.
     * 当音频录制过程中发生错误时调用。
     *
     * @param errorMessage A message describing the error.
     */
    fun onError(errorMessage: String)
}
