/*
 * Pads a block from a given offset using a 0x80 marker followed by zero bytes.
 */
package app.padding;

public class Iso7816Padding implements PaddingScheme {

    @Override
    public int padBlock(byte[] block, int offset) {

        // The count includes the marker: a 16-byte block padded from offset 13 returns 3.
        int lengthPadded = block.length - offset;

        // 0x80 marker byte followed by zeros
        block[offset++] = -128;

        while (offset < block.length) {
            block[offset++] = 0;
        }

        return lengthPadded;
    }
}
