/*
 * On click, WriteServiceActivity starts with the className and id given at construction, passed as
 * intent extras under the keys classname and id.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.content.Context
import android.view.View

import com.melnoto.palmtourism.cz.ui.activity.comm.WriteServiceActivity
import com.wj.ktutils.AnkoInternals

class PlayStartsClickListener(private val context: Context, private val className: String, private val id:String) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnkoInternals.internalStartActivity(context, WriteServiceActivity::class.java, arrayOf("classname" to className,"id" to id))
    }
}
