package unnamed;

/**
 * One step over a block; the bitsliced rounds work on the words of their CipherState.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
