/*
 * The analytics contract; appModule binds it to a logcat logger, and Events looks it up on each
 * call.
 */
package it.quanolio.shopping.util.events

/**
 * Sends the app's analytics events.
 */
interface IEventsLogger {
    fun logScreenStarted(screen: AnalyticsEvent.ScreenEnum)

    fun logScreenStopped(screen: AnalyticsEvent.ScreenEnum, itemId: Int, itemName: String)

    fun logEvent(name: String, params: Map<String, Any>)
}
