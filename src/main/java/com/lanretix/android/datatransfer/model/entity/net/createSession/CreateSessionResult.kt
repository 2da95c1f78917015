/*
 * Maps the JSON "response" object of a create-session reply to a CreateSessionResponseBody and
 * exposes it through ResponseChecker.
 */
package com.lanretix.android.datatransfer.model.entity.net.createSession

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker

import com.squareup.moshi.Json

data class CreateSessionResult(
    @Json(name = "response") var createSessionResponseBody: CreateSessionResponseBody? = null
) : ResponseChecker<CreateSessionResponseBody>() {

    /**
     * Returns null when the reply had no "response" key, because the property defaults to null.
     */
    override fun getResponseBody(): CreateSessionResponseBody? = createSessionResponseBody
}
