/*
 * Names of the screens whose start and stop IEventsLogger logs.
 */
package it.quanolio.shopping.util.events

object AnalyticsEvent {
    enum class ScreenEnum {
        GAME_PLAY,
    }
}
