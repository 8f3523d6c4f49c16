package action

/**
 * What a row runs when it is tapped, given the tap.
 */
fun interface ClickAction<T> {
    operator fun invoke(event: T)
}
