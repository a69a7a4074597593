package audio.wav

import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RoomCorrectionFiles
import logging.Logger
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Utility object for writing WAV file headers
 */
object WavFileWriter {

    /**
     * Create a WAV file header
     * @param totalSize Total size in bytes, including the 44-byte header
     * @param sampleRate Sample rate of the audio
     * @param channels Number of audio channels
     * @param bitsPerSample Number of bits per audio sample
     * @return header bytes
     */
    fun createHeader(totalSize: Int, sampleRate: Int, channels: Int, bitsPerSample: Int): ByteArray {
        // Channels and bits per sample occupy 2-byte fields in the header.
        val header = WavHeader(totalSize, sampleRate, channels.toShort(), bitsPerSample.toShort())
        return header.toBytes()
    }

    /**
     * Write the WAV file header at the start of the target file
     * @param targetFile target File
     * @param header header bytes to write
     */
    fun writeHeader(targetFile:File,header:ByteArray) {
        // Nothing is written when the target is rejected here.
        if(!RoomCorrectionFiles.isRegularFile(targetFile)){
            return
        }
        var randomAccessFile:RandomAccessFile? = null
        try{
            // "rw" does not truncate, so audio already in the file is kept and only the leading
            // bytes are overwritten.
            randomAccessFile = RandomAccessFile(targetFile,"rw")
        }catch (e:Exception){
            // Errors are logged, not thrown. A failed open leaves the reference null, and the
            // null-safe calls below then do nothing.
            Logger.error("RoomCorrection",e.message.toString())
        }
        try {
            // The header replaces the first header.size bytes of the file, which is 44 from
            // createHeader.
            randomAccessFile?.seek(0)
            randomAccessFile?.write(header)
            randomAccessFile?.close()
        } catch (e: Exception) {
            Logger.error("RoomCorrection",e.message.toString())
        }finally {
            try {
                randomAccessFile?.close()
            } catch (e: IOException) {
                Logger.error("RoomCorrection",e.message.toString())
            }
        }
    }

    /**
     * Class for WAV file header
     * @property totalSize Total size in bytes, including the 44-byte header
     * @property sampleRate Sample rate of the audio
     * @property channels Number of audio channels
     * @property bitsPerSample Number of bits per audio sample
     */
    class WavHeader(
        private var totalSize: Int,
        private var sampleRate: Int,
        private var channels: Short,
        private var bitsPerSample: Short
    ) {
        // RIFF header / RIFF header
        private val riffId = "RIFF"

        // WAVE header / WAVE header
        private val waveId = "WAVE"

        // Format header / Format header
        private val fmtId = "fmt "

        // Format chunk size / Format chunk size
        private val fmtSize = 16

        // Audio format/Audio format
        private val audioFormat = 1.toShort()

        // Byte rate / Byte rate
        private var byteRate = (sampleRate * bitsPerSample / 8 * channels)

        // Block align / Block align
        private var blockAlign = (channels * bitsPerSample / 8).toShort()

        // Data header / Data header
        private val dataId = "data"

        // Data chunk size / Data chunk size
        private var dataSize = totalSize - 44

        /**
         * Fields are appended in fixed order: 4+4+4+4+4+2+2+4+4+2+2+4+4 = 44 bytes. dataSize is
         * totalSize - 44, so a totalSize below 44 yields a negative value.
         */
        fun toBytes(): ByteArray = with(ByteUtils) {
            var bytes = stringToBytes(riffId)
            bytes = concat(bytes, intToLittleEndian(totalSize - 8))
            bytes = concat(bytes, stringToBytes(waveId))
            bytes = concat(bytes, stringToBytes(fmtId))
            bytes = concat(bytes, intToLittleEndian(fmtSize))
            bytes = concat(bytes, shortToLittleEndian(audioFormat))
            bytes = concat(bytes, shortToLittleEndian(channels))
            bytes = concat(bytes, intToLittleEndian(sampleRate))
            // Bytes per second. For example, 48000 Hz, 16 bits and 2 channels give 48000 * 16 / 8
            // * 2 = 192000.
            bytes = concat(bytes, intToLittleEndian(byteRate))
            // Bytes per sample frame. For example, 2 channels of 16 bits give 4.
            bytes = concat(bytes, shortToLittleEndian(blockAlign))
            bytes = concat(bytes, shortToLittleEndian(bitsPerSample))
            bytes = concat(bytes, stringToBytes(dataId))
            bytes = concat(bytes, intToLittleEndian(dataSize))
            bytes
        }
    }
}
