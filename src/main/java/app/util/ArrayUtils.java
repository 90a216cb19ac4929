/*
 * Converts between boxed lists and primitive or String arrays, swaps null collections for empty
 * ones, searches arrays, and joins, splits and chunks string lists. Every method is static and
 * keeps no state. The contains methods delegate to the indexOf methods, and the append methods
 * delegate to the insert methods with an index at the end. Insert and remove methods build and
 * return a new array and do not write to the one passed in.
 */
package app.util;

import androidx.annotation.NonNull;

import app.common.Logger;
import app.common.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArrayUtils {
    /**
     * Unboxes each element in order into a new array of the same size.
     */
    public static int[] toIntArray(ArrayList<Integer> arrayList) {
        int size = arrayList.size();
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = arrayList.get(i).intValue();
        }
        return values;
    }

    /**
     * The zero-length argument lets toArray allocate a String array of the list's exact size.
     */
    public static String[] toStringArray(ArrayList<String> arrayList) {
        return arrayList.toArray(new String[0]);
    }

    /**
     * Presizes the list to the array length so adding never grows it.
     */
    public static ArrayList<Integer> toIntList(int[] values) {
        ArrayList<Integer> arrayList = new ArrayList<>(values.length);
        for (int value : values) {
            arrayList.add(Integer.valueOf(value));
        }
        return arrayList;
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the array, so copying it into an ArrayList
     * yields a separate list that can be resized.
     */
    public static ArrayList<String> toStringList(String[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * For null, returns the shared immutable empty list; otherwise returns the same instance
     * unchanged. The map and set variants below follow the same rule.
     */
    public static <E> List<E> nullToEmptyList(List<E> list) {
        return list == null ? Collections.EMPTY_LIST : list;
    }

    public static <K, V> Map<K, V> nullToEmptyMap(Map<K, V> map) {
        return map == null ? Collections.EMPTY_MAP : map;
    }

    public static <E> Set<E> nullToEmptySet(Set<E> set) {
        return set == null ? Collections.EMPTY_SET : set;
    }

    public static boolean containsInt(int[] values, int value) {
        return indexOfInt(values, value) != -1;
    }

    public static boolean containsString(String[] values, String value) {
        return indexOfString(values, value) != -1;
    }

    /**
     * Linear scan that returns the first matching index, or -1 when the array is null or holds no
     * match.
     */
    public static int indexOfInt(int[] values, int value) {
        if (values == null) {
            return -1;
        }
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (value == values[i]) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfString(String[] values, String value) {
        if (values == null) {
            return -1;
        }
        int length = values.length;
        for (int i = 0; i < length; i++) {
            // The reference check lets a null value match the first null entry. The equals call
            // matches equal strings that are different objects.
            if (value == values[i] || (value != null && value.equals(values[i]))) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    public static String join(ArrayList<String> arrayList, String separator) {
        if (arrayList == null) {
            Logger.warnTagged(ArrayUtils.class, "strArray == null");
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        int size = arrayList.size();
        boolean appended = false;
        for (int i = 0; i < size; i++) {
            String item = arrayList.get(i);
            if (item != null) {
                // The flag, rather than a check on i, keeps a leading null item from producing a
                // leading separator.
                if (!appended) {
                    stringBuffer.append(item);
                    appended = true;
                } else {
                    stringBuffer.append(separator + item);
                }
            }
        }
        return stringBuffer.toString();
    }

    public static int[] appendInt(int[] values, int value) {
        return insertInt(values, value, values.length);
    }

    /**
     * The index is clamped to 0..length, and the result is one element longer. Entries before the
     * index are copied as-is, the new value goes at the index, and later entries shift right by
     * one. For example, {1,2,3} with 9 at index 1 gives {1,9,2,3}, and index 10 clamps to 3,
     * giving {1,2,3,9}.
     */
    public static int[] insertInt(int[] values, int value, int index) {
        if (values == null) {
            return null;
        }
        if (index < 0) {
            index = 0;
        } else if (index > values.length) {
            index = values.length;
        }
        int length = values.length + 1;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            if (i < index) {
                result[i] = values[i];
            } else if (i > index) {
                result[i] = values[i - 1];
            } else {
                result[i] = value;
            }
        }
        return result;
    }

    public static String[] appendString(String[] values, String value) {
        return insertString(values, value, values.length);
    }

    /**
     * Same clamping and shifting as insertInt, for String arrays.
     */
    public static String[] insertString(String[] values, String value, int index) {
        if (values == null) {
            return null;
        }
        if (index < 0) {
            index = 0;
        } else if (index > values.length) {
            index = values.length;
        }
        int length = values.length + 1;
        String[] result = new String[length];
        for (int i = 0; i < length; i++) {
            if (i < index) {
                result[i] = values[i];
            } else if (i > index) {
                result[i] = values[i - 1];
            } else {
                result[i] = value;
            }
        }
        return result;
    }

    /**
     * The result is one shorter, and entries from the index onward shift left. For example,
     * {1,2,3} at index 1 gives {1,3}. An index at or past the last position drops the last
     * element, and a negative one drops the first.
     */
    public static int[] removeIntAt(int[] values, int index) {
        if (values == null) {
            return null;
        }
        int length = values.length - 1;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            if (i < index) {
                result[i] = values[i];
            } else {
                result[i] = values[i + 1];
            }
        }
        return result;
    }

    public static String[] removeStringAt(String[] values, int index) {
        if (values == null) {
            return null;
        }
        int length = values.length - 1;
        String[] result = new String[length];
        for (int i = 0; i < length; i++) {
            if (i < index) {
                result[i] = values[i];
            } else {
                result[i] = values[i + 1];
            }
        }
        return result;
    }

    /**
     * Uses two passes. The first counts matches so the result can be sized exactly, and the second
     * copies the non-matching entries in order. For example, {"a","b","a"} without "a" gives
     * {"b"}.
     */
    public static String[] removeString(String[] values, String value) {
        if (values == null) {
            return null;
        }
        int length = values.length;
        int matches = 0;
        for (int i = 0; i < length; i++) {
            if (value == values[i] || (value != null && value.equals(values[i]))) {
                matches++;
            }
        }
        String[] result = new String[values.length - matches];
        int next = 0;
        for (int i = 0; i < length; i++) {
            // This condition is the exact negation of the match test above, so the number of
            // copied entries equals the result length.
            if (value != values[i] && (value == null || !value.equals(values[i]))) {
                result[next] = values[i];
                next++;
            }
        }
        return result;
    }

    @NonNull
    public static ArrayList<String> split(String text, String separator) {
        if (UiUtils.isNullOrEmpty(text)) {
            Logger.warnTagged(ArrayUtils.class, "str is empty");
            return new ArrayList<>();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        int start = 0;
        while (true) {
            int index = text.indexOf(separator, start);
            if (index < 0) {
                break;
            }
            arrayList.add(text.substring(start, index));
            // Moving past the whole separator makes the next search start after it, which supports
            // multi-character separators.
            start = separator.length() + index;
        }
        arrayList.add(text.substring(start));
        return arrayList;
    }

    /**
     * The list is split only when it is longer than chunkSize and chunkSize is positive. Otherwise
     * the single chunk is the original list object itself. For example, size 5 with chunk 2 gives
     * ranges [0,2), [2,4), [4,5).
     */
    public static <E> ArrayList<ArrayList<E>> partition(ArrayList<E> arrayList, int chunkSize) {
        ArrayList<ArrayList<E>> chunks = new ArrayList<>();
        int size = arrayList.size();
        if (size > chunkSize && chunkSize > 0) {
            int start = 0;
            while (start < size) {
                int end = start + chunkSize;
                if (end >= size) {
                    end = size;
                }
                // Copies the subList view, so each chunk does not depend on the source list.
                chunks.add(new ArrayList<>(arrayList.subList(start, end)));
                start = end;
            }
        } else {
            chunks.add(arrayList);
        }
        return chunks;
    }

    public static <E> E[] firstNonNull(E[] first, E[] fallback) {
        return first != null ? first : fallback;
    }
}
