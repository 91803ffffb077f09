/*
 * Stores a growable sequence of bits packed 32 to an int, with bit i in word i/32 at position
 * i&31. Bits are appended with add, addBits or addAll, read with get, packed into bytes with
 * toBytes and combined with xor; equality compares the size and the word arrays.
 */
package app.bits;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 */
public final class BitVector implements Cloneable {

  private int size;
  private int[] words;

  public BitVector() {
    this.size = 0;
    this.words = new int[1];
  }

  BitVector(int[] words, int size) {
    this.words = words;
    this.size = size;
  }

  @Override
  public BitVector clone() {
    return new BitVector(words.clone(), size);
  }

  /**
   * Grows to exactly the words needed and copies the old ones over, so for size 33 with one word,
   * wordsFor gives (33+31)/32 = 2 words.
   */
  private void ensureCapacity(int size) {
    if (size > (words.length << 5)) {
      int[] newBits = wordsFor(size);
      System.arraycopy(words, 0, newBits, 0, words.length);
      words = newBits;
    }
  }

  private static int[] wordsFor(int n) {
    return new int[(n + 31) / 32];
  }

  public void add(boolean bit) {
    ensureCapacity(size + 1);
    if (bit) {
      // size is the index of the new bit, and a false bit needs no write because newly grown words
      // start at zero.
      words[size / 32] |= (1 << (size & 0x1F));
    }
    size++;
  }

  public void addAll(BitVector other) {
    int newSize = other.size;
    ensureCapacity(size + newSize);
    for (int i = 0; i < newSize; i++) {
      add(other.get(i));
    }
  }

  public void addBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(size + numBits);
    // Appends the low numBits of value, most significant first, so addBits(5, 3) adds true, false,
    // true.
    for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
      add(((value >> (numBitsLeft - 1)) & 0x01) == 1);
    }
  }

  /**
   * No check against size is made, and an index past the word array throws
   * ArrayIndexOutOfBoundsException.
   */
  public boolean get(int i) {
    return (words[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  public int length() {
    return size;
  }

  public int byteLength() {
    // Rounds up, so 9 bits need 2 bytes.
    return (size + 7) / 8;
  }

  public void toBytes(
      int bitOffset,
      byte[] array,
      int offset,
      int numBytes) {
    int i = bitOffset;
    int j = offset;
    // The first bit of each group of eight lands in the byte's high bit, so bits 1,0,0,0,0,0,0,1
    // pack to 0x81.
    for (int numBytesLeft = numBytes; numBytesLeft > 0; numBytesLeft--) {
      int theByte = 0;
      for (int numBitsLeft = 8; numBitsLeft > 0; numBitsLeft--) {
        if (get(i)) {
          theByte |= 1 << (numBitsLeft - 1);
        }
        i++;
      }
      array[j] = (byte) theByte;
      j++;
    }
  }

  /**
   * @param otherBits other bit array
   * @throws IllegalArgumentException if this bit array and {@code otherBits} have different sizes
   */
  public void xor(BitVector otherBits) {
    if (size != otherBits.size) {
      throw new IllegalArgumentException("Sizes don't match");
    }
    
    for (int i = 0; i < words.length; i++) {
      words[i] ^= otherBits.words[i];
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitVector)) {
      return false;
    }
    BitVector other = (BitVector) o;
    return size == other.size && Arrays.equals(words, other.words);
  }

  @Override
  public int hashCode() {
    int hash = size;
    hash = 31 * hash + Arrays.hashCode(words);
    return hash;
  }

  @Override
  public String toString() {
    // A space goes before every group of eight bits, so 10 bits print as a space, eight marks, a
    // space and two marks.
    StringBuilder result = new StringBuilder(size + size / 8 + 1);
    for (int i = 0; i < size; i++) {
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(get(i) ? 'X' : '.');
    }
    return result.toString();
  }

}
