package app.util

object ArrayUtils {

    /**
     * Creates a new array of [length] elements with the same component type as [reference].
     */
    fun <T> newArray(reference: Array<T>, length: Int): Array<T> {
        @Suppress("UNCHECKED_CAST")
        val retVal = java.lang.reflect.Array.newInstance(reference.javaClass.componentType, length) as Array<T>
        return retVal
    }
}
