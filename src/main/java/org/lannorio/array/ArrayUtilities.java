package org.lannorio.array;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.mapping.IMapper;
import org.lannorio.value.validation.ValueOutOfRangeException;

/** This Utility class provides various utility methods related on array operations. */
public final class ArrayUtilities {

    /** Position of the greatest value within an index range. */
    public static final int MAX_INDEX = 1;
    /** Position of the smallest value within an index range. */
    public static final int MIN_INDEX = 0;
    /** Defines that a length of an index array is not specified and so can have any value. */
    public static final int UNSPECIFIED_LENGTH = -1;

    /** Constructs a new instance. */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private ArrayUtilities() {}

    /**
     * Applies a bubble sort algorithm on the passed array.
     *
     * @param array The array to process.
     */
    public static void bubbleSort(final int[] array) {
        // #0. Ensuring the array exists.
        if (array != null) {

            // #1. Processing each element.
            for (int i = array.length - 1; i > 0; i--)
                for (int k = 0; k < i; k++)

                    // #1.1. Forward swapping of higher elements.
                    if (array[k] > array[k + 1]) {

                        // #1.1.1. Swapping.
                        final int buffer = array[k];
                        // After the pass for i, the largest value of 0..i sits at i, which is why
                        // the inner loop stops before i. Only strictly larger values are swapped,
                        // so equal neighbours keep their order.
                        array[k] = array[k + 1];
                        array[k + 1] = buffer;
                    }
        }
    }

    /**
     * Applies a bubble sort algorithm on the passed array.
     *
     * @param array The array to process.
     */
    public static <K extends Comparable<K>> void bubbleSort(final IKeyOwner<K>[] array) {
        // #0. Ensuring the array exists.
        if (array != null) {

            // #1. Processing each element.
            for (int i = array.length - 1; i > 0; i--) {
                // Every item and every key must be non-null, because getKey and compareTo are
                // called on them. Items with equal keys keep their relative order, since only a
                // positive comparison swaps them.
                for (int k = 0; k < i; k++) {

                    // #1.1. Forward swapping of higher elements.
                    if (array[k].getKey().compareTo(array[k + 1].getKey()) > 0) {

                        // #1.1.1. Swapping.
                        IKeyOwner<K> buffer = array[k];
                        array[k] = array[k + 1];
                        array[k + 1] = buffer;
                    }
                }
            }
        }
    }

    /**
     * Orders the values within '{@code array}' by using the bucket sort algorithm with '{@code
     * keyCount}' possible key values.
     *
     * @param keyCount The allowed number of possible key values (greater than zero).
     * @param array The array to sort.
     * @throws IllegalArgumentException Signals that '{@code keyCount}' is lower than 1.
     */
    public static void bucketSort(final int keyCount, final int[] array)
            throws IllegalArgumentException {

        // #0. Parameter verification.
        if (keyCount < 1)
            throw new IllegalArgumentException(
                    "keyCount",
                    new ValueOutOfRangeException("keyCount", keyCount, 1, Integer.MAX_VALUE));

        // #1. Ensuring the array exists.
        if (array != null) {

            // #1.1. Initialization.
            int x = 0;
            // Each value is used directly as a bucket index, so every value must lie in
            // 0..keyCount-1. A negative value or one of keyCount or more throws
            // ArrayIndexOutOfBoundsException. Memory grows with keyCount, not with the array
            // length. Example: keyCount 4 and {2,0,2,1} give buckets {1,1,2,0}, which are written
            // back as {0,1,2,2}.
            final int[] buckets = new int[keyCount];

            // #1.2. Counting key values.
            for (int i = 0; i < array.length; i++) buckets[array[i]]++;

            // #1.3. Writing array elements.
            for (int i = 0; i < keyCount; i++) {

                // #1.3.1. Determining element count.
                while (buckets[i] > 0) {

                    // #1.3.1.1. Storing value in target array.
                    array[x++] = i;

                    // #1.3.1.2. Counting down.
                    buckets[i]--;
                }
            }
        }
    }

    /**
     * Sets all values within '{@code array}' to '{@code null}'.
     *
     * @param <I> Type of the array's items.
     * @param array The array to clear.
     * @return The clean array itself.
     */
    public static <I> I[] clear(final I[] array) {

        // #0. Ensuring that the passed array exists.
        final I[] result;
        // The passed array is cleared in place and returned itself, not a copy. Null is returned
        // unchanged.
        if (array != null) {
            // #0.1. Clearing items.
            for (int i = 0; i < array.length; i++) array[i] = null;

            // #0.2. Setting return value.
            result = array;
        }
        // #1. Otherwise: Setting return value.
        else result = array;

        return result;
    }

