/*
 * Copies a collection into an array, like Java's Collection.toArray. The first function returns a
 * new Object array; the second fills the caller's array when it is large enough. Both trust the
 * iterator over size: they grow the buffer by about half when more elements arrive and trim it
 * when fewer do.
 */
@file:JvmName("c_2")

package f.b.b

/**
 * This shared empty array is the result for every empty collection passed to the first function.
 */
@JvmField
val a: Array<Any?> = arrayOfNulls(0)

// Copes with the collection yielding more or fewer elements than its size.
fun a(collection: Collection<*>): Array<Any?> {
    if (collection.size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(collection.size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The buffer grows by about 1.5 times: at index 10, 31 ushr 1 gives 15. When
                    // that is not above index, the size is capped at 2147483645, and a buffer
                    // already at the cap throws OutOfMemoryError.
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        if (index >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // With size 5 but only 3 elements yielded, the result is trimmed to length 3.
                    return result.copyOf(index)
                }
            }
        }
    }
    return a
}

// Copes with the collection yielding more or fewer elements than its size.
fun a(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // When there is nothing to copy, the caller's array comes back with only its first slot
        // set to null.
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (array.size >= size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // If the elements fill only part of the caller's array, the slot after them is set to
            // null and that array is returned; a newly made array is trimmed instead.
            if (result === array) {
                array[index] = null // null-terminate
                return array
            }
            return result.copyOf(index)
        }
    }
}
