package com;

/**
 * One round over the words of the CipherState that the implementation was built with. The byte
 * arrays are part of the signature only; the rounds here neither read nor write them.
 */
interface BlockTransform
{
    void permute(byte[] input, byte[] output);
}
