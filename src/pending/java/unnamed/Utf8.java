package unnamed;

public abstract class Utf8 {
   /**
    * Chosen once at class load: variant 1 needs both kinds of unsafe access and a non-Android
    * runtime, otherwise variant 0.
    */
   public static final Utf8Codec IMPL;

   static {
      if (UnsafeSupport.arrayAccessSupported && UnsafeSupport.memoryAccessSupported && !PlatformCheck.isAndroid()) {
         IMPL = new Utf8Codec(1);
      } else {
         IMPL = new Utf8Codec(0);
      }

   }

   /**
    * Returns the decoder state for a multi-byte sequence that starts at {@code start - 1} and is
    * cut off at {@code end}, or -1 if the available bytes are malformed.
    */
   public static int partialCodeAt(byte[] bytes, int start, int end) {
      byte b1 = bytes[start - 1];
      int remaining = end - start;
      // Only 0 to 2 trailing bytes are valid here; any other count throws AssertionError.
      switch (remaining) {
        case 0:
          if (b1 > (byte) 0xF4) {
            return -1;
          }
          return b1;
        case 1: return partialTwoByte(b1, bytes[start]);
        case 2: return partialThreeByte(b1, bytes[start], bytes[start + 1]);
        default: throw new AssertionError();
      }
    }

	/**
	 * Returns the number of bytes in the UTF-8-encoded form of {@code string}.
	 *
	 * @throws SurrogatePairException if {@code string} contains an unpaired surrogate
	 */
	public static int utf8Length(String string) {
		int utf16Length = string.length();
		int utf8Length = utf16Length;
		int i = 0;

		// Skip the leading ASCII run.
		while (i < utf16Length && string.charAt(i) < 0x80) {
			i++;
		}

		for (; i < utf16Length; i++) {
			char c = string.charAt(i);
			if (c < 0x800) {
				// (0x7F - c) >>> 31 is 1 for c above 0x7F, so "é" (U+00E9) counts 2 bytes and
				// ASCII counts 1.
				utf8Length += ('\u007f' - c) >>> 31; // branch free!
			} else {
				int extra = 0;
				int length = string.length();
				for (; i < length; i++) {
					char c1 = string.charAt(i);
					if (c1 < 0x800) {
						extra += ('\u007f' - c1) >>> 31;
					} else {
						// Characters from 0x800 upward count 3 bytes. A valid surrogate pair
						// counts 2 plus 2 across its two chars, giving 4 bytes.
						extra += 2;
						if ('\ud800' <= c1 && c1 <= '\udfff') {
							// A code point below 0x10000 means the surrogate is unpaired.
							if (Character.codePointAt(string, i) < 0x10000) {
								throw new SurrogatePairException(i, length);
							}
							i++;
						}
					}
				}
				utf8Length += extra;
				break;
			}
		}

		// Adding 1L << 32 reports the true length after it wrapped past int.
		if (utf8Length < utf16Length) {
			// the length overflowed int
			throw new IllegalArgumentException(
				"UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
		}
		return utf8Length;
	}

    public static int partialTwoByte(int byte1, int byte2) {
      // (byte) 0xBF is -65 in signed form, so this test only accepts continuation bytes 0x80 to
      // 0xBF.
      if (byte1 <= (byte) 0xF4 && byte2 <= (byte) 0xBF) {
        return byte1 ^ (byte2 << 8);
      }

      return -1;
    }
    
    public static int partialThreeByte(int byte1, int byte2, int byte3) {
      if (byte1 <= (byte) 0xF4 && byte2 <= (byte) 0xBF && byte3 <= (byte) 0xBF) {
        return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
      }

      return -1;
    }
}
