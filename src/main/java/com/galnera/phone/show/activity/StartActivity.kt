/*
 * Entry screen that asks PrivacyDialog to show the privacy prompt. Accepting opens
 * LauncherActivity and declining just closes this screen, and when showPrivacy returns false,
 * LauncherActivity opens at once.
 */
package com.galnera.phone.show.activity

import com.galnera.phone.show.R
import com.galnera.phone.show.base.BaseActivity
import com.galnera.phone.show.view.PrivacyDialog

import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        if(!PrivacyDialog.showPrivacy(this,object : PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                startActivity<LauncherActivity>()
                finish()
            }

            override fun onNegtiveClick() {
                finish()
            }
        })){
            startActivity<LauncherActivity>()
            finish()
        }
    }
}
