package reactive

/**
 * Work whose result is taken later: getResult() runs it on the calling thread and returns the value;
 * execute() runs it for its effect.
 */
interface Deferred<T> {
    fun getResult(): T

    fun execute() {
        getResult()
    }
}
