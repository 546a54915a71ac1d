/*
 * Renders a list of AccessType tags in one of six looks chosen by type, 0 to 5; any other value
 * sets only the text. Style 2 adds single selection: choose holds the selected index, and a tap
 * updates it, rebinds every row so only that tag looks selected, then calls onItemClickListener.
 * Most styles wrap their work in try blocks with empty catches, so a bad color string stops the
 * styling where it failed.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbViewUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.AccessType
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.textview.view.*

class TagsAdapter(var list:ArrayList<AccessType>) : BaseAdapter() {

  // Read on every bind; changing it does not rebind rows already on screen.
  var type = 0
    set(value) {
      field = value
    }
    get() {
      return field
    }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    val t = list[position]

    val textview = holder.itemView.text
    textview.setText(t.value)
    when(type){
      0->{
        try {
          val drawable = GradientDrawable()
          // A 1dp outline and matching text in a fixed yellow, whatever the tag's own color.
          drawable.setStroke(AbViewUtil.dp2px(context, 1f), Color.parseColor("#" + "FFDC02"))
          textview.background = drawable
          textview.setTextColor(Color.parseColor("#" + "FFDC02"))


        }
        catch (e:Exception){

        }

      }
      1->{
        try {
          val drawable = GradientDrawable()
          // If t.color cannot be parsed, this throws before the text view is touched, so the row
          // keeps its earlier color and background.
          drawable.setColor(Color.parseColor(t.color))
          textview.setTextColor(context!!.resources.getColor(android.R.color.white))
          textview.background=drawable
        }
        catch (e:Exception){

        }

      }
      2->{
        try {

          textview.setBackgroundResource(R.drawable.selector_tag)
          val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              AbViewUtil.dp2px((context), 40f))
          params.gravity= Gravity.CENTER
          textview.layoutParams =params
          textview.textSize = 14f
          val padding = AbViewUtil.dp2px((context), 10f)
          // Horizontal padding is 10dp, but vertical padding is 5 raw pixels.
          textview.setPadding(padding,5,padding,5)
          // isSelected drives the selector_tag background; green text marks the chosen row and
          // gray the rest.
          textview.isSelected=position==choose
          if (position==choose){
            textview.setTextColor(context!!.resources.getColor(R.color.green))
          }
          else{
            textview.setTextColor(context!!.resources.getColor(R.color.text_gray))
          }
          textview.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
              // Example: with choose 0, tapping row 3 sets choose to 3, and the full rebind turns
              // row 0 gray and row 3 green before the listener runs.
              choose = position
              notifyDataSetChanged()
              if (onItemClickListener !=null)
                onItemClickListener!!.click(view,position)
            }
          })
        }
        catch (e:Exception){

        }

      }
      3->{
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor(t.color))
        textview.setTextColor(context!!.resources.getColor(android.R.color.white))
        textview.background=drawable
        val textview_body = holder.itemView.textview
        // Only this style shows the second text view, filled with the tag's desc.
        textview_body.visibility = View.VISIBLE
        textview_body.setText(t.desc)
      }
      4->{
        try {
          val drawable = GradientDrawable()
          drawable.setColor(Color.parseColor(t.color))
          textview.setTextColor(context!!.resources.getColor(android.R.color.white))
          textview.background=drawable
          textview.textSize=13f
        }
        catch (e:Exception){

        }
      }
      5->{
        try {
          val drawable = GradientDrawable()
          // The stroke width here is 1 pixel, not 1dp as in style 0.
          drawable.setStroke(1, context!!.resources.getColor(R.color.green))
          textview.setTextColor(context!!.resources.getColor(R.color.text_gray))
          textview.background=drawable
          textview.textSize=12f
        }
        catch (e:Exception){

        }
      }
    }

  }
  // Starts at 0, so in style 2 the first tag is selected until a tap changes it.
  private var choose:Int =0
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    super.onCreateViewHolder(parent, viewType)
    return CustomVhoder(inflater!!.inflate(R.layout.textview,parent,false))
  }

}
