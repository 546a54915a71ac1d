/*
 * Hosts the TouristInformationFragment declared in the layout's frameLayout and sets the page
 * title.
 */
package com.melnoto.palmtourism.cz.ui.activity

import androidx.fragment.app.Fragment
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.fragment.TouristInformationFragment
import com.wj.eventbus.WjEventBus

class TouristInformationActivity : PtBaseActivity() {


    override fun bindLayout(): Int {
        return R.layout.activity_touristinformation
    }


    private var titles = arrayListOf<String>()

    private val fragments = arrayListOf<Fragment>()

    override fun initData() {
        title_content.text = getString(R.string.touristinformation)

        // The fragment must already be attached when initData runs; the cast throws if frameLayout
        // holds anything else.
        val tif = supportFragmentManager.findFragmentById(R.id.frameLayout) as TouristInformationFragment
        tif.type = "0"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls remove for the JQPLCG event code when the activity is destroyed.
        WjEventBus.getInit().remove(EventCodes.JQPLCG)
    }
}
