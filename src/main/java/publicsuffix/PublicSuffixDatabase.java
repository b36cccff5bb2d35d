package publicsuffix;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.Util;

/**
 * A database of public suffixes.
 */
public final class PublicSuffixDatabase {
  /** The resource holding the list of public suffixes. */
  private static final String PUBLIC_SUFFIX_RESOURCE = "publicsuffixes.gz";

  /**
   * Single-byte rule used for wildcard matches, stored as raw bytes so it can be compared directly
   * against the byte-encoded labels.
   */
  public static final byte[] WILDCARD_LABEL = {'*'};

  public static final String[] EMPTY_LABELS = new String[0];
  public static final String[] WILDCARD_LABELS = {"*"};

  public static final PublicSuffixDatabase INSTANCE = new PublicSuffixDatabase();

  public final AtomicBoolean listRead = new AtomicBoolean(false);
  public final CountDownLatch readCompleteLatch = new CountDownLatch(1);

  public byte[] publicSuffixListBytes;
  public byte[] publicSuffixExceptionListBytes;

  /**
   * Reads two length-prefixed blocks in order: an int byte count and that many bytes for the
   * suffix list, then the same for the exception list. The latch is released only after both
   * arrays are published.
   */
  public final void readTheList() throws IOException {
    byte[] publicSuffixListBytes;
    byte[] publicSuffixExceptionListBytes;

    final InputStream resource =
        PublicSuffixDatabase.class.getResourceAsStream(PUBLIC_SUFFIX_RESOURCE);
    if (resource == null) {
      return;
    }

    BufferedSource source = Okio.buffer(new GzipSource(Okio.source(resource)));

    try {
      int totalBytes = source.readInt();
      publicSuffixListBytes = new byte[totalBytes];
      source.readFully(publicSuffixListBytes);

      int totalExceptionBytes = source.readInt();
      publicSuffixExceptionListBytes = new byte[totalExceptionBytes];
      source.readFully(publicSuffixExceptionListBytes);
    } finally {
      Util.closeQuietly(source);
    }

    // Both arrays are assigned inside one lock so a reader synchronizing on this object sees both
    // or neither.
    synchronized (this) {
      this.publicSuffixListBytes = publicSuffixListBytes;
      this.publicSuffixExceptionListBytes = publicSuffixExceptionListBytes;
    }

    readCompleteLatch.countDown();
  }

  /**
   * Returns the rule in {@code rules} that matches {@code labels} from {@code labelIndex} on,
   * or {@code null} if not found.
   */
  public static String findMatchedRule(byte[] rules, byte[][] labels, int labelIndex) {
    // Rules are '\n'-separated entries in sorted order; the search runs over byte offsets, not
    // entry indexes.
    int low = 0;
    int high = rules.length;
    String match = null;
    while (low < high) {
      // The midpoint usually lands inside an entry, so it is moved back to the newline before that
      // entry.
      int mid = (low + high) / 2;
      // Search for a '\n' that marks the start of a value. Don't go back past the start of the
      // array.
      while (mid > -1 && rules[mid] != '\n') {
        mid--;
      }
      // Steps past that newline, or from -1 to 0 when the first entry was reached.
      mid++;

      // Now look for the ending '\n'.
      int end = 1;
      while (rules[mid + end] != '\n') {
        end++;
      }
      // The mid terms cancel, so this equals end. Example: an entry at offset 10 with its newline
      // at 15 gives a length of 5.
      int publicSuffixLength = mid + end - mid;

      int compareResult;
      int currentLabelIndex = labelIndex;
      int currentLabelByteIndex = 0;
      int publicSuffixByteIndex = 0;
      boolean expectDot = false;

      // Compares the labels, joined with dots, against the entry one unsigned byte at a time.
      while (true) {
        int byte0;
        if (expectDot) {
          byte0 = '.';
          expectDot = false;
        } else {
          byte0 = labels[currentLabelIndex][currentLabelByteIndex] & 0xff; // 0..255
        }

        int byte1 = rules[mid + publicSuffixByteIndex] & 0xff;  // 0..255
        compareResult = byte0 - byte1;
        // Stops at the first mismatching byte
        if (compareResult != 0) break;

        publicSuffixByteIndex++;
        currentLabelByteIndex++;
        if (publicSuffixByteIndex == publicSuffixLength) break;
        //Looks up to end of label and goes for the next label
        if (labels[currentLabelIndex].length == currentLabelByteIndex) {
          // No more labels to compare against.
          if (currentLabelIndex == labels.length - 1) break;
          // We've reached the end of the label. Move to the next one.
          currentLabelIndex++;
          // The dot pass below leaves this index alone, and the increment after it brings it to 0
          // for the new label.
          currentLabelByteIndex = -1;
          // Next byte is a dot.
          expectDot = true;
        }
      }

      if (compareResult < 0) {
        high = mid - 1;
      } else if (compareResult > 0) {
        low = mid + end + 1;
      } else {
        // We found a match, but are the lengths equal?
        int publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex;
        int labelBytesLeft = labels[currentLabelIndex].length - currentLabelByteIndex;

        for (int i = currentLabelIndex + 1; i < labels.length; i++) {
          labelBytesLeft += labels[i].length;
        }

        if (labelBytesLeft < publicSuffixBytesLeft) {
          high = mid - 1;
        } else if (labelBytesLeft > publicSuffixBytesLeft) {
          low = mid + end + 1;
        } else {
          // Found a match.
          match = new String(rules, mid, publicSuffixLength, StandardCharsets.UTF_8);
          break;
        }
      }
    }
    return match;
  }
}
