/*
 * Holds app version, prompt, screen, review and FAQ values as one mutable record; every property
 * has a default, so it can be built with no arguments.
 */
package com.lanretix.android.datatransfer.model.entity.net

/**
 * Unset Int fields stay null, and review allows null keys and values.
 */
data class VersionInfo(
    var appVersion: Int? = null,
    var appUrl: String = "",
    var appTitle: String = "",
    var appMessage: String = "",
    var appChoice: String = "",
    var appOptId: String = "",
    var appOptVersion: Int? = null,
    var appOptLeftChoice: String = "",
    var appOptRightChoice: String = "",
    var appOptUrl: String = "",
    var appOptTitle: String = "",
    var appOptMessage: String = "",
    var appOptInterval: Int? = null,
    var screen: String = "",
    var time: Int? = null,
    var review: MutableMap<String?, Int?> = mutableMapOf(),
    var faqTitle: String = "",
    var faqUrl: String = "",
    var faqList: ArrayList<String> = arrayListOf()
    )
