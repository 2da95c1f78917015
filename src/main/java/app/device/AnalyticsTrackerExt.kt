package app.device

/**
 * AnalyticsTracker.sendEventDetailed under the name and argument names RestoreInvalidDataErrorFragment
 * calls it with (Kotlin can't name a Java method's arguments): event [item] of category
 * [endPointType] with label [value] and the custom dimension [itemNumberType] = [itemNumberValue].
 */
fun AnalyticsTracker.logEvent(endPointType: Int, item: Int, value: String?, itemNumberType: Int, itemNumberValue: String?) =
    sendEventDetailed(endPointType, item, value, itemNumberType, itemNumberValue)