    /**
     * Copies the passed array.
     *
     * @param array The array to copy.
     * @return The clone of 'array'.
     */
    public static byte[] clone(final byte[] array) {

        // #0. Declaring the resulting array.
        final byte[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Cloning the array.
        else {

            // #2.1. Allocating memory.
            result = new byte[array.length];

            // #2.2. Cloning.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // A null array returns null. Any other input, including length 0, gives a new array, so
        // later writes never reach the input.
        return result;
    }

    /**
     * Copies the passed array.
     *
     * @param array The array to copy.
     * @return The clone of 'array'.
     */
    public static char[] clone(final char[] array) {

        // #0. Declaring the resulting array.
        final char[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Cloning the array.
        else {

            // #2.1. Allocating memory.
            result = new char[array.length];

            // #2.2. Cloning.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Copies the passed array.
     *
     * @param array The array to copy.
     * @return The clone of 'array'.
     */
    public static double[] clone(final double[] array) {

        // #0. Declaring the resulting array.
        final double[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Cloning the array.
        else {

            // #2.1. Allocating memory.
            result = new double[array.length];

            // #2.2. Cloning.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Copies the passed array.
     *
     * @param array The array to copy.
     * @return The clone of 'array'.
     */
    public static int[] clone(final int[] array) {

        // #0. Declaring the resulting array.
        final int[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Cloning the array.
        else {

            // #2.1. Allocating memory.
            result = new int[array.length];

            // #2.2. Cloning.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Copies the passed array.
     *
     * @param array The array to copy.
     * @return The clone of 'array'.
     */
    public static char[][] clone(final char[][] array) {

        // #0. Declaring the resulting array.
        final char[][] result;

        // #1. Is array 'null'?
        if (array != null) {

            // #1.1. Allocating memory.
            result = new char[array.length][array[0].length];

            // #1.2. Cloning.
            for (int i = 0; i < array.length; i++)
                System.arraycopy(array[i], 0, result[i], 0, array[0].length);
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        // Rows are allocated and copied with the length of row 0, so all rows are expected to
        // share that length, and the outer array must hold at least one row. Each result row is a
        // new array.
        return result;
    }

    /**
     * Copies the passed array.
     *
     * @param array The array to copy.
     * @return The clone of 'array'.
     */
    public static int[][] clone(final int[][] array) {

        // #0. Declaring the resulting array.
        final int[][] result;

        // #1. Is array 'null'?
        if (array != null) {

            // #1.1. Allocating memory.
            result = new int[array.length][array[0].length];

            // #1.2. Cloning.
            for (int i = 0; i < array.length; i++)
                System.arraycopy(array[i], 0, result[i], 0, array[0].length);
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        // Same rules as the char version: every row uses row 0's length, and each result row is a
        // new array.
        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     */
    public static boolean[] concat(final boolean[] array, final boolean... items) {

        // #0. Declaring the result.
        final boolean[] result;

        // #1. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #1.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #1.1.1. Setting return value.
                result = new boolean[0];

                // #1.2. Otherwise: Copying items.
            else {

                // #1.2.1. Copying items.
                result = new boolean[items.length];
                // The result is always a new array, even when one side is null or empty, so writes
                // to it never reach the inputs. Null counts as empty. Example: {true} and
                // {false,true} give {true,false,true}.
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #2. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #2.1. Copying items.
            result = new boolean[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #3. Otherwise: Allocating memory.
        else {

            // #3.1. Allocating memory for the resulting array.
            result = new boolean[(array.length + items.length)];

            // #3.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     */
    public static byte[] concat(final byte[] array, final byte... items) {

        // #0. Declaring the result.
        final byte[] result;

        // #1. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #1.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #1.1.1. Setting return value.
                result = new byte[0];

                // #1.2. Otherwise: Copying items.
            else {

                // #1.2.1. Copying items.
                result = new byte[items.length];
                // Null counts as empty, and the result is always a new array. Example: {1,2} and
                // {3} give {1,2,3}.
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #2. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #2.1. Copying items.
            result = new byte[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #3. Otherwise: Allocating memory.
        else {

            // #3.1. Allocating memory for the resulting array.
            result = new byte[(array.length + items.length)];

            // #3.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     */
    public static char[] concat(final char[] array, final char... items) {

        // #0. Declaring the result.
        final char[] result;

        // #1. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #1.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #1.1.1. Setting return value.
                result = new char[0];

                // #1.2. Otherwise: Copying items.
            else {

                // #1.2.1. Copying items.
                result = new char[items.length];
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #2. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #2.1. Copying items.
            result = new char[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #3. Otherwise: Allocating memory.
        else {

            // #3.1. Allocating memory for the resulting array.
            result = new char[(array.length + items.length)];

            // #3.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     */
    public static double[] concat(final double[] array, final double... items) {

        // #0. Declaring the result.
        final double[] result;

        // #1. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #1.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #1.1.1. Setting return value.
                result = new double[0];

                // #1.2. Otherwise: Copying items.
            else {

                // #1.2.1. Copying items.
                result = new double[items.length];
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #2. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #2.1. Copying items.
            result = new double[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #3. Otherwise: Allocating memory.
        else {

            // #3.1. Allocating memory for the resulting array.
            result = new double[(array.length + items.length)];

            // #3.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     */
    public static float[] concat(final float[] array, final float... items) {

        // #0. Declaring the result.
        final float[] result;

        // #1. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #1.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #1.1.1. Setting return value.
                result = new float[0];

                // #1.2. Otherwise: Copying items.
            else {

                // #1.2.1. Copying items.
                result = new float[items.length];
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #2. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #2.1. Copying items.
            result = new float[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #3. Otherwise: Allocating memory.
        else {

            // #3.1. Allocating memory for the resulting array.
            result = new float[(array.length + items.length)];

            // #3.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param itemType The type of the array items.
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}'.
     * @param <I> Type of the array items.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] concat(final Class<I> itemType, final I[] array, final I... items)
            throws IllegalArgumentException {

        // #0. Parameter verification.
        if (itemType == null)
            throw new IllegalArgumentException("itemType", new NullPointerException());

        // #1. Declaring the result.
        final I[] result;

        // #2. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #2.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #2.1.1. Setting return value.
                result = (I[]) Array.newInstance(itemType, 0);

                // #2.2. Otherwise: Copying items.
            else {

                // #2.2.1. Copying items.
                result = (I[]) Array.newInstance(itemType, items.length);
                // The result's runtime component type is 'itemType', not that of 'array' or
                // 'items'. An item not assignable to it makes arraycopy throw ArrayStoreException.
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #3. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #3.1. Copying items.
            result = (I[]) Array.newInstance(itemType, array.length);
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #4. Otherwise: Allocating memory.
        else {

            // #4.1. Allocating memory for the resulting array.
            result = (I[]) Array.newInstance(itemType, (array.length + items.length));

            // #4.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            // The items of 'items' follow directly after those of 'array', with no gap.
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     */
    public static int[] concat(final int[] array, final int... items) {

        // #0. Declaring the result.
        final int[] result;

        // #1. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #1.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #1.1.1. Setting return value.
                result = new int[0];

                // #1.2. Otherwise: Copying items.
            else {

                // #1.2.1. Copying items.
                result = new int[items.length];
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #2. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #2.1. Copying items.
            result = new int[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #3. Otherwise: Allocating memory.
        else {

            // #3.1. Allocating memory for the resulting array.
            result = new int[(array.length + items.length)];

            // #3.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     */
    public static long[] concat(final long[] array, final long... items) {

        // #0. Declaring the result.
        final long[] result;

        // #1. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #1.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #1.1.1. Setting return value.
                result = new long[0];

                // #1.2. Otherwise: Copying items.
            else {

                // #1.2.1. Copying items.
                result = new long[items.length];
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #2. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #2.1. Copying items.
            result = new long[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #3. Otherwise: Allocating memory.
        else {

            // #3.1. Allocating memory for the resulting array.
            result = new long[(array.length + items.length)];

            // #3.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Concatenates '{@code array}' with '{@code items}'.
     *
     * @param array The first array.
     * @param items The items to concat.
     * @return The array which contains all items passed.
     */
    public static short[] concat(final short[] array, final short... items) {

        // #0. Declaring the result.
        final short[] result;

        // #1. Is-the-array-empty check.
        if (array == null || array.length == 0)
            // #1.1. Are-items-empty check.
            if (items == null || items.length == 0)

                // #1.1.1. Setting return value.
                result = new short[0];

                // #1.2. Otherwise: Copying items.
            else {

                // #1.2.1. Copying items.
                result = new short[items.length];
                System.arraycopy(items, 0, result, 0, items.length);
            }

        // #2. Otherwise: Have-items check.
        else if (items == null || items.length == 0) {

            // #2.1. Copying items.
            result = new short[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // #3. Otherwise: Allocating memory.
        else {

            // #3.1. Allocating memory for the resulting array.
            result = new short[(array.length + items.length)];

            // #3.2. Copying items.
            System.arraycopy(array, 0, result, 0, array.length);
            System.arraycopy(items, 0, result, array.length, items.length);
        }

        return result;
    }

    /**
     * Determines whether the passed array contains the passed item or not.
     *
     * @param array The array to check.
     * @param item The item to check for.
     * @return '{@code true}' in case the array contains the passed item and '{@code false}'
     *     otherwise.
     */
    public static boolean contains(final byte[] array, final byte item) {

        // #0. Returning the result.
        boolean result;
        if (indexOf(array, item) != -1) result = true;
        else result = false;

        return result;
    }

    /**
     * Determines whether the passed array contains the passed item or not.
     *
     * @param array The array to check.
     * @param item The item to check for.
     * @return '{@code true}' in case the array contains the passed item and '{@code false}'
     *     otherwise.
     */
    public static <I> boolean contains(final I[] array, final I item) {

        // #0. Returning the result.
        boolean result;
        // Relies on the matching rules of indexOf(I[], I): identity or equals, with null matching
        // null.
        if (indexOf(array, item) != -1) result = true;
        else result = false;

        return result;
    }

    /**
     * Determines whether the passed array contains the passed item or not.
     *
     * @param array The array to check.
     * @param item The item to check for.
     * @return '{@code true}' in case the array contains the passed item and '{@code false}'
     *     otherwise.
     */
    public static boolean contains(final int[] array, final int item) {

        // #0. Returning the result.
        boolean result;
        if (indexOf(array, item) != -1) result = true;
        else result = false;

        return result;
    }

    /**
     * Counts the occurrences of '{@code true}' values within '{@code array}'.
     *
     * @param array The array which contains the items to count.
     * @return The requested number as described.
     */
    public static int countItems(final boolean[] array) {
        // Counts the 'true' entries. A null array gives 0.
        return countItems(array, true);
    }

    /**
     * Counts the occurrences of the passed value within array.
     *
     * @param array The array which contains the items to count.
     * @param value The value to count.
     * @return The requested number as described.
     */
    public static int countItems(final boolean[] array, final boolean value) {

        // #0. Declaring the result.
        int result = 0;

        // #1. Ensuring that the array exists.
        if (array != null) {
            // #1.1. Counting the items.
            for (int i = 0; i < array.length; i++)
                // #1.1.1. Counting the passed value.
                if (array[i] == value) result++;
        }

        return result;
    }

    /**
     * Returns the number of items within '{@code array}'. Please note that this utility does not
     * check whether the items are really assigned or not.
     *
     * @param array The array which contains the items to count.
     * @return The requested number as described.
     */
    public static int countItems(final int[] array) {

        // #0. Declaring the result.
        final int result;

        // #1. Is array 'null'?
        if (array == null) result = 0;
        // #2. Otherwise: Returning array length.
        else result = array.length;

        // Every slot is counted, zeros included, because an int array has no unassigned marker.
        return result;
    }

    /**
     * Returns the number of non-'null' items within '{@code array}'.
     *
     * @param array The array which contains the items to count.
     * @return The requested number as described.
     */
    public static <I> int countItems(final I[] array) {
        // Skips null items by default. Example: {a, null, b} gives 2.
        return countItems(array, true);
    }

    /**
     * Returns the number of items within '{@code array}' which are not '{@code null}' in case
     * '{@code skipNull}' is set to '{@code true}'. Please note that if '{@code skipNull}' is set
     * to '{@code false}' the length of '{@code array}' will simply be returned, unconditionally!
     *
     * @param array The array which contains the items to count.
     * @param skipNull A boolean value which determines whether to count the '{@code null}'-value
     *     items or not.
     * @return The requested number as described.
     */
    public static <I> int countItems(final I[] array, final boolean skipNull) {

        // #0. Declaring the result.
        final int result;

        // #1. Is array 'null'?
        if (array == null) result = 0;
        // #2. Otherwise: Look for 'null'-value items?
        else if (skipNull) {
            // Counting only runs when nulls are skipped. Otherwise the plain length is returned,
            // nulls included.
            int counter = 0;

            // #2.1. Counting the items.
            for (int i = 0; i < array.length; i++)
                // #2.1.1. Not a 'null'-value item?
                if (array[i] != null) counter++;

            // #2.1.2. Returning the result.
            result = counter;
        }
        // #3. Otherwise: Returning array length.
        else result = array.length;

        return result;
    }

    /**
     * Copies the passed array into a new memory and returns its result.
     *
     * @param array The array to clone.
     * @return The clone of '{@code array}' (the passed array will not be modified!).
     */
    public static byte[] createClone(final byte[] array) {

        // #0. Declaring the resulting array.
        final byte[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {

            // #2.1. Allocating memory.
            result = new byte[array.length];

            // #2.2. Copying array.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        // Same behaviour as clone(byte[]): a null array returns null, and any other input gives a
        // new array of equal length.
        return result;
    }

    /**
     * Copies the passed array into a new memory and returns its result.
     *
     * @param array The array to clone.
     * @return The clone of '{@code array}' (the passed array will not be modified!).
     */
    public static char[] createClone(final char[] array) {

        // #0. Declaring the resulting array.
        final char[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {

            // #2.1. Allocating memory.
            result = new char[array.length];

            // #2.2. Copying array.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Copies the passed array into a new memory and returns its result.
     *
     * @param array The array to clone.
     * @return The clone of '{@code array}' (the passed array will not be modified!).
     */
    public static double[] createClone(final double[] array) {

        // #0. Declaring the resulting array.
        final double[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {

            // #2.1. Allocating memory.
            result = new double[array.length];

            // #2.2. Copying array.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Copies the passed array into a new memory and returns its result.
     *
     * @param array The array to clone.
     * @return The clone of '{@code array}' (the passed array will not be modified!).
     */
    public static float[] createClone(final float[] array) {

        // #0. Declaring the resulting array.
        final float[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {

            // #2.1. Allocating memory.
            result = new float[array.length];

            // #2.2. Copying array.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Copies the passed array into a new memory and returns its result.
     *
     * @param array The array to clone.
     * @return The clone of '{@code array}' (the passed array will not be modified!).
     */
    public static int[] createClone(final int[] array) {

        // #0. Declaring the resulting array.
        final int[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {

            // #2.1. Allocating memory.
            result = new int[array.length];

            // #2.2. Copying array.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Copies the passed array into a new memory and returns its result.
     *
     * @param array The array to clone.
     * @return The clone of '{@code array}' (the passed array will not be modified!).
     */
    public static int[][] createClone(final int[][] array) {

        // #0. Declaring the resulting array.
        final int[][] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {

            // #2.1. Allocating memory.
            result = new int[array.length][array[0].length];

            // #2.2. Copying array.
            for (int i = 0; i < array.length; i++)
                System.arraycopy(array[i], 0, result[i], 0, array[0].length);
        }

        // Same rules as the 2-D clone: every row uses row 0's length, and an empty outer array
        // cannot be read at index 0.
        return result;
    }

    /**
     * Copies the passed array into a new memory and returns its result.
     *
     * @param array The array to clone.
     * @return The clone of '{@code array}' (the passed array will not be modified!).
     */
    public static long[] createClone(final long[] array) {

        // #0. Declaring the resulting array.
        final long[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {

            // #2.1. Allocating memory.
            result = new long[array.length];

            // #2.2. Copying array.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Copies the passed array into a new memory and returns its result.
     *
     * @param array The array to clone.
     * @return The clone of '{@code array}' (the passed array will not be modified!).
     */
    public static short[] createClone(final short[] array) {

        // #0. Declaring the resulting array.
        final short[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {

            // #2.1. Allocating memory.
            result = new short[array.length];

            // #2.2. Copying array.
            System.arraycopy(array, 0, result, 0, array.length);
        }

        return result;
    }

    /**
     * Creates all distinct intervals of the passed items.
     *
     * @param values The values to search within.
     * @return All distinct intervals within '{@code values}', as an array of arrays! The resulting
     *     arrays will be sorted.
     */
    public static char[][] createIntervals(final char... values) {
        // #0. Creating the intervals.
        final int[][] intervals = createIntervals(ArrayUtilities.toIntArray(values));

        // #1. Is 'createIntervals' returning 'null'?
        final char[][] result;
        // Each row holds the first and last char of a run of consecutive code units. Example:
        // {'a','b','c','x'} gives {{'a','c'},{'x','x'}}.
        if (intervals != null) {
            // #1.1. Parsing all intervals.
            result = new char[intervals.length][];
            // The ints came from chars, so narrowing them back loses nothing.
            for (int i = 0; i < intervals.length; i++)
                // #1.1.1. Parsing the interval.
                result[i] = ArrayUtilities.toCharArray(intervals[i]);
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        return result;
    }

    /**
     * Creates all distinct intervals of the passed items.
     *
     * @param values The values to search within.
     * @return All distinct intervals within '{@code values}', as an array of arrays! The resulting
     *     arrays will contain two values: 1 - the start index and 2 - the end index of the
     *     interval. The resulting arrays will be sorted.
     */
    public static int[][] createIntervals(final int... values) {

        // #0. Declaring the result.
        final int[][] result;

        // #1. Is array 'null' or empty?
        if (values == null || values.length == 0) result = new int[0][2];
        // #2. Finding intervals.
        else {
            // 'indexRange' is the interval still open: its start is set and its end is pending.
            // Null means the next value starts a new interval.
            int[] indexRange = null;
            final List<int[]> continuousIndices = new ArrayList<>();

            // #2.1. Copy, as 'indices' will be sorted.
            final int[] indices = new int[values.length];
            // 'values' is copied because insertionSort sorts in place; the caller's array keeps
            // its order.
            System.arraycopy(values, 0, indices, 0, indices.length);

            // #2.2. Sorting values.
            insertionSort(indices);

            // #2.3. Processing each item within 'indices'.
            for (int i = 0; i < indices.length; i++) {

                // #2.3.1. Is there already an interval created?
                if (indexRange != null) {

                    // #2.3.1.1. Try to find the end position of the continuous index values.
                    for (int k = 0; k < indices.length - i; k++) {

                        // #2.3.1.1.1. Is there a gap?
                        if ((indices[i + k - 1] != indices[i + k] && indices[i + k - 1] + 1 != indices[i + k])) {

                            // #2.3.1.1.1.1. Completing 'indexRange'.
                            indexRange[1] = indices[(i + k) - 1];

                            // #2.3.1.1.1.2. Moving startindex of index search.
                            indexRange = null;
                            // Sets i to the last value of the closed run. The outer loop's i++
                            // then makes the first value after the gap start a new interval. Equal
                            // neighbours count as continuous, so duplicates fall into one
                            // interval. Example: {5,1,2,3,7,7,8} sorts to {1,2,3,5,7,7,8} and
                            // yields {{1,3},{5,5},{7,8}}.
                            i = (i + k) - 1;
                            break;
                        }

                    }
                }
                // #2.3.2. Otherwise: Is this a valid start index?
                else {

                    // #2.3.3. Creating new index range.
                    indexRange = new int[2];
                    // The pair is added to the list before its end is known. The later write to
                    // indexRange[1] fills this same list entry. The last interval is still open
                    // when the scan ends, and step 2.4 closes it with the largest value.
                    indexRange[0] = indices[i];

                    // #2.3.4. Storing index range.
                    continuousIndices.add(indexRange);
                }
            }

            // #2.4. Completing 'indexRange'.
            indexRange[1] = indices[indices.length - 1];

            // #2.5. Creating bi-dimensional array.
            result = new int[continuousIndices.size()][2];
            // Each pair is copied into a fresh row, so the result shares no arrays with the
            // working list.
            for (int i = 0; i < continuousIndices.size(); i++) {
                // #2.5.1. Parsing the intervals.
                result[i][0] = continuousIndices.get(i)[0];
                result[i][1] = continuousIndices.get(i)[1];
            }
        }

        return result;
    }

    /**
     * Copies all items assigned to the passed array to a new memory and returns the resulting
     * array.
     *
     * @param array The array to copy.
     * @return The copy of '{@code array}'.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] createCopy(final I[] array) {

        // #0. Declaring the resulting array.
        final I[] result;

        // #1. Is array 'null'?
        if (array == null) result = null;
        // #2. Copying array.
        else {
            // #2.1. Allocating memory.
            result =
                    (I[])
                            Array.newInstance(
                                    array.getClass().getComponentType(), array.length);

            // #2.2. Are there items within the target array?
            if (array.length > 0)
                // #2.2.1. Copying array.
                System.arraycopy(array, 0, result, 0, array.length);
        }

        // The copy keeps the runtime component type of the input, so a String[] held in an
        // Object[] variable stays a String[]. Items are shared, not copied.
        return result;
    }

    /**
     * Creates an array which contains the requested number of array indices (staring with
     * '{@code firstIndex}').
     *
     * @param firstIndex The first array index to include into the passed array.
     * @param length The length of the resulting array.
     * @return The array which contains the requested array indices.
     * @throws IndexOutOfBoundsException {@link IndexOutOfBoundsException} Signals that '{@code
     *     firstIndex}' is a negative value.
     * @throws IllegalArgumentException {@link IllegalArgumentException} Signals that '{@code
     *     length}' is a negative value.
     */
    public static int[] createIndices(final int firstIndex, final int length)
            throws IllegalArgumentException, IndexOutOfBoundsException {

        // #0. Parameter verification.
        if (firstIndex >= 0 && length >= 0) {

            // #0.1. Allocating memory.
            final int[] tempIndices = new int[length];

            // #0.2. Filling the array.
            for (int i = 0; i < length; i++) tempIndices[i] = (firstIndex + i);

            // #0.3. Returning the result.
            return tempIndices;
        } else if (firstIndex < 0)
            throw new IndexOutOfBoundsException("firstIndex");
        else
            throw new IllegalArgumentException(
                    "length",
                    new ValueOutOfRangeException("length", length, 0, Integer.MAX_VALUE));
    }

    /**
     * Performs the downheap-algorithm for the heapsort within the '{@code array}' at the position
     * of '{@code index}' with the length of '{@code length}'.
     *
     * @param index The index of the upper node.
     * @param length Number of element in the section to downheap.
     * @param array The target array.
     */
    private static void downHeap(final int index, final int length, final int[] array) {

        // #0. Initialization.
        int tempIndex = index;
        // 'length' is used as the highest index of the section, not as a count: heapSort passes
        // array.length - 1 first and i - 1 later. The children of node t are 2t+1 and 2t+2. The
        // loop condition keeps t on nodes that have at least one child inside 0..length. Example:
        // length 4 gives (4 + 1) / 2 = 2, so nodes 0 and 1 are sifted, and node 1's children are 3
        // and 4.
        final int tempValue = array[tempIndex];

        // #1. Moving down item to smaller sub items.
        while (tempIndex + 1 <= (length + 1) / 2) {

            // #1.1. Locating next subnode.
            int i = 2 * (tempIndex + 1) - 1;
            // i + 1 is a second child only while i is below 'length'. When i equals 'length', the
            // node has a single child and only that child is compared.
            if (i < length)
                // #1.1.1. Find greater subnode.
                if (array[i] < array[i + 1]) i++;

            // #1.2. Upmove greater item? (break out of loop)
            if (array[i] <= tempValue) break;

            // #1.3. Upmove of greater item.
            array[tempIndex] = array[i];

            // #1.4. Move down to the greater item.
            tempIndex = i;
        }

        // #2. Setting the up item.
        array[tempIndex] = tempValue;
    }

    /**
     * Fills all values of the passed array with the passed content.
     *
     * @param array The array to modify.
     * @param content The content to store within the array.
     */
    public static void fill(final byte[] array, final byte content) {
        // A null array is ignored, and no exception is raised.
        if (array != null)
            for (int i = 0; i < array.length; i++) array[i] = content;
    }

    /**
     * Fills all values of the passed array with the passed content.
     *
     * @param array The array to modify.
     * @param content The content to store within the array.
     */
    public static void fill(final int[] array, final int content) {
        if (array != null)
            for (int i = 0; i < array.length; i++) array[i] = content;
    }

    /**
     * Returns the first '{@code length}' items within '{@code array}'.
     *
     * @param itemType The type of the array items.
     * @param array The array to process.
     * @param length The number of items to return (maximum).
     * @return The requested items.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}' or '{@code
     *     length}' is lower than 0.
     * @param <I> Type of the array items.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] first(final Class<I> itemType, final I[] array, final int length)
            throws IllegalArgumentException {

        // #0. Parameter verification.
        if (itemType != null && length >= 0) {
            // #0.1. Zero length check.
            return length == 0 ? (I[]) Array.newInstance(itemType, 0) : subArray(itemType, array, 0, (array == null ? length : Math.min(length, array.length)) - 1);
        } else if (itemType == null)
            throw new IllegalArgumentException("itemType", new NullPointerException());
        // #0.2. Negative length check.
        else
            throw new IllegalArgumentException(
                    "length",
                    new ValueOutOfRangeException("length", length, 0, Integer.MAX_VALUE));
    }

    /**
     * Flips the order of values within '{@code array}'. This means that the value of the first
     * array element will now be at the last array position, the second value is now at the
     * penultimate array position (and so on).
     *
     * @param array The array to flip.
     * @return A clone of '{@code array}' with flipped values.
     */
    public static int[] flip(final int[] array) {

        // #0. Declaring the result.
        final int[] result;

        // #1. Is-the-array-null check.
        if (array != null) {
            // #1.1. Creating flipped array.
            result = new int[array.length];
            // Slot i takes the item at length - 1 - i, written into a new array. Example: {1,2,3}
            // gives {3,2,1}.
            for (int i = 0; i < array.length; i++) result[i] = array[(array.length - (i + 1))];
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        return result;
    }

    /**
     * Returns the first array item within '{@code array}'. In case there are no items within
     * '{@code array}', '{@code null}' will be returned.
     *
     * @param array The array for which the first item should be returned.
     * @return The first item of '{@code array}'.
     * @param <I> Type of the array items.
     */
    public static <I> I getFirst(final I[] array) {
        // A null filter accepts every item, so this returns array[0] even when it is null. A null
        // result can therefore mean an empty array or a null first item.
        return getFirst(null, array);
    }

    /**
     * Returns the first item of '{@code array}' which is acceptable for '{@code filter}'.
     *
     * @param filter Item filter, specifies every item which will ever be returned (optional,
     *     specify '{@code null}' to indicate that there's no filter)
     * @param array The array for which the first item should be returned.
     * @return The first item of '{@code array}' fulfilling the requirements of '{@code filter}'.
     * @param <I> Type of the array items.
     */
    public static <I> I getFirst(final IFilter<I> filter, final I[] array) {

        // #0. Declaring the result.
        I result = null;

        // #1. Does '{@code array}' have a minimum length?
        if (array != null && array.length > 0) {

            // #1.1. Using passed filter?
            final IFilter<I> filterToUse =
                    (filter == null ? (I candidate) -> true : filter);

            // #1.2. Search for the requested item.
            for (final I item : array)
                if (filterToUse.accept(item)) {

                    // #1.2.1. Setting return value.
                    result = item;
                    // Stops at the first accepted item. A null result can mean no match or an
                    // accepted null item.
                    break;
                }
        }

        return result;
    }

    /**
     * Determines the minimum and maximum of all indices within 'indices'.
     *
     * @param indices The indices to check. This parameter must not be 'null'.
     * @return Result smallest and greatest index within '{@code indices}'. The value at
     *     '{@link #MIN_INDEX}' will always be lower than the value at '{@link #MAX_INDEX}'!
     */
    public static int[] getIndexRange(final int[] indices)
            throws IllegalArgumentException {

        // #0. Parameter verification.
        if (indices == null || indices.length == 0) throw new IllegalArgumentException("indices");

        // #1. Initialization.
        final int[] result = new int[2];

        // #2. Setting the start up values.
        if (indices[0] > indices[indices.length - 1]) {
            // The start pair comes from the first and last items, so the loop only visits the
            // middle items. Example: {4,9,1,7} starts with {4,7} and ends with {1,9}. For a single
            // item, both slots hold that item.
            result[MIN_INDEX] = indices[indices.length - 1];
            result[MAX_INDEX] = indices[0];
        } else {
            result[MIN_INDEX] = indices[0];
            result[MAX_INDEX] = indices[indices.length - 1];
        }

        // #3. Locating next-lowest and next-highest values.
        for (int i = 1; i < indices.length - 1; i++) {
            // #3.1. Locating next-lowest value.
            if (result[MIN_INDEX] > indices[i]) result[MIN_INDEX] = indices[i];
            // #3.2. Locating next-highest value.
            if (result[MAX_INDEX] < indices[i]) result[MAX_INDEX] = indices[i];
        }

        return result;
    }

    /**
     * Returns the last array item within '{@code array}'. In case there are no items within
     * '{@code array}', '{@code null}' will be returned.
     *
     * @param array The array for which the last item should be returned.
     * @return The last item of '{@code array}'.
     * @param <I> Type of the array items.
     */
    public static <I> I getLast(final I[] array) {
        // Scans from the end. With no filter, the last item is returned even when it is null.
        return getLast(null, array);
    }

    /**
     * Returns the last item of '{@code array}' which is acceptable for '{@code filter}'.
     *
     * @param filter Item filter, specifies every item which will ever be returned (optional,
     *     specify '{@code null}' to indicate that there's no filter)
     * @param array The array for which the last item should be returned.
     * @return The last item of '{@code array}' fulfilling the requirements of '{@code filter}'.
     * @param <I> Type of the array items.
     */
    public static <I> I getLast(final IFilter<I> filter, final I[] array) {
        // #0. Declaring the result.
        I result = null;

        // #1. Does '{@code array}' have a minimum length?
        if (array != null && array.length > 0) {

            // #1.1. Using passed filter?
            final IFilter<I> filterToUse =
                    (filter == null ? (final I item) -> true : filter);

            // #1.2. Search for the requested item.
            for (int i = array.length - 1; i >= 0; i--)
                if (filterToUse.accept(array[i])) {

                    // #1.2.1. Setting return value.
                    result = array[i];
                    // Stops at the last accepted item found from the end.
                    break;
                }
        }

        return result;
    }

    /**
     * Determines the highest assigned double value of '{@code values}'.
     *
     * @param values An array that contains the values to check.
     * @return The highest value of '{@code values}' or '{@code null}' in case '{@code values}'
     *     does not have content.
     */
    public static Double getMaxValue(final double[] values) {

        // #0. Declaring the result.
        final Double result;

        // #1. Is-the-array-empty check.
        if (hasContent(values)) {

            // #1.1. Initialization.
            double currentMax = Double.NEGATIVE_INFINITY;

            // #1.2. Determining the result.
            for (final double value : values) currentMax = Math.max(currentMax, value);

            // #1.3. Setting result.
            result = currentMax;
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        // Returns null for a null or empty array. Math.max propagates NaN, so any NaN makes the
        // result NaN. Starting at NEGATIVE_INFINITY lets an array holding only negative infinity
        // return that value.
        return result;
    }

    /**
     * Determines the lowest assigned double value of '{@code values}'.
     *
     * @param values An array that contains the values to check.
     * @return The lowest value of '{@code values}' or '{@code null}' in case '{@code values}'
     *     does not have content.
     */
    public static Double getMinValue(final double[] values) {

        // #0. Declaring the result.
        final Double result;

        // #1. Is-the-array-empty check.
        if (hasContent(values)) {

            // #1.1. Initialization.
            double currentMin = Double.POSITIVE_INFINITY;

            // #1.2. Determining the result.
            for (final double value : values) currentMin = Math.min(currentMin, value);

            // #1.3. Setting result.
            result = currentMin;
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        // Returns null for a null or empty array. Math.min propagates NaN, so any NaN makes the
        // result NaN.
        return result;
    }

    /**
     * Partitions the section between '{@code left}' and '{@code right}' around the value at
     * '{@code right}' and returns the final position of that value.
     */
    private static int getPivot(final int left, final int right, final int[] array) {

        //#0. Initialization.
        final int tempPivot = array[right];
        // i starts one position left of the section because it is incremented before its first
        // comparison.
        int i = left - 1;
        // j starts on the pivot's own slot and is decremented before each comparison, so the pivot
        // is never taken as a lower candidate. The 'j != left' test stops j at the section's start
        // when every value there is above the pivot. The i scan needs no such guard, because
        // array[right] equals the pivot and stops it.
        int j = right;
        int tempBuffer;

        //#1. Ordering the array.
        do {

            //#1.1. Getting next higher value.
            do i++; while (array[i] < tempPivot);

            //#1.2. Getting next lower value.
            do j--; while (array[j] > tempPivot && j != left);

            //#1.3. Swapping both values.
            tempBuffer = array[i];
            // This swap also runs on the pass where i and j have already crossed. Step 2 undoes
            // exactly that swap.
            array[i] = array[j];
            array[j] = tempBuffer;

        } while (i < j);

        //#2. Undoing the last swap and placing the pivot.
        array[j] = array[i];
        // After the undo, 'tempBuffer' holds the value that stood at i, which is not below the
        // pivot because the i scan stopped there. The pivot moves to i, and that value moves to
        // the right end.
        array[i] = array[right];
        array[right] = tempBuffer;

        // The returned index is the pivot's final slot. quickSort recurses on both sides of it and
        // leaves the slot itself out.
        return i;
    }

    /**
     * Determines whether the passed array contains at least one item which is not '{@code null}'.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array contains at least one item which is not
     *     '{@code null}' and '{@code false}' otherwise.
     * @param <I> Type of the array items.
     */
    public static <I> boolean hasAnyContent(final I[] array) {

        // #0. Declaring the result.
        boolean result;

        // #1. Is array null?
        if (array == null) result = false;
        // #2. Determining result.
        else {
            // Stops at the first non-null item; an empty array gives false.
            result = false;
            for (final I tempItem : array)
                if (tempItem != null) {
                    result = true;
                    break;
                }
        }

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean hasContent(final boolean[] array) {

        // #0. Is array null or zero length?
        final boolean result;
        if (array == null || array.length == 0) result = false;
        // #1. Is-the-array-empty check.
        else result = true;

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean hasContent(final byte[] array) {

        // #0. Is array null or zero length?
        final boolean result;
        if (array == null || array.length == 0) result = false;
        // #1. Is-the-array-empty check.
        else result = true;

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean hasContent(final char[] array) {

        // #0. Is array null or zero length?
        final boolean result;
        if (array == null || array.length == 0) result = false;
        // #1. Is-the-array-empty check.
        else result = true;

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean hasContent(final double[] array) {

        // #0. Is array null or zero length?
        final boolean result;
        if (array == null || array.length == 0) result = false;
        // #1. Is-the-array-empty check.
        else result = true;

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean hasContent(final float[] array) {

        // #0. Is array null or zero length?
        final boolean result;
        if (array == null || array.length == 0) result = false;
        // #1. Is-the-array-empty check.
        else result = true;

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean hasContent(final int[] array) {

        // #0. Is array null or zero length?
        return isValid(array, UNSPECIFIED_LENGTH);
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static <I> boolean hasContent(final I[] array) {

        // #0. Is array null or zero length?
        return isValid(array, false, UNSPECIFIED_LENGTH, null);
    }

    /**
     * Verifies whether the passed array has content or not. In case '{@code forbidNull}' is set,
     * an array containing '{@code null}' items is treated as having no valid content.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static <I> boolean hasContent(final I[] array, final boolean forbidNull) {

        // #0. Is array null or zero length?
        return isValid(array, forbidNull, UNSPECIFIED_LENGTH, null);
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean hasContent(final long[] array) {

        // #0. Is array null or zero length?
        return isValid(array, UNSPECIFIED_LENGTH);
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean hasContent(final short[] array) {

        // #0. Is array null or zero length?
        return isValid(array, (short) UNSPECIFIED_LENGTH);
    }

    /**
     * Sorts the passed array using the heapsort algorithm.
     *
     * @param array The array to order.
     */
    public static void heapSort(final int[] array) {

        // #0. Verification.
        if (array != null && array.length > 0) {
            //#0.1. Ordering array.
            for (int i = (array.length - 1) / 2; i >= 0; i--) downHeap(i, array.length - 1, array);

            //#1. Sorting array using heapsort.
            for (int i = array.length - 1; (i - 1) >= 0; i--) {
                //#1.1. Switching first and actual index.
                final int tempBuffer = array[0];
                // The largest remaining value sits at index 0. It is swapped to slot i, and then
                // 0..i-1 is restored as a heap, so the sorted tail grows from the end. The build
                // loop above starts at (array.length - 1) / 2 because later nodes have no
                // children; for five items it starts at index 2.
                array[0] = array[i];
                array[i] = tempBuffer;

                //#1.2. Performing downheap.
                downHeap(0, i - 1, array);
            }
        }
    }

    /**
     * Returns the index of '{@code item}' within '{@code array}'.
     *
     * @param array The array which contains the items to compare with '{@code item}'.
     * @param item The item to find within '{@code array}'.
     * @return The index of '{@code item}' within '{@code array}'.
     */
    public static int indexOf(final byte[] array, final byte item) {

        // #0. Is-the-array-empty check.
        final int result;
        if (array != null && array.length > 0) {

            // #0.1. Processing each index.
            for (int i = 0; i < array.length; i++)
                // #0.1.1. Match found?
                if (array[i] == item) {

                    // #0.1.1.1. Setting return value.
                    result = i;
                    return result;
                }

            // #0.2. Match NOT found.
            result = -1;
        }
        // #1. Is-the-array-empty check.
        else result = -1;

        return result;
    }

    /**
     * Returns the index of '{@code item}' within '{@code array}'.
     *
     * @param array The array which contains the items to compare with '{@code item}'.
     * @param item The item to find within '{@code array}'.
     * @return The index of '{@code item}' within '{@code array}'.
     */
    public static <I> int indexOf(final I[] array, final I item) {

        // #0. Is-the-array-empty check.
        final int result;
        // An item matches by identity first and then by equals, called on the array's item. A null
        // 'item' therefore finds the first null entry, and -1 means no match.
        if (array != null && array.length > 0) {

            // #0.1. Processing each index.
            for (int i = 0; i < array.length; i++)
                // #0.1.1. Match found?
                if (array[i] == item || (array[i] != null && item != null && array[i].equals(item))) {

                    // #0.1.1.1. Setting return value.
                    result = i;
                    return result;
                }

            // #0.2. Match NOT found.
            result = -1;
        }
        // #1. Is-the-array-empty check.
        else result = -1;

        return result;
    }

    /**
     * Returns the index of '{@code item}' within '{@code array}'.
     *
     * @param array The array which contains the items to compare with '{@code item}'.
     * @param item The item to find within '{@code array}'.
     * @return The index of '{@code item}' within '{@code array}'.
     */
    public static int indexOf(final int[] array, final int item) {

        // #0. Is-the-array-empty check.
        final int result;
        if (array != null && array.length > 0) {

            // #0.1. Processing each index.
            for (int i = 0; i < array.length; i++)
                // #0.1.1. Match found?
                if (array[i] == item) {

                    // #0.1.1.1. Setting return value.
                    result = i;
                    return result;
                }

            // #0.2. Match NOT found.
            result = -1;
        }
        // #1. Is-the-array-empty check.
        else result = -1;

        return result;
    }

    /**
     * Inserts the passed item at the specified position of a copy of the specified array. If the
     * specified array is '{@code null}' or empty the passed item will be the only item. The
     * passed array will never be modified.
     *
     * @param array The array to update.
     * @param index The index at which '{@code item}' should be inserted.
     * @param value The item to insert at the specified index (at the specified array).
     * @return The modified clone of the passed array.
     */
    public static boolean[] insert(final boolean[] array, final int index, final boolean value)
            throws IndexOutOfBoundsException {

        // #0. Has array no content AND index is 0?
        final boolean[] result;
        // A null or empty array accepts only index 0 and yields a one-item array; any other index
        // throws. For a filled array, when index equals array.length the right-hand copy is
        // skipped and the value lands after the last item. Example: {1,2,3} with index 1 and value
        // 9 gives {1,9,2,3}.
        if (!hasContent(array))
            // #0.1. Index is valid?
            if (index == 0) {

                // #0.1.1. Allocating memory.
                result = new boolean[1];

                // #0.1.2. Storing value at passed index.
                result[index] = value;
            }
            // #0.2. Otherwise: Creating IndexOutOfBounds-exception.
            else throw new IndexOutOfBoundsException("index");
            // #1. Array has content AND index is within bounds?
        else if (ValueUtilities.isInRange(index, 0L, array.length)) {

            // #1.1. Allocating memory.
            result = new boolean[array.length + 1];

            // #1.2. Clone array's content (without value at passed index).
            // #1.2.1. Copy content left of 'index'.
            if (index > 0) System.arraycopy(array, 0, result, 0, index);

            // #1.2.2. Copy content right of 'index'.
            if (index < array.length) System.arraycopy(array, index, result, index + 1, (array.length - index));

            // #1.3. Storing value at passed index.
            result[index] = value;
        }
        // #2. Otherwise: Creating IndexOutOfBounds-exception.
        else throw new IndexOutOfBoundsException("index");

        return result;
    }

    /**
     * Inserts the passed item at the specified position of a copy of the specified array. If the
     * specified array is '{@code null}' or empty the passed item will be the only item. The
     * passed array will never be modified.
     *
     * @param array The array to update.
     * @param index The index at which '{@code item}' should be inserted.
     * @param value The item to insert at the specified index (at the specified array).
     * @return The modified clone of the passed array.
     */
    public static char[] insert(final char[] array, final int index, final char value)
            throws IndexOutOfBoundsException {

        // #0. Has array no content AND index is 0?
        final char[] result;
        // Same rules as the boolean version: a null or empty array accepts only index 0, and the
        // input is never modified.
        if (!hasContent(array))
            // #0.1. Index is valid?
            if (index == 0) {

                // #0.1.1. Allocating memory.
                result = new char[1];

                // #0.1.2. Storing value at passed index.
                result[index] = value;
            }
            // #0.2. Otherwise: Creating IndexOutOfBounds-exception.
            else throw new IndexOutOfBoundsException("index");
            // #1. Array has content AND index is within bounds?
        else if (ValueUtilities.isInRange(index, 0L, array.length)) {

            // #1.1. Allocating memory.
            result = new char[array.length + 1];

            // #1.2. Clone array's content (without value at passed index).
            // #1.2.1. Copy content left of 'index'.
            if (index > 0) System.arraycopy(array, 0, result, 0, index);

            // #1.2.2. Copy content right of 'index'.
            if (index < array.length) System.arraycopy(array, index, result, index + 1, (array.length - index));

            // #1.3. Storing value at passed index.
            result[index] = value;
        }
        // #2. Otherwise: Creating IndexOutOfBounds-exception.
        else throw new IndexOutOfBoundsException("index");

        return result;
    }

    /**
     * Inserts the passed item at the specified position of a copy of the specified array. If the
     * specified array is '{@code null}' or empty the passed item will be the only item. The
     * passed array will never be modified.
     *
     * @param array The array to update.
     * @param index The index at which '{@code item}' should be inserted.
     * @param value The item to insert at the specified index (at the specified array).
     * @return The modified clone of the passed array.
     */
    public static int[] insert(final int[] array, final int index, final int value)
            throws IndexOutOfBoundsException {

        // #0. Has array no content AND index is 0?
        final int[] result;
        // Same rules as the boolean version. Example: {4,5} with index 2 and value 6 gives
        // {4,5,6}.
        if (!hasContent(array))
            // #0.1. Index is valid?
            if (index == 0) {

                // #0.1.1. Allocating memory.
                result = new int[1];

                // #0.1.2. Storing value at passed index.
                result[index] = value;
            }
            // #0.2. Otherwise: Creating IndexOutOfBounds-exception.
            else throw new IndexOutOfBoundsException("index");
            // #1. Array has content AND index is within bounds?
        else if (ValueUtilities.isInRange(index, 0L, array.length)) {

            // #1.1. Allocating memory.
            result = new int[array.length + 1];

            // #1.2. Clone array's content (without value at passed index).
            // #1.2.1. Copy content left of 'index'.
            if (index > 0) System.arraycopy(array, 0, result, 0, index);

            // #1.2.2. Copy content right of 'index'.
            if (index < array.length) System.arraycopy(array, index, result, index + 1, (array.length - index));

            // #1.3. Storing value at passed index.
            result[index] = value;
        }
        // #2. Otherwise: Creating IndexOutOfBounds-exception.
        else throw new IndexOutOfBoundsException("index");

        return result;
    }

    /**
     * Inserts the passed item at the specified position of a copy of the specified array. If the
     * specified array is '{@code null}' or empty the passed item will be the only item. The
     * passed array will never be modified.
     *
     * @param itemType The type of the array items.
     * @param array The array to update.
     * @param index The index at which '{@code item}' should be inserted.
     * @param value The item to insert at the specified index (at the specified array).
     * @return The modified clone of the passed array.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}'.
     * @throws IndexOutOfBoundsException Signals that '{@code index}' is not a valid array position
     *     within '{@code array}'.
     * @param <I> Type of the array items.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] insert(final Class<I> itemType, final I[] array, final int index, final I value)
            throws IllegalArgumentException, IndexOutOfBoundsException {

        // #0. Parameter verification.
        Assertions.assertNotNull("itemType", itemType);

        // #1. Has array no content AND index is 0?
        final I[] result;
        // 'itemType' is checked before the array. The result's runtime component type is
        // 'itemType', so a value or item not assignable to it fails on store.
        if (!hasContent(array))
            // #1.1. Index is valid?
            if (index == 0) {
                // #1.1.1. Allocating memory.
                result = (I[]) Array.newInstance(itemType, 1);

                // #1.1.2. Storing value at passed index.
                result[index] = value;
            }
            // #1.2. Otherwise: Creating IndexOutOfBounds-exception.
            else throw new IndexOutOfBoundsException("index");
            // #2. Array has content AND index is within bounds?
        else if (ValueUtilities.isInRange(index, 0L, array.length)) {

            // #2.1. Allocating memory.
            result = (I[]) Array.newInstance(itemType, array.length + 1);

            // #2.2. Clone array's content (without value at passed index).
            // #2.2.1. Copy content left of 'index'.
            if (index > 0) System.arraycopy(array, 0, result, 0, index);

            // #2.2.2. Copy content right of 'index'.
            if (index < array.length) System.arraycopy(array, index, result, index + 1, (array.length - index));

            // #2.3. Storing value at passed index.
            result[index] = value;
        }
        // #3. Otherwise: Creating IndexOutOfBounds-exception.
        else throw new IndexOutOfBoundsException("index");

        return result;
    }

    /**
     * Sorts the passed array using the insertion sort algorithm.
     *
     * @param array The array to order.
     */
    public static void insertionSort(final int[] array) {

        // #0. Verification.
        if (array != null && array.length > 0) {

            // #1. Sorting array.
            for (int i = 1; i < array.length; i++) {

                //#1.1. Initialization.
                final int value = array[i];
                // Larger values are shifted one slot to the right until the gap reaches the
                // position where 'value' belongs.
                int j = i;

                //#1.2. Determining a new, lower index for the actual value.
                while (array[j - 1] > value) {
                    array[j] = array[j - 1];
                    // Stops at index 0, so the while condition never reads array[-1].
                    if (--j == 0) break;
                }

                //#1.3. Storing the value at its new position.
                array[j] = value;
            }
        }
    }

    /**
     * Simulates a reorganization of the passed array by increasing the length of '{@code array}'. A
     * copy of the passed array will not be created and '{@code array}' will be modified, too!
     *
     * @param array The array to update.
     * @param numberOfItems The number of items within the array. Be aware that this number is
     *     <b>not</b> the array's length (as the array length will be used as such!)!!!
     * @param index The index at which to insert '{@code value}'.
     * @param value The item to insert at the specified index (at the specified array).
     */
    public static void insertReorg(final int[] array, final int numberOfItems, final int index, final int value)
            throws IndexOutOfBoundsException {

        // #1. Has array no content AND index is not 0?
        if (!hasContent(array) && index != 0)
            // #1.1. Creating IndexOutOfBounds-exception.
            throw new IndexOutOfBoundsException("index");
            // #2. Otherwise: index is within bounds?
        else if (ValueUtilities.isInRange(index, 0L, numberOfItems + 1)) {

            // #2.1. Copying all right values one position to the right.
            if (index < array.length)
                // #2.1.1. Moving right values.
                System.arraycopy(array, index, array, index + 1, (numberOfItems - index));

            // #2.2. Inserting new value.
            array[index] = value;
        }
        // #3. Otherwise: Creating IndexOutOfBounds-exception.
        else throw new IndexOutOfBoundsException("index");
    }

    /**
     * Determines whether '{@code array}' is empty or not.
     *
     * @param array The array to check.
     * @return '{@code true}' in case '{@code array}' is empty and '{@code false}' otherwise.
     * @param <I> Type of the array items.
     */
    public static <I> boolean isEmpty(final I[] array) {

        // #0. Is array null or zero length?
        final boolean result;
        // Only null and zero length count as empty here; an array of nulls is not empty.
        if (array == null || array.length == 0) result = true;

        // #1. Otherwise: The array has items.
        else result = false;

        return result;
    }

    /**
     * Determines whether '{@code array}' is empty or not. In case '{@code array}' has a non-zero
     * length, this call returns '{@code true}' when all enclosed values are '{@code null}'.
     *
     * @param array The array to check.
     * @param allowZeroLength '{@code true}' in case zero-length arrays should be interpreted to be
     *     empty as well and '{@code false}' otherwise.
     * @return '{@code true}' in case '{@code array}' is empty and '{@code false}' otherwise.
     * @param <I> Type of the array items.
     */
    public static <I> boolean isEmpty(final I[] array, final boolean allowZeroLength) {

        // #0. Is array null?
        final boolean result;
        // A null array counts as empty only when 'allowZeroLength' is set. A non-empty array is
        // empty exactly when every item is null. Example: {null, null} gives true and {null, x}
        // gives false.
        if (array == null) result = allowZeroLength;

        // #1. All items are null?
        else if (array.length != 0) {

            boolean resultFlag = true;

            // #1.1. Checking for non-'null' values.
            for (final I tempItem : array)
                if (tempItem != null) {
                    resultFlag = false;
                    break;
                }

            result = resultFlag;
        } else result = allowZeroLength;

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean isValid(final int[] array, final int length) {

        // #0. Is array null or zero length?
        final boolean result;
        // A zero-length array is rejected even when 0 is requested, so isValid(new int[0], 0) is
        // false.
        if (array == null) result = false;
        else if (array.length == 0) result = false;
        // #1. Is-the-array-empty check.
        else result = (
                        ((length == UNSPECIFIED_LENGTH)
                                ? true
                                // #1.1. Becomes 'true', as long as the lengths are equal.
                                : (array.length == length)));

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean isValid(final long[] array, final long length) {

        // #0. Is array null or zero length?
        final boolean result;
        // 'length' is a long here, and UNSPECIFIED_LENGTH widens to -1L.
        if (array == null) result = false;
        else if (array.length == 0) result = false;
        // #1. Is-the-array-empty check.
        else result = (
                        ((length == UNSPECIFIED_LENGTH)
                                ? true
                                // #1.1. Becomes 'true', as long as the lengths are equal.
                                : (array.length == length)));

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static boolean isValid(final short[] array, final short length) {

        // #0. Is array null or zero length?
        final boolean result;
        // Callers pass (short) UNSPECIFIED_LENGTH, which stays -1, so the comparison with
        // UNSPECIFIED_LENGTH still holds.
        if (array == null) result = false;
        else if (array.length == 0) result = false;
        // #1. Is-the-array-empty check.
        else result = (
                        ((length == UNSPECIFIED_LENGTH)
                                ? true
                                // #1.1. Becomes 'true', as long as the lengths are equal.
                                : (array.length == length)));

        return result;
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    public static <I> boolean isValid(final I[] array, final boolean forbidNull, final int length) {

        // #0. Is array null or zero length (if {@code length} is not zero)?
        return isValid(array, forbidNull, length, null);
    }

    /**
     * Verifies whether the passed array has content or not.
     *
     * @param array The array to verify.
     * @return '{@code true}' in case the passed array has content and '{@code false}' otherwise.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure)
    public static <I> boolean isValid(
            final I[] array,
            final boolean forbidNull,
            final int length,
            final Class<?> itemType) {

        // #0. Is array null or zero length (if {@code length} is not zero)?
        boolean result = false;
        // Null and zero-length arrays always fail, even when 'length' is 0. UNSPECIFIED_LENGTH
        // (-1) skips the length comparison. When neither 'forbidNull' nor 'itemType' is set, no
        // item is examined.
        if (array != null && array.length > 0)
            // #0.1. Is-the-array-empty check.
            // #0.1.1. Becomes 'true', as long as the lengths are equal.
            if ((length == UNSPECIFIED_LENGTH) ? true : (array.length == length)) {

                // #0.1.1.1. Changing default return value due to valid length.
                result = true;

                // #0.1.1.2. Additional checks necessary?
                if (forbidNull || itemType != null)
                    // #0.1.1.2.1. Processing each item.
                    for (final I item : array) {

                        // #0.1.1.2.1. Forbidden null found?
                        if (forbidNull && item == null) {
                            result = false;
                            break;
                        }

                        // #0.1.1.2.2. Not an instance of?
                        if (itemType != null && item != null && !itemType.isInstance(item)) {
                            // isInstance also accepts subclasses of 'itemType'. Null items skip
                            // this check, so they only fail through 'forbidNull'.
                            result = false;
                            break;
                        }
                    }
            }

        return result;
    }

    /**
     * Sorts the closed range left..right in place. 'help' must be at least as long as 'array'. It
     * is shared scratch space for every level of the recursion, so the halves must not overlap
     * while being merged.
     */
    private static void mergeSort(final int left, final int right, final int[] array, final int[] help) {

        // #0. Verification.
        if (left < right) {

            // #0.1. Initialization.
            final int tempMid = (right + left) / 2;

            // #0.2. Recursive calls.
            mergeSort(left, tempMid, array, help);
            // Both halves must be sorted before the copy below, because the merge relies on each
            // half being ascending.
            mergeSort(tempMid + 1, right, array, help);

            // #0.3. Copying.
            int i;
            // The left half is copied into 'help' in its original ascending order. The loop counts
            // i down and leaves it equal to left, which is where the merge starts reading.
            for (i = tempMid + 1; i > left; i--) help[i - 1] = array[i - 1];
            int j;
            // The right half is copied into 'help' in reverse order, so help[left..right] rises
            // and then falls. This loop leaves j equal to right. The merge below then reads from
            // both ends toward the middle, and each half's largest value stops the scan of the
            // other half, so no bound checks are needed. Example: left 0, right 3, halves {1,4}
            // and {2,3} give help {1,4,3,2}, which merges to {1,2,3,4}.
            for (j = tempMid; j < right; j++) help[right + tempMid - j] = array[j + 1];

            // #0.4. Mixing.
            for (int k = left; k <= right; k++)
                if (help[i] < help[j]) array[k] = help[i++];
                else array[k] = help[j--];
        }
    }

    /**
     * Orders the passed array using merge sort.
     *
     * @param array The array to order.
     */
    public static void mergeSort(final int[] array) {

        // #1. Is the array empty?
        if (array != null && array.length > 0)

            // #1.1. Performing merge sort.
            mergeSort(0, array.length - 1, array, new int[array.length]);
    }

    /**
     * Takes the value from '{@code index}' and moves it to '{@code newIndex}' within the passed
     * array. The returned array will be a clone of the passed one.
     *
     * @param array The array to modify.
     * @param index The index of the item to move.
     * @param newIndex The new index to get the item.
     * @return The modified clone of the passed array.
     */
    public static boolean[] move(final boolean[] array, final int index, final int newIndex)
            throws IndexOutOfBoundsException {

        // #0. Is array empty?
        final boolean[] result;
        // A null array gives null, and an empty array gives a new empty array; in both cases the
        // indices are not checked. The input is never modified.
        if (array == null) result = null;
        else if (array.length == 0) result = new boolean[0];
        // #1. Are the specified indices valid indeed?
        else if (!ValueUtilities.isInRange(index, 0L, array.length - 1)
                || !ValueUtilities.isInRange(newIndex, 0L, array.length - 1)) {
            // 'index' is checked first, so when both indices are invalid the exception names
            // 'index'.
            if (!ValueUtilities.isInRange(index, 0L, array.length - 1))
                throw new IndexOutOfBoundsException("index");
            else throw new IndexOutOfBoundsException("newIndex");
            // #3. Finding lowest and highest index.
        } else {

            // #3.1. Initialization.
            final int tempMaxIndex = Math.max(index, newIndex);
            // Items before the smaller position and after the larger one are copied unchanged;
            // only the span between them shifts.
            final int tempMinIndex = Math.min(index, newIndex);

            // #3.2. Allocating memory.
            result = new boolean[array.length];

            // #3.3. Cloning array content.
            if (tempMinIndex > 0) System.arraycopy(array, 0, result, 0, tempMinIndex);
            // Moving forward, the items between the two positions shift one slot left. Example:
            // {a,b,c,d} with index 1 and newIndex 3 copies c,d into slots 1 and 2, and b lands in
            // slot 3, giving {a,c,d,b}.
            if (index < newIndex) System.arraycopy(array, index + 1, result, index, (newIndex - index));
            // Moving backward, the items between the two positions shift one slot right. Example:
            // {a,b,c,d} with index 3 and newIndex 1 gives {a,d,b,c}. When index equals newIndex,
            // neither copy runs and the result is a plain copy.
            if (index > newIndex) System.arraycopy(array, newIndex, result, newIndex + 1, (index - newIndex));
            // Items after the larger of the two positions keep their slots.
            if (tempMaxIndex < array.length - 1)
                System.arraycopy(array, tempMaxIndex + 1, result, tempMaxIndex + 1, (array.length - tempMaxIndex - 1));

            // #3.4. Moving value to the new position.
            result[newIndex] = array[index];
        }

        return result;
    }

    /**
     * Takes the value from '{@code index}' and moves it to '{@code newIndex}' within the passed
     * array. The returned array will be a clone of the passed one.
     *
     * @param itemType The type of the array items.
     * @param array The array to modify.
     * @param index The index of the item to move.
     * @param newIndex The new index to get the item.
     * @return The modified clone of the passed array.
     * @throws IndexOutOfBoundsException Signals that index is not a valid array index.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}'.
     * @param <I> Type of the array items.
     */
    @SuppressWarningsReason(
            reasons =
                    Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure)
    @SuppressWarnings("unchecked")
    public static <I> I[] move(final Class<I> itemType, final I[] array, final int index, final int newIndex)
            throws IllegalArgumentException, IndexOutOfBoundsException {

        // #0. Parameter verification.
        if (itemType == null) throw new IllegalArgumentException("itemType", new NullPointerException());

        // #1. Is array empty?
        final I[] result;
        if (array == null) result = null;
        else if (array.length == 0) result = (I[]) Array.newInstance(itemType, 0);
        // #2. Are the specified indices valid indeed?
        else if (!ValueUtilities.isInRange(index, 0L, array.length - 1)
                || !ValueUtilities.isInRange(newIndex, 0L, array.length - 1)) {
            // 'index' is checked first, so when both indices are invalid the exception names
            // 'index'.
            if (!ValueUtilities.isInRange(index, 0L, array.length - 1))
                throw new IndexOutOfBoundsException("index");
            else throw new IndexOutOfBoundsException("newIndex");
            // #3. Finding lowest and highest index.
        } else {

            // #3.1. Initialization.
            final int tempMaxIndex = Math.max(index, newIndex);
            final int tempMinIndex = Math.min(index, newIndex);

            // #3.2. Allocating memory.
            result = (I[]) Array.newInstance(itemType, array.length);

            // #3.3. Cloning array content.
            if (tempMinIndex > 0) System.arraycopy(array, 0, result, 0, tempMinIndex);
            // Same shifting as in the boolean version. The result's runtime component type is
            // 'itemType', so items not assignable to it make arraycopy throw ArrayStoreException.
            if (index < newIndex) System.arraycopy(array, index + 1, result, index, (newIndex - index));
            if (index > newIndex) System.arraycopy(array, newIndex, result, newIndex + 1, (index - newIndex));
            if (tempMaxIndex < array.length - 1)
                System.arraycopy(array, tempMaxIndex + 1, result, tempMaxIndex + 1, (array.length - tempMaxIndex - 1));

            // #3.4. Moving value to the new position.
            result[newIndex] = array[index];
        }

        return result;
    }

    /**
     * Takes the value from '{@code index}' and moves it to '{@code newIndex}' within the passed
     * array. The returned array will be a clone of the passed one.
     *
     * @param array The array to modify.
     * @param index The index of the item to move.
     * @param newIndex The new index to get the item.
     * @return The modified clone of the passed array.
     */
    public static int[] move(final int[] array, final int index, final int newIndex)
            throws IndexOutOfBoundsException {

        // #0. Is array empty?
        final int[] result;
        if (array == null) result = null;
        else if (array.length == 0) result = new int[0];
        // #1. Are the specified indices valid indeed?
        else if (!ValueUtilities.isInRange(index, 0L, array.length - 1)
                || !ValueUtilities.isInRange(newIndex, 0L, array.length - 1)) {
            // 'index' is checked first, so when both indices are invalid the exception names
            // 'index'.
            if (!ValueUtilities.isInRange(index, 0L, array.length - 1))
                throw new IndexOutOfBoundsException("index");
            else throw new IndexOutOfBoundsException("newIndex");
            // #3. Finding lowest and highest index.
        } else {

            // #3.1. Initialization.
            final int tempMaxIndex = Math.max(index, newIndex);
            final int tempMinIndex = Math.min(index, newIndex);

            // #3.2. Allocating memory.
            result = new int[array.length];

            // #3.3. Cloning array content.
            if (tempMinIndex > 0) System.arraycopy(array, 0, result, 0, tempMinIndex);
            // Same shifting as in the boolean version. Example: {10,20,30} with index 0 and
            // newIndex 2 gives {20,30,10}.
            if (index < newIndex) System.arraycopy(array, index + 1, result, index, (newIndex - index));
            if (index > newIndex) System.arraycopy(array, newIndex, result, newIndex + 1, (index - newIndex));
            if (tempMaxIndex < array.length - 1)
                System.arraycopy(array, tempMaxIndex + 1, result, tempMaxIndex + 1, (array.length - tempMaxIndex - 1));

            // #3.4. Moving value to the new position.
            result[newIndex] = array[index];
        }

        return result;
    }

    private static void quickSort(final int left, final int right, final int[] array) {

        //#0. Verification.
        if (left < right) {

            //#0.1. Getting pivot item.
            final int tempPivot = getPivot(left, right, array);

            //#0.2. Sorting left and right side.
            quickSort(left, tempPivot - 1, array);
            // The pivot slot is excluded from both recursive calls. Ranges with left >= right hold
            // zero or one item and end the recursion.
            quickSort(tempPivot + 1, right, array);
        }
    }

    /**
     * Returns an ordered clone (quick sort) of the passed array.
     *
     * @param array The array to order.
     * @return The ordered clone of the array.
     */
    public static int[] quickSort(final int[] array) {

        // #0. Is the array null?
        final int[] result;
        // Sorting happens on a copy, so the passed array is never reordered. An empty array leads
        // to quickSort(0, -1), which does nothing and returns an empty copy.
        if (array == null) result = null;

        // #1. Instantiating the result.
        else {

            // #1.1. Allocating memory.
            result = new int[array.length];

            // #1.2. Cloning the array.
            System.arraycopy(array, 0, result, 0, array.length);

            // #1.3. Performing quick sort.
            quickSort(0, result.length - 1, result);
        }

        return result;
    }

    /**
     * Removes the value at '{@code index}' from the passed array and returns the result. The
     * passed array will never be modified.
     *
     * @param array The array to clone.
     * @param index The index of the item to remove (within the passed array).
     * @return The modified clone of the passed array.
     * @throws IndexOutOfBoundsException Signals that index is not a valid array index.
     */
    public static boolean[] remove(final boolean[] array, final int index)
            throws IndexOutOfBoundsException {

        // #0. Is array empty?
        final boolean[] result;
        // A null array gives null, and an empty array gives a new empty array without any index
        // check. Example: {4,5,6} with index 1 gives {4,6}. A one-item array gives an empty array
        // and skips both copies.
        if (array == null) result = null;
        else if (array.length == 0) result = new boolean[0];
        // #1. Is index invalid?
        else if (!ValueUtilities.isInRange(index, 0L, array.length - 1))

            // #1.1. Creating IndexOutOfBounds-exception.
            throw new IndexOutOfBoundsException("index");
            // #2. Removing item.
        else {

            // #2.1. Allocating memory.
            result = new boolean[array.length - 1];

            // #2.2. Cloning array's content (without value at passed index).
            if (result.length > 0) {

                // #2.2.1. Copy content left of 'index'.
                if (index > 0) System.arraycopy(array, 0, result, 0, index);

                // #2.2.2. Copy content right of 'index'.
                if (index < array.length - 1)
                    System.arraycopy(array, index + 1, result, index, (array.length - index - 1));
            }
        }

        return result;
    }

    /**
     * Removes the value at '{@code index}' from the passed array and returns the result. The
     * passed array will never be modified.
     *
     * @param array The array to clone.
     * @param index The index of the item to remove (within the passed array).
     * @return The modified clone of the passed array.
     * @throws IndexOutOfBoundsException Signals that index is not a valid array index.
     */
    public static int[] remove(final int[] array, final int index)
            throws IndexOutOfBoundsException {

        // #0. Is array empty?
        final int[] result;
        // Same rules as the boolean version. Example: {7,8} with index 0 gives {8}.
        if (array == null) result = null;
        else if (array.length == 0) result = new int[0];
        // #1. Is index invalid?
        else if (!ValueUtilities.isInRange(index, 0L, array.length - 1))

            // #1.1. Creating IndexOutOfBounds-exception.
            throw new IndexOutOfBoundsException("index");
            // #2. Removing item.
        else {

            // #2.1. Allocating memory.
            result = new int[array.length - 1];

            // #2.2. Cloning array's content (without value at passed index).
            if (result.length > 0) {

                // #2.2.1. Copy content left of 'index'.
                if (index > 0) System.arraycopy(array, 0, result, 0, index);

                // #2.2.2. Copy content right of 'index'.
                if (index < array.length - 1)
                    System.arraycopy(array, index + 1, result, index, (array.length - index - 1));
            }
        }

        return result;
    }

    /**
     * Removes the value at '{@code index}' from the passed array and returns the result. The
     * passed array will never be modified.
     *
     * @param itemType The type of the array items.
     * @param array The array to clone.
     * @param index The index of the item to remove (within the passed array).
     * @return The modified clone of the passed array.
     * @throws IndexOutOfBoundsException Signals that index is not a valid array index.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}'.
     * @param <I> Type of the array items.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] remove(final Class<I> itemType, final I[] array, final int index)
            throws IllegalArgumentException, IndexOutOfBoundsException {

        // #0. Parameter verification.
        if (itemType == null) throw new IllegalArgumentException("itemType", new NullPointerException());

        // #1. Is array empty?
        final I[] result;
        // 'itemType' is checked before the array, even when the array is null.
        if (array == null) result = null;
        else if (array.length == 0) result = (I[]) Array.newInstance(itemType, 0);
        // #2. Is index invalid?
        else if (!ValueUtilities.isInRange(index, 0L, array.length - 1))

            // #2.1. Creating IndexOutOfBounds-exception.
            throw new IndexOutOfBoundsException("index");
            // #3. Removing item.
        else {

            // #3.1. Allocating memory.
            result = (I[]) Array.newInstance(itemType, array.length - 1);

            // #3.2. Cloning array's content (without value at passed index).
            if (result.length > 0) {

                // #3.2.1. Copy content left of 'index'.
                if (index > 0) System.arraycopy(array, 0, result, 0, index);

                // #3.2.2. Copy content right of 'index'.
                if (index < array.length - 1)
                    System.arraycopy(array, index + 1, result, index, (array.length - index - 1));
            }
        }

        return result;
    }

    /**
     * Sorts the passed array using the selection sort algorithm.
     *
     * @param array The array to sort.
     * @return An ordered clone of '{@code array}'.
     */
    public static int[] selectionSort(final int[] array) {

        // #0. Is array null?
        final int[] result;
        // Sorting happens on a copy, so the passed array keeps its order. Each outer pass makes at
        // most one swap.
        if (array != null) {

            // #0.1. Creating clone.
            result = new int[array.length];
            System.arraycopy(array, 0, result, 0, array.length);

            // #0.2. Initialization.
            int min;
            int buffer;

            // #0.3. Sorting the array.
            for (int i = 0; i < result.length - 1; i++) {

                // #0.3.1. Initialization.
                min = i;

                // #0.3.2. Verify all positions greater than "i".
                for (int j = i + 1; j < result.length; j++)
                    // #0.3.2.1. Swapping required?
                    if (result[min] > result[j])

                        // #0.3.2.1.1. Memorizing for swapping return index "min".
                        min = j;

                // #0.3.3. Swapping required?
                if (min != i) {
                    // Swapping the minimum into slot i can move an earlier equal value behind a
                    // later one, so equal ints may change relative order.
                    buffer = result[min];
                    result[min] = result[i];
                    result[i] = buffer;
                }
            }
        }
        // #1. Otherwise: Setting return value.
        else result = null;

        return result;
    }

    /**
     * Returns a subarray which is a clone of '{@code array}'.
     *
     * @param array The array from which a subarray should be cloned.
     * @param start Index to begin with (the defined item will be cloned as well!).
     * @param end Index to end with (the defined item will be cloned as well!).
     * @return The requested subarray.
     * @throws IllegalArgumentException Signals that '{@code start} and/or '{@code end} is no valid
     *     index within '{@code array}' OR that '{@code start}' is greater than '{@code end}'.
     */
    public static byte[] subArray(final byte[] array, final int start, final int end)
            throws IllegalArgumentException {

        // #0. Initialization.
        byte[] result = null;

        // #1. Is reference array specified?
        if (array != null) {

            // #1.1. Is start index within bounds?
            if (start < 0 || (array.length > 0 && start > array.length - 1))

                // #1.1.1. Creating IndexOutOfBounds-exception.
                throw new IllegalArgumentException("start", new IndexOutOfBoundsException());

            // #1.2. Is end index within bounds OR is start lower or equal to end?
            else if (end < 0 || (array.length > 0 && end > array.length - 1) || start > end)

                // #1.2.1. Creating IndexOutOfBounds-exception.
                throw new IllegalArgumentException("end", new IndexOutOfBoundsException());

            else {

                // #1.2.2. Creating subarray.
                result = new byte[end - start + 1];

                // #1.2.3. Cloning subarray data.
                System.arraycopy(array, start, result, 0, result.length);
            }
        }

        // 'start' and 'end' are both inclusive: start 1 and end 3 give three items. A null array
        // gives null without any check.
        return result;
    }

    /**
     * Returns a subarray which is a clone of '{@code array}'.
     *
     * @param itemType The type of the array items.
     * @param array The array from which a subarray should be cloned.
     * @param start Index to begin with (the defined item will be cloned as well!).
     * @param end Index to end with (the defined item will be cloned as well!).
     * @return The requested subarray or '{@code null}' in case '{@code array}' is '{@code null}'
     *     or '{@code start}' is not lower than '{@code array.length}' or '{@code start}' is
     *     greater '{@code end}'.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}' OR that
     *     '{@code start}' is lower than 0.
     * @throws IndexOutOfBoundsException Signals that '{@code end}' is no valid index within '{@code
     *     array}'.
     * @param <I> Type of the array items.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] subArray(final Class<I> itemType, final I[] array, final int start, final int end)
            throws IllegalArgumentException, IndexOutOfBoundsException {

        // #0. Parameter verification.
        Assertions.assertNotNull("itemType", itemType);
        // A negative 'start' is rejected here. When 'start' is at or past the array length, or
        // above 'end', null is returned instead of an exception. An 'end' past the last index
        // makes arraycopy throw IndexOutOfBoundsException.
        Assertions.assertIsInRange("start", start, 0, Integer.MAX_VALUE);

        // #1. Initialization.
        I[] result = null;

        // #2. Is reference array specified AND is start index within bounds?
        if (array != null && (array.length > start) && (start <= end)) {
            // #2.1. Creating subarray.
            result = (I[]) Array.newInstance(itemType, end - start + 1);

            // #2.2. Cloning subarray data.
            System.arraycopy(array, start, result, 0, result.length);
        }

        return result;
    }

    /**
     * Returns '{@code values}' as a single array.
     *
     * @param itemType The type of the array items.
     * @param values The values to assign to the array.
     * @return '{@code values}'.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}'.
     * @param <I> Type of the array items.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] toArray(final Class<I> itemType, final I... values) throws IllegalArgumentException {

        // #0. Parameter verification.
        Assertions.assertNotNull("itemType", itemType);

        // #1. Is '{@code values} specified (not '{@code null}')?
        final I[] result;
        // The result is a new array with 'itemType' as its runtime component type. Zero-length
        // 'values' gives an empty array, not null.
        if (values != null) {
            // #1.1. Allocating memory.
            result = (I[]) Array.newInstance(itemType, values.length);

            // #1.2. Assigning items.
            for (int i = 0; i < values.length; i++) result[i] = values[i];
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        return result;
    }

    /**
     * Returns '{@code values}' as a single array.
     *
     * @param values The values to assign to the array.
     * @param <I> Type of the array items.
     * @return '{@code values}'.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] toArray(final I... values) {
        // #0. Is any content defined within values?
        final I[] result;
        // The passed array itself is returned, not a copy, so changes are shared with the caller.
        // Null or empty input gives null, unlike the overload that takes 'itemType'.
        if (!hasContent(values)) result = null;
        // #1. Otherwise: Transferring content.
        else {

            // #1.1. Transferring content.
            result = values;
        }

        return result;
    }

    /**
     * Transfers the items within '{@code collection}' into an array and returns the filled result.
     *
     * @param <I> Type of the collection's items.
     * @param itemType The type of the collection's items.
     * @param collection The collection which items will be 'cast' into the single array.
     * @return All items within the passed collection.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}'.
     */
    public static <I> I[] toArray(final Class<I> itemType, final Collection<I> collection)
            throws IllegalArgumentException {
        return toArray(itemType, collection, false);
    }

    /**
     * Transfers the items within '{@code collection}' into an array and returns the filled result.
     *
     * @param <I> Type of the collection's items.
     * @param itemType The type of the collection's items.
     * @param items The collection which items will be 'cast' into the single array.
     * @param omitNull Determines whether '{@code null}'-values are allowed within the resulting
     *     array or not. If this parameter is set to '{@code true}' all '{@code null}' values will
     *     be omitted, otherwise they will be put into the resulting array.
     * @return All items within the passed collection.
     * @throws IllegalArgumentException Signals that '{@code itemType}' is '{@code null}'.
     */
    public static <I> I[] toArray(final Class<I> itemType, final Collection<I> items, final boolean omitNull)
            throws IllegalArgumentException {
        // The identity mapper leaves items unchanged; only null filtering and the target component
        // type apply.
        return toArray(item -> item, itemType, items, omitNull);
    }

    /**
     * Transforms the input array into an output array using '{@code mapper}'.
     *
     * @param <S> Type of the array items to convert from.
     * @param <D> Type of the array items to convert to.
     * @param mapper The mapper that is used to map source items to destination items.
     * @param itemType The type of the output-array items.
     * @param source The array to transform its items into the output array.
     * @param omitNull Determines whether '{@code null}'-values are allowed within the resulting
     *     array or not. If this parameter is set to '{@code true}' all '{@code null}' values will
     *     be omitted, otherwise they will be put into the resulting array.
     * @return All items within the passed array.
     * @throws IllegalArgumentException Signals that '{@code mapper}' or '{@code itemType}' is '
     *     {@code null}'.
     */
    @SuppressWarnings("unchecked")
    public static <S, D> D[] toArray(
            final IMapper<S, D> mapper,
            final Class<D> itemType,
            final S[] source,
            final boolean omitNull)
            throws IllegalArgumentException {

        // #0. Parameter verification.
        Assertions.assertNotNull("mapper", mapper);
        Assertions.assertNotNull("itemType", itemType);

        // #1. Is '{@code source} specified (not '{@code null}')?
        final D[] result;
        if (source != null) {
            // #1.1. Initialization.
            final List<S> usedCollection = CollectionUtilities.toList(source);

            // #1.2. Removing possible '{@code null}'-values within '{@code usedCollection}'?
            if (omitNull) {
                // Removal runs from the end so that the indices of unvisited items stay valid.
                // Because filtering comes first, the mapper never receives null when 'omitNull' is
                // set.
                for (int i = usedCollection.size() - 1; i >= 0; i--)
                    if (usedCollection.get(i) == null) usedCollection.remove(i);
            }

            // #1.3. Allocating memory.
            result = (D[]) Array.newInstance(itemType, usedCollection.size());

            // #1.4. Assigning items, item-by-item.
            for (int i = 0; i < usedCollection.size(); i++) result[i] = mapper.map(usedCollection.get(i));
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        return result;
    }

    /**
     * Transforms the input collection into an output array using '{@code mapper}'.
     *
     * @param <S> Type of the collection items to convert from.
     * @param <D> Type of the array items to convert to.
     * @param mapper The mapper that is used to map source items to destination items.
     * @param itemType The type of the output-array items.
     * @param source The collection to transform its items into the output array.
     * @param omitNull Determines whether '{@code null}'-values are allowed within the resulting
     *     array or not. If this parameter is set to '{@code true}' all '{@code null}' values will
     *     be omitted, otherwise they will be put into the resulting array.
     * @return All items within the passed collection.
     * @throws IllegalArgumentException Signals that '{@code mapper}' or '{@code itemType}' is '
     *     {@code null}'.
     */
    @SuppressWarnings("unchecked")
    public static <S, D> D[] toArray(
            final IMapper<S, D> mapper,
            final Class<D> itemType,
            final Collection<S> source,
            final boolean omitNull)
            throws IllegalArgumentException {

        // #0. Parameter verification.
        Assertions.assertNotNull("mapper", mapper);
        Assertions.assertNotNull("itemType", itemType);

        // #1. Is '{@code source} specified (not '{@code null}')?
        final D[] result;
        if (source != null) {
            // #1.1. Initialization.
            final List<S> usedCollection;
            // Nulls are removed from a new ArrayList, so 'source' is never changed by this branch.
            if (omitNull) {
                // #1.1.1. Removing '{@code null}' items from a copy of '{@code source}'.
                usedCollection = new ArrayList<S>(source);
                // Removal runs from the end so that the indices of unvisited items stay valid.
                for (int i = usedCollection.size() - 1; i >= 0; i--)
                    if (usedCollection.get(i) == null) usedCollection.remove(i);
            }
            // #1.1.2. Otherwise: Keeping '{@code null}' items.
            else usedCollection = CollectionUtilities.toList(source);

            // #1.2. Allocating memory.
            result = (D[]) Array.newInstance(itemType, usedCollection.size());

            // #1.3. Assigning items, item-by-item.
            for (int i = 0; i < usedCollection.size(); i++) result[i] = mapper.map(usedCollection.get(i));
        }
        // #2. Otherwise: Setting return value.
        else result = null;

        return result;
    }

    /**
     * Converts '{@code collection}' into an array.
     *
     * @param collection The collection to convert.
     * @return The array which contains all items of '{@code collection}'.
     */
    public static boolean[] toBooleanArray(final Collection<Boolean> collection) {

        // #0. Declaring the result.
        final boolean[] result;

        // #1. Is the collection null?
        if (collection == null) result = null;
        // #2. Otherwise: Creating the array.
        else {

            // #2.1. Allocating memory.
            result = new boolean[collection.size()];

            // #2.2. Has collection a size?
            if (!collection.isEmpty()) {

                // #2.2.1. Processing each item.
                int i = 0;
                // A separate counter is needed because a Collection has no index. The collection's
                // iteration order decides the array order.
                for (final Boolean item : collection) {

                    // #2.2.1.1. Storing item.
                    result[i] = ValueUtilities.toBoolean(item);
                    i++;
                }
            }
        }

        return result;
    }

    /**
     * Converts all passed values to characters and stores them within the returned array. If
     * '{@code values}' is '{@code null}', '{@code null}' will be returned as well.
     *
     * @param values An array of integer values to convert into an array of character values.
     * @return An array of the converted values (like any narrowing cast, this may introduce rounding
     *     or truncation problems) or '{@code null}' in case '{@code values}' is '{@code null}'.
     */
    public static char[] toCharArray(final int... values) {

        // #0. Is 'values' null?
        char[] result = values == null ? null : new char[values.length];

        // #1. Assigning values.
        if (result != null) {
            for (int i = 0; i < values.length; i++) {
                // Narrowing keeps the low 16 bits: 65601 becomes 65, and -1 becomes 65535.
                result[i] = (char) values[i];
            }
        }

        return result;
    }

    /**
     * Converts all passed values to integers and stores them within the returned array. If
     * '{@code values}' is '{@code null}', '{@code null}' will be returned as well.
     *
     * @param values An array of character values to convert into an array of integer values.
     * @return An array of the converted values or '{@code null}' in case '{@code values}' is
     *     '{@code null}'.
     */
    public static int[] toIntArray(final char... values) {

        // #0. Is 'values' null?
        int[] result = values == null ? null : new int[values.length];

        // #1. Assigning values.
        if (result != null) {
            for (int i = 0; i < values.length; i++) {
                // Widening loses nothing; each char becomes a value from 0 to 65535.
                result[i] = values[i];
            }
        }

        return result;
    }

    /**
     * Converts '{@code values}' to an integer array.
     *
     * @param values Values to store within the result.
     * @return The resulting integer array. In case '{@code values}' is '{@code null}', this call
     *     will return '{@code null}', too.
     */
    public static int[] toIntArray(final int... values) {
        // The same array reference is returned, so changes to the result are visible through
        // 'values'.
        return values;
    }

    /**
     * Converts '{@code collection}' into an array.
     *
     * @param collection The collection to convert.
     * @return The array which contains all items of '{@code collection}'.
     */
    public static int[] toIntArray(final Collection<Integer> collection) {

        // #0. Declaring the result.
        final int[] result;

        // #1. Is the collection null?
        if (collection == null) result = null;
        // #2. Otherwise: Creating the array.
        else {

            // #2.1. Allocating memory.
            result = new int[collection.size()];

            // #2.2. Has collection a size?
            if (!collection.isEmpty()) {

                // #2.2.1. Processing each item.
                int i = 0;
                // A separate counter is needed because a Collection has no index. The collection's
                // iteration order decides the array order.
                for (final Integer item : collection) {

                    // #2.2.1.1. Storing item.
                    result[i] = ValueUtilities.toInt(item);
                    i++;
                }
            }
        }

        return result;
    }

    /**
     * Changes the position of the items at '{@code index1}' and '{@code index2}' within the passed
     * array. Those two items will switch their position within the resulting array.
     *
     * @param itemType The type of the array items.
     * @param array The array to modify.
     * @param index1 The position of the first item to swap.
     * @param index2 The position of the second item to swap.
     * @return The modified clone of the passed array.
     * @param <I> Type of the array items.
     * @throws IllegalArgumentException Signals that index1/index2 is not a valid index within
     *     '{@code array}' or '{@code itemType}' is '{@code null}'.
     */
    @SuppressWarnings("unchecked")
    public static <I> I[] toggle(final Class<I> itemType, final I[] array, final int index1, final int index2)
            throws IllegalArgumentException {

        // #0. Parameter verification.
        if (itemType == null) throw new IllegalArgumentException("itemType", new NullPointerException());

        // #1. Is array empty?
        final I[] result;
        // A null array gives null, and an empty array gives a new empty array without any index
        // check. 'index1' is checked first.
        if (array == null) result = null;
        else if (array.length == 0) result = (I[]) Array.newInstance(itemType, 0);
        // #2. Validating indices.
        else if (!ValueUtilities.isInRange(index1, 0L, array.length - 1)
                || !ValueUtilities.isInRange(index2, 0L, array.length - 1)) {
            if (!ValueUtilities.isInRange(index1, 0L, array.length - 1))
                throw new IllegalArgumentException("index1", new IndexOutOfBoundsException());
            else throw new IllegalArgumentException("index2", new IndexOutOfBoundsException());
        }
        // #3. Swapping values.
        else {

            // #3.1. Allocating memory.
            result = (I[]) Array.newInstance(itemType, array.length);

            // #3.2. Cloning array to modify.
            System.arraycopy(array, 0, result, 0, array.length);

            // #3.3. Swapping values.
            final I tempCache = result[index1];
            // The swap is made on a copy, so the input is never modified. Equal indices give a
            // plain copy.
            result[index1] = result[index2];
            result[index2] = tempCache;
        }

        return result;
    }
}
