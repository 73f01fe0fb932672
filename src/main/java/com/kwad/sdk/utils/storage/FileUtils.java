/*
 * Static file helpers for a storage layer. They read a whole file into a byte array and write
 * atomically through a sibling .tmp file that is renamed over the target. They also create parent
 * directories, delete recursively without throwing, look up the memory page size with a 4096
 * fallback, make 32-character random hex strings, and binary-search int arrays that keep keys at
 * even indices. readAllBytes builds on readFully, and writeAtomically builds on ensureFile. Close
 * and delete errors are swallowed through closeQuietly and deleteQuietly.
 */
package com.kwad.sdk.utils.storage;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

final class FileUtils {

    /**
     * Reads up to count bytes into the start of bytes. It loops because a single
     * RandomAccessFile.read may return fewer bytes than asked. It stops at count or when read
     * returns -1 at end of file, so a shorter file leaves the rest of the array untouched.
     */
    static void readFully(File file, byte[] bytes, int count) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            int offset = 0;
            int readSize;
            while (offset < count && (readSize = raf.read(bytes, offset, count - offset)) >= 0) {
                offset += readSize;
            }
        } finally {
            closeQuietly(raf);
        }
    }

    /**
     * Writes data to "<name>.tmp" in the same directory, deletes any existing target, then renames
     * the temp file onto the target name. A false result or any caught exception means the write
     * did not complete; the method never throws.
     */
    static boolean writeAtomically(File file, byte[] data) {
        try {
            final File swap = new File(file.getParent(), file.getName() + ".tmp");
            if (!ensureFile(swap)) {
                return false;
            }
            final RandomAccessFile raf = new RandomAccessFile(swap, "rw");
            try {
                // Sets the length before writing because ensureFile reuses an existing .tmp file.
                // Without this, leftover bytes from an older, longer write would survive past
                // data.length.
                raf.setLength(data.length);
                raf.write(data);
            } finally {
                closeQuietly(raf);
            }
            if (file.exists() && !file.delete()) {
                return false;
            } else if (!swap.renameTo(file)) {
                return false;
            }
            return true;
        } catch (Exception e){
            return false;
        }
    }

    /**
     * Returns true at once for an existing regular file. Otherwise it creates missing parent
     * directories and then the file. It returns false when the path has no parent or the
     * directories cannot be made.
     */
    static boolean ensureFile(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && (parent.isDirectory() || parent.mkdirs())) {
            return file.createNewFile();
        }
        return false;
    }

    /**
     * Returns null when the path is missing or is a directory, rather than throwing.
     */
    static byte[] readAllBytes(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        long fileLen = file.length();
        // Only accepts lengths whose upper 32 bits are zero. For example, 5000 >> 32 is 0, so a
        // 5000-byte array is allocated and filled.
        if ((fileLen >> 32) == 0L) {
            byte[] bytes = new byte[(int) fileLen];
            readFully(file, bytes, (int) fileLen);
            return bytes;
        } else {
            throw new IllegalArgumentException("file too large, path:" + file.getPath());
        }
    }

    /**
     * Asks sun.misc.Unsafe for the page size through reflection on its theUnsafe field. Any
     * failure, such as a missing class or blocked access, falls back to 4096.
     */
    static int getPageSize() {
        final int defaultPageSize = 4096;
        try {
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);

            Method pageSizeMethod = unsafeClass.getDeclaredMethod("pageSize");
            pageSizeMethod.setAccessible(true);

            return (Integer) pageSizeMethod.invoke(unsafeField.get(null));
        } catch (Throwable t) {
            return defaultPageSize;
        }
    }

    /**
     * Deletes children depth-first before their directory, because File.delete fails on a
     * non-empty directory. A null listFiles result skips the children, and every delete result is
     * ignored.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Fills 16 bytes from SecureRandom and writes each byte as two lowercase hex digits, high
     * nibble first. For example, byte 0x3C becomes "3c", giving 32 characters in all.
     */
    static String randomHexString() {
        final byte[] randomBytes = new byte[16];
        RandomHex.RANDOM.nextBytes(randomBytes);

        final char[] hexChars = new char[16 << 1];
        final char[] HEX_DIGITS = RandomHex.HEX_DIGITS;
        int byteIndex, charIndex;
        for (byteIndex = 0; byteIndex < randomBytes.length; byteIndex++) {
            byte b = randomBytes[byteIndex];
            charIndex = (byteIndex << 1);
            // The mask drops sign extension: byte 0xF0 is -16, and -16 >> 4 is -1, which masks to
            // 15, i.e. 'f'.
            hexChars[charIndex] = HEX_DIGITS[(b >> 4) & 0xf];
            hexChars[charIndex + 1] = HEX_DIGITS[b & 0xf];
        }
        return new String(hexChars);
    }

    /**
     * Any exception from the existence check or the recursive delete is ignored.
     */
    static void deleteQuietly(File file) {
        try {
            if (file.exists()) {
                FileUtils.deleteRecursively(file);
            }
        } catch (Exception ignore) {
        }
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }

    // searches the keys stored at even indices of the array
    static int binarySearch(int[] array, int key) {
        // The array length halved is the number of keys, which must be sorted ascending. A match
        // returns the key's pair index. A miss returns high, the index of the last smaller key, or
        // -1. Example: keys 10, 20, 30 at indices 0, 2, 4; searching 25 gives mid 1 (20 < 25,
        // low=2), then mid 2 (30 > 25, high=1), and returns 1.
        int low = 0;
        int high = (array.length >> 1) - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midKey = array[mid << 1];
            if (midKey < key) {
                low = mid + 1;
            } else if (midKey <= key) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return high;
    }

    /**
     * Keeps the shared SecureRandom and digit table in a nested class, so they are created on
     * first use of randomHexString.
     */
    static final class RandomHex {
        static final SecureRandom RANDOM = new SecureRandom();

        static final char[] HEX_DIGITS = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
    }
}
