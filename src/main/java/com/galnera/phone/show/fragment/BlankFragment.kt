/*
 * Fragment whose getLayoutId returns R.layout.fragment_blank; its initKotlinWidget is empty, so it
 * adds no setup of its own.
 */
package com.galnera.phone.show.fragment

import com.galnera.phone.show.R
import com.galnera.phone.show.base.BaseFragment

class BlankFragment : BaseFragment() {
    override fun initKotlinWidget() {
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_blank
    }


}
