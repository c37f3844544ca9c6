package unnamed;

/**
 * One step of the bitsliced transforms: it works on the CipherState that the transform was built
 * with. The two arrays are part of the shape of the call; the transforms do not read them.
 */
interface BlockTransform {

    void processBlock(byte[] input, byte[] output);
}
