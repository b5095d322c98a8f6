package app.util

object ArrayUtils {

    /**
     * Creates a new array of [length] elements with the same component type as [reference].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> newArray(reference: Array<T>, length: Int): Array<T> {
        return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, length) as Array<T>
    }
}
