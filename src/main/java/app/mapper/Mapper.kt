package app.mapper

import androidx.arch.core.util.Function

/**
 * Maps one value to another; as a Function it can be handed to Transformations.map.
 */
interface Mapper<I, O> : Function<I, O> {

    fun map(input: I): O

    override fun apply(input: I): O = map(input)
}
