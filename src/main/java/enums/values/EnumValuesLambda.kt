/*
 * Zero-argument function that returns its stored array on every call.
 */
package enums.values

import kotlin.jvm.internal.Lambda

class EnumValuesLambda(val values: Array<Enum<*>>) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return values
    }
}
