/*
 * Wraps each raw UserApi call in an extension that takes plain arguments, builds a payload,
 * serializes it with toRequestBody and forwards it to the member method. The forwarding call
 * resolves to the member because its single argument is a RequestBody. Passwords are MD5-hashed
 * with EncryptUtils before they are sent. Only register, uploadUserSuggestInfo and checkUserInfo
 * merge defaultMap into their payloads.
 */
package com.dorrotec.draw.api

import android.os.Build
import com.blankj.utilcode.util.EncryptUtils
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.data.User

/**
 * plus(defaultMap) adds defaultMap's entries after the given ones, so defaultMap's value would win
 * on a key clash. The keys here do not overlap.
 */
fun UserApi.register(
        phone: String,
        password: String
) = register(
        toRequestBody(
                mapOf(
                        "phone" to phone,
                        "password" to EncryptUtils.encryptMD5ToString(password)
                )
                        .plus(defaultMap)
        )
)

/**
 * userGuid may be null, and it goes into the map as a null value.
 */
fun UserApi.uploadUserSuggestInfo(
        userGuid: String?,
        phone: String,
        content: String
) = uploadUserSuggestInfo(
        toRequestBody(
                mapOf(
                        "user_guid" to userGuid,
                        "phone" to phone,
                        "suggest" to content
                )
                        .plus(defaultMap)
        )
)

/**
 * guid defaults to null. unit_type carries Build.MODEL, and no defaultMap fields are added here.
 */
fun UserApi.updatePwd(
        phone: String,
        password: String,
        guid: String? = null
) = updatePwd(
        toRequestBody(
                mapOf(
                        "phone" to phone,
                        "password" to EncryptUtils.encryptMD5ToString(password),
                        "guid" to guid,
                        "unit_type" to Build.MODEL
                )
        )
)

fun UserApi.checkUserInfo(
        phone: String,
        password: String,
        token: String? = null
) = checkUserInfo(
        toRequestBody(
                mapOf(
                        "phone" to phone,
                        "password" to EncryptUtils.encryptMD5ToString(password),
                        "token" to token
                )
                        .plus(defaultMap)
        )
)

/**
 * The event list itself becomes the body, with no surrounding map or device fields.
 */
fun UserApi.uploadUserBehaviorInfo(
        click: List<EventBean>
) = uploadUserBehaviorInfo(
        toRequestBody(
                click
        )
)

/**
 * The whole User object is serialized as the body.
 */
fun UserApi.updateUserInfo(
        user: User
) = updateUserInfo(
        toRequestBody(
                user
        )
)

/** The object form the register and profile screens call the extensions above in. */
object UserRequests {
    // A call with phone and password resolves to the extension, so the password is hashed there.
    fun register(api: UserApi, phone: String, password: String) = api.register(phone, password)

    fun updateUserInfo(api: UserApi, user: User) = api.updateUserInfo(user)
}
