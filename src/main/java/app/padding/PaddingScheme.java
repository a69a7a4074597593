/*
 * Padding contract: fill a block from an offset and return how many bytes were padded.
 */
package app.padding;

public interface PaddingScheme {
    int padBlock(byte[] block, int offset);

}
