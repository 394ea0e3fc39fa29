/*
 * Works with paths as byte strings that accept both "/" and "\" as separators. rootLength measures
 * a root: Unix, Windows drive or UNC. resolve joins a relative child to a base, using a separator
 * found in base, then in child, then the platform separator. The joined bytes go through toPath,
 * which splits them into segments, drops "." and empty segments, and can fold ".." away. toSlash
 * and parseSlash turn a byte or a string into one of the two separator constants.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PathUtil {
   public static final ByteString SLASH = ByteStrings.encodeUtf8("/");
   public static final ByteString BACKSLASH = ByteStrings.encodeUtf8("\\");
   public static final ByteString SLASHES;
   public static final ByteString DOT;
   public static final ByteString DOT_DOT;

   /**
    * Returns the length of the path's root, or -1 when the path is relative or empty.
    */
   public static final int rootLength(Path2 path) {
      ByteString bytes = path.bytes;
      if (bytes.size() != 0) {
         // Bytes 47 and 92 are ASCII "/" and "\"; 58 below is ":".
         if (bytes.getByte(0) != 47 && bytes.getByte(0) != 92) {
            // Windows drive letter, e.g. "C:\"
            if (bytes.size() > 2 && bytes.getByte(1) == 58 && bytes.getByte(2) == 92) {
                char drive = (char)bytes.getByte(0);
                // '{' and '[' come right after 'z' and 'Z', so this accepts ASCII letters only;
                // "C:\x" gives 3.
                if ('a' <= drive && drive < '{' || 'A' <= drive && drive < '[') {
                   return 3;
                }
             }

            return -1;
         } else {
            // UNC path, e.g. "\\server\share"
            if (bytes.getByte(0) == 92 && bytes.size() > 2 && bytes.getByte(1) == 92) {
                ByteString backslash = BACKSLASH;
                int index = bytes.indexOf(2, backslash.internalArray());
                if (index == -1) {
                   index = bytes.size();
                }

                return index;
             }

            return 1;
         }
      } else {
         return -1;
      }
   }


   public static final Path2 resolve(Path2 base, Path2 child, boolean normalize) {
      // A child that has its own root or volume letter replaces the base entirely.
      if (rootLength(child) == -1 && child.volumeLetter() == null) {
         ByteString baseSlash = slash(base);
         ByteString separator = baseSlash;
         if (baseSlash == null) {
            separator = slash(child);
            if (separator == null) {
               separator = parseSlash(Path2.DIRECTORY_SEPARATOR);
            }
         }

         Buffer2 buffer = new Buffer2();
         buffer.write(base.bytes);
         // An empty base takes no separator, so joining "" with "a" gives "a" and not "/a".
         if (buffer.size > 0L) {
           buffer.write(separator);
         }

        buffer.write(child.bytes);
         return toPath(buffer, normalize);
      } else {
         return child;
      }
   }


   public static final ByteString slash(Path2 path) {
      if (ByteString.indexOfDefault(path.bytes, SLASH) != -1) {
         return SLASH;
      } else {
         return ByteString.indexOfDefault(path.bytes, BACKSLASH) != -1 ? BACKSLASH : null;
      }
   }

   public static final Path2 toPath(Buffer2 buffer, boolean normalize) {
      Buffer2 result = new Buffer2();
      ByteString slash = null;
      int leadingSlashCount = 0;

      // Counts and removes leading separators, remembering the kind of the first one.
      while(buffer.startsWith(SLASH) || buffer.startsWith(BACKSLASH)) {
         byte separator = buffer.readByte();
         if (slash == null) {
            slash = toSlash(separator);
         }

         ++leadingSlashCount;
      }

      boolean windowsUncPath;
      // Two or more leading backslashes mark a UNC path, and both are written back below.
      if (leadingSlashCount >= 2 && Intrinsics.areEqual(slash, BACKSLASH)) {
         windowsUncPath = true;
      } else {
         windowsUncPath = false;
      }

      ByteString anySlash = SLASHES;
      ByteString dot;
      if (windowsUncPath) {
         result.write(slash);
         result.write(slash);
      } else if (leadingSlashCount > 0) {
         result.write(slash);
      } else {
         // With no leading separator, the first separator in the rest of the path sets the
         // separator kind; without one, the platform separator is used.
         long separatorIndex = buffer.indexOfElement(anySlash);
         if (slash == null) {
            if (separatorIndex == -1L) {
               slash = parseSlash(Path2.DIRECTORY_SEPARATOR);
            } else {
               slash = toSlash(buffer.getByte(separatorIndex));
            }
         }

         if (Intrinsics.areEqual(slash, BACKSLASH) && buffer.size >= 2L && buffer.getByte(1L) == 58) {
            char drive = (char)buffer.getByte(0L);
            if ('a' <= drive && drive < '{' || 'A' <= drive && drive < '[') {
               // "C:\x" writes the 3-byte "C:\" into result, while "C:x" writes only "C:".
               if (separatorIndex == 2L) {
                  result.write(buffer, 3L);
               } else {
                  result.write(buffer, 2L);
               }
            }
         }
      }

      boolean absolute;
      // Any root written so far makes the path absolute, which changes how ".." is handled.
      if (result.size > 0L) {
         absolute = true;
      } else {
         absolute = false;
      }

      ArrayList segments = new ArrayList();

      while(true) {
         boolean exhausted = buffer.exhausted();
         dot = DOT;
         if (exhausted) {
            int segmentCount = segments.size();

            for(int i = 0; i < segmentCount; ++i) {
               if (i > 0) {
                  result.write(slash);
               }

               result.write((ByteString)segments.get(i));
            }

            // A path that reduces to nothing, such as "a/..", becomes ".".
            if (result.size == 0L) {
               result.write(dot);
            }

            return new Path2(result.readByteString(result.size));
         }

         long segmentEnd = buffer.indexOfElement(anySlash);
         ByteString part;
         if (segmentEnd == -1L) {
            part = buffer.readByteString(buffer.size);
         } else {
            part = buffer.readByteString(segmentEnd);
            buffer.readByte();
         }

         ByteString dotDot = DOT_DOT;
         if (Intrinsics.areEqual(part, dotDot)) {
            // ".." at an absolute root is dropped, so "/../a" becomes "/a".
            if (absolute && segments.isEmpty()) {
               continue;
            }

            // When normalizing, ".." removes the previous segment unless that segment is itself
            // ".." in a relative path: "a/b/../c" gives "a/c", while "../x" keeps its "..".
            // Without normalize, ".." is kept as a segment.
            if (normalize && (absolute || !segments.isEmpty() && !Intrinsics.areEqual(CollectionUtilsKt.last(segments), dotDot))) {
               // In a UNC path the first segment is the server name, so ".." never removes it.
               if (windowsUncPath && segments.size() == 1) {
                  continue;
               }

               MutableListUtils.removeLast(segments);
               continue;
            }

            segments.add(part);
            continue;
         }

         // Dropping "." and empty segments folds "a//./b" into "a/b".
         if (!Intrinsics.areEqual(part, dot) && !Intrinsics.areEqual(part, ByteString.EMPTY)) {
            segments.add(part);
         }
      }
   }


   /**
    * Accepts only byte 47 or 92; any other byte is reported through ArgumentChecks.fail and gives
    * null.
    */
   public static final ByteString toSlash(byte separator) {
      if (separator != 47) {
         if (separator == 92) {
            return BACKSLASH;
         } else {
            ArgumentChecks.fail(ByteMessages.withPrefix(separator, "not a directory separator: "));
            return null;
         }
      } else {
         return SLASH;
      }
   }


   public static final ByteString parseSlash(String separator) {
      if (Intrinsics.areEqual(separator, "/")) {
         return SLASH;
      } else if (Intrinsics.areEqual(separator, "\\")) {
         return BACKSLASH;
      } else {
         ArgumentChecks.fail(StringMessages.concat("not a directory separator: ", separator));
         return null;
      }
   }

   static {
      ByteString empty = ByteString.EMPTY;
      SLASHES = ByteStrings.encodeUtf8("/\\");
      DOT = ByteStrings.encodeUtf8(".");
      DOT_DOT = ByteStrings.encodeUtf8("..");
   }
}
