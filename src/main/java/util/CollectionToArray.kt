package util

import java.util.Arrays

/**
 * Copies a collection into an array sized by what the iterator actually yields, not by the size it
 * reports.
 */
object CollectionToArray {
    /**
     * The empty `Object` array.
     */
    val EMPTY_ARRAY = arrayOf<Any?>()

    /**
     * Converts the given collection to an array of objects.
     *
     * The returned array has the exact length of the collection's elements as iterated.
     * @return the converted array
     */
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            // A shared empty instance is returned. Its length is zero, so sharing it is harmless.
            return EMPTY_ARRAY
        }

        var iterator = collection.iterator()
        // The reported size and the iteration can disagree if the collection changes meanwhile.
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }

        var result = arrayOfNulls<Any>(size)
        var index = 0

        while (true) {
            result[index++] = iterator.next()

            if (index >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }

                // If the collection is larger than the expected size, grow
                // the result array by about half
                var newSize = (index * 3 + 1) ushr 1

                if (newSize <= index) {
                    // Integer overflow, or we can't allocate an array of the
                    // requested size
                    if (index >= Integer.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Integer.MAX_VALUE - 2
                }

                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // Trims when fewer elements arrive than reported. A size of 5 with 3 iterated
                // returns length 3.
                return Arrays.copyOf(result, index)
            }
        }
    }

    /**
     * Converts the given collection to an array of the runtime type of `array`.
     *
     * @param array the array to fill, if it is big enough, or if a new array needs to be allocated,
     * to get the runtime type of the required array.
     * If `array` is bigger than the collection, its first element after the end
     * of the collection is set to `null`.
     * @return `array` if it is big enough, otherwise a new array of the same type.
     *
     * @throws ArrayStoreException if any of the elements of the given collection is not a subtype of the array's element type.
     */
    fun <T> toArray(collection: Collection<*>, array: Array<T?>): Array<T?> {
        val size = collection.size

        if (size == 0) {
            if (array.size > 0) {
                // The null marks where the empty contents end.
                array[0] = null
            }
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }

        var result = if (size > array.size)
            // Reflection keeps the caller's component type, so a String array stays a String
            // array.
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
        else
            array
        var index = 0

        while (true) {
            // The cast is unchecked. A wrong element type fails on the store with
            // ArrayStoreException.
            result[index++] = iterator.next() as T?

            if (index >= result.size) {
                if (!iterator.hasNext()) {
                    // When the caller's array is filled exactly, no null marker is written.
                    return result
                }

                // If the collection is larger than the expected size, grow
                // the result array by about half
                var newSize = (index * 3 + 1) ushr 1

                if (newSize <= index) {
                    // Integer overflow, or we can't allocate an array of the
                    // requested size
                    if (index >= Integer.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Integer.MAX_VALUE - 2
                }

                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // index is below array.size here, so writing the null marker stays in bounds.
                if (result === array) {
                    array[index] = null
                    return array
                } else {
                    return Arrays.copyOf(result, index)
                }
            }
        }
    }
}
