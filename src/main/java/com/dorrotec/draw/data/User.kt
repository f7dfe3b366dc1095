/*
 * User profile, as Gson fills it, with `user_name` mapped to userName. It extends DeviceBean, so
 * each instance also carries the device snapshot taken when it is built.
 */
package com.dorrotec.draw.data

import com.google.gson.annotations.SerializedName

class User : DeviceBean() {

    var unit: String? = null
    var guid: String? = null

    @SerializedName("user_name")
    var userName: String? = null
    var sex: Int? = null
    var phone: String? = null
    var token: String? = null
    var image: String? = null
    var register_date: String? = null
    var recharge_date: String? = null
    var effective_date: String? = null
    var birth_date: String? = null
    var professional:Int? = 0

    companion object {

        private val professionalInt = arrayOf(
            1, 2, 3, 0
        )

        /**
         * The functions below return this array itself and not a copy, so any write to an element
         * is seen by every caller.
         */
        private val professionals =
            arrayOf(
                "学生", "老师", "考古人员", "其他"
            )

        /**
         * Created on first access and then shared in the same way as professionals.
         */
        private val userSex by lazy {
            arrayOf("保密", "男", "女")
        }


        fun getProfessions():Array<String>{
            return professionals
        }

        fun getUserSexNames():Array<String>{
            return userSex
        }

    }
}

/** The names the user screens use for the lists above. */
fun User.Companion.professionNames() = getProfessions()

/**
 * Like professionNames, this is declared on the companion, so it is called as User.sexNames().
 */
fun User.Companion.sexNames() = getUserSexNames()
