/*
 * Answers whether the device lets an app become the default dialer and whether this app is one,
 * and asks the user to switch. Android Q and later go through RoleManager's dialer role; Android M
 * to P go through TelecomManager. A single eager instance reads the app context on each call.
 */
package com.galnera.phone.show.call

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import com.galnera.phone.show.App

/**
 * Asks Android whether this app is, or can become, the default phone app.
 */
class PhoneCallManager private constructor() {

    /**
     * Read on each access, so no context is held by the instance.
     */
    private val context: Context
        get() = App.getContext()

    /**
     * 手机是否支持修改默认电话应用
     */
    fun isEnableToChangeDefaultPhoneCallApp(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(RoleManager::class.java)
            return roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)
        }
        // Below M this returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.getSystemService(Context.TELECOM_SERVICE) != null
    }

    /**
     * 本应用是否为默认电话应用
     */
    fun isDefaultPhoneCallApp(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return context.getSystemService(RoleManager::class.java).isRoleHeld(RoleManager.ROLE_DIALER)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            // On M to P the default dialer is the one whose package name matches ours.
            return telecomManager.defaultDialerPackage == context.packageName
        }
        return false
    }

    /**
     * 请求设为默认电话应用
     */
    fun setDefaultPhoneCallApp(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = activity.getSystemService(RoleManager::class.java)
            // The user's answer arrives in the activity's onActivityResult with
            // REQUEST_DEFAULT_DIALER.
            activity.startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER), REQUEST_DEFAULT_DIALER)
        } else {
            val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.packageName)
            activity.startActivityForResult(intent, REQUEST_DEFAULT_DIALER)
        }
    }

    companion object {
        private const val REQUEST_DEFAULT_DIALER = 1

        /**
         * Built when the companion loads; the private constructor leaves this as the only
         * instance.
         */
        private val instance = PhoneCallManager()

        fun getInstance(): PhoneCallManager {
            return instance
        }
    }
}
