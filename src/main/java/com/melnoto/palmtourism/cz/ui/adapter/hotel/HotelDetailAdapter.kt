/*
 * Drives a RecyclerView for one hotel's detail page, where each HotelDetailMode row's type picks
 * both the layout in onCreateViewHolder and the binding in onBindViewHolder through the HotelType
 * ordinal. The banner row shows hotel info, facilities, a phone button, booking and map
 * navigation. The reservation row holds bed-type tags, check-in and check-out dates, a room count
 * and the room list. The service row is handed to ViewControl. Tag choices, both dates, the room
 * count and the BedAdapter are adapter fields, so they outlive rebinds of the reservation row.
 * Every change to the tags, the room count or a finished date range posts EventCodes.JDXZFX with
 * the current tag choices.
 */
package com.melnoto.palmtourism.cz.ui.adapter.hotel

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.HotelDetaiInfolMode
import com.melnoto.palmtourism.cz.data.mode.HotelDetailMode
import com.melnoto.palmtourism.cz.data.mode.RoomData
import com.melnoto.palmtourism.cz.data.mode.RoomListMode
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.data.mode.type.AccessType
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.melnoto.palmtourism.cz.util.WechatUtil
import com.sunyuan.calendarlibrary.CalendarView
import com.sunyuan.calendarlibrary.MonthTitleViewCallBack
import com.sunyuan.calendarlibrary.OnCalendarSelectDayListener
import com.sunyuan.calendarlibrary.model.CalendarDay
import com.sunyuan.calendarlibrary.model.CalendarSelectDay
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener
import java.util.Calendar
import java.util.Date

class HotelDetailAdapter() : BaseAdapter() {


    /**
     * Check-in date. It stays null until the reservation row is first bound, which sets it to
     * today; after that only the calendar dialog changes it.
     */
    var firstSelectDate: Date? = null
    /**
     * Check-out date. It is set together with firstSelectDate on the first bind, to one day later,
     * and is replaced when the calendar reports a last selected day.
     */
    var lastSelectDate: Date? = null

    /**
     * Must be set before the adapter is attached, because getItemCount, getItemViewType and
     * onBindViewHolder all dereference it with !!.
     */
    var list: java.util.ArrayList<HotelDetailMode>? = null
    /**
     * Kept across binds so the reservation row reuses one room-list adapter instead of building a
     * new one each time.
     */
    var bedAdapter: BedAdapter? = null

    /**
     * Shared by reference with each HotelTypeAdapter created in the reservation bind, so tag
     * selections survive a rebind of that row.
     */
    var chooses = ArrayList<String>()
    /**
     * className and id are passed as they are to ViewControl.bindPlayStarts for the service row;
     * nothing here sets them.
     */
    var className: String = ""
    var id: String = ""


    /**
     * The setter clamps to at least 1. Pressing the minus button at 1 yields 0, which is stored as
     * 1, so the count never drops below one.
     */
    var room_count = 1
        set(value) {
            field = if (value < 1) 1 else value
        }
    var click = false

    constructor(list: ArrayList<HotelDetailMode>?) : this() {
        this.list = list
    }

    /**
     * Returns the enum ordinal, which onCreateViewHolder turns back into a HotelType through
     * values()[viewType]. Both sides follow the enum order, so reordering HotelType stays
     * consistent. A null type throws here.
     */
    override fun getItemViewType(position: Int): Int {
        return list!![position].type!!.ordinal
    }

    override fun getItemCount(): Int {

        return list!!.size
    }


    @SuppressLint("MissingPermission", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val dada = list!![position]
        // Holders are reused, so any row click set on this view during an earlier bind is cleared
        // first.
        holder.itemView.setOnClickListener(null)

        when (dada.type) {
            HotelType.BANNER -> {
                val mode = dada.mode as HotelDetaiInfolMode
                val params1 = holder.itemView.findViewById<RelativeLayout>(R.id.view).layoutParams
                // Sets the header height to half of the first value returned by Tools.getScreenWH.
                // For example, 1080 gives 540.
                params1.height = Tools.getScreenWH(context!!)[0] / 2
                holder.itemView.findViewById<RelativeLayout>(R.id.view).layoutParams = params1
                holder.itemView.findViewById<TextView>(R.id.hotel_name).text = mode.name
                holder.itemView.findViewById<TextView>(R.id.hotel_desc_tv).text = mode.digest
                glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.icon))
                if (mode.serviceFacilities != null) {
                    // The facilities adapter is attached only when none is set yet. A reused
                    // holder keeps the list from its first bind, and rows whose serviceFacilities
                    // is null attach nothing.
                    if (holder.itemView.findViewById<RecyclerView>(R.id.hotel_supportitem).adapter == null) {
                        holder.itemView.findViewById<RecyclerView>(R.id.hotel_supportitem).adapter =
                                SupportItemsAdapter(mode.serviceFacilities!!)
                        holder.itemView.findViewById<RecyclerView>(R.id.hotel_supportitem).layoutManager =
                                CustomLinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false).setScrollEnabled(false)
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.address).text = mode.address
                holder.itemView.findViewById<TextView>(R.id.distance).text = "${mode.areaCodePathText}    |    ${mode.distanceText}"
                // With a contact number, ViewControl wires the payphone view. Without one, that
                // view is hidden. A holder that was hidden earlier is not made visible again by
                // this branch.
                if (mode.contactMobile != null) ViewControl.playPhone(context!!, holder.itemView.findViewById(R.id.payphone), mode.contactMobile)
                else holder.itemView.findViewById<ImageView>(R.id.payphone).visibility = View.GONE

                holder.itemView.findViewById<ImageView>(R.id.hotel_book_imageView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        WechatUtil.jumpToMiniProgram2("YOUR_MINI_PROGRAM_ID", mode.pageUrl ?: "")
                    }
                })


                holder.itemView.findViewById<RelativeLayout>(R.id.dhdw).setOnClickListener {
                    // Opens MapActivity with "data" set to "latitude,longitude" as a single
                    // comma-joined string, along with the hotel name and address.
                    AnkoInternals.internalStartActivity(context!!, MapActivity::class.java, arrayOf<Pair<String, Any?>>(
                            "data" to "${mode.latitude},${mode.longitude}", "name" to mode.name, "address" to mode.address))
                }
            }
            HotelType.HOTELRESERVATION -> {
                val mode = dada.mode as RoomListMode
                // Turns each bed type into an AccessType of name and objectId, which becomes one
                // tag in the five-column grid below.
                val datas = java.util.ArrayList<AccessType>()

                mode.bedTypes.forEach {
                    datas.add(AccessType(it.name, it.objectId))
                }
                val tagsAdapter = HotelTypeAdapter(datas)
                tagsAdapter.chooses = chooses
                // The spacing decoration is added only when the list has none, so repeated binds
                // do not stack extra spacing.
                if (holder.itemView.findViewById<RecyclerView>(R.id.hotel_type).itemDecorationCount < 1) holder.itemView.findViewById<RecyclerView>(R.id.hotel_type).addItemDecoration(RecyclerSpace(15))
                holder.itemView.findViewById<RecyclerView>(R.id.hotel_type).adapter = tagsAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.hotel_type).layoutManager = CustomGrideManager(context, 5)
                tagsAdapter.setOnItemClickListener(object : RecyerViewItemListener {
                    override fun click(view: View, pos: Int) {
                        // Picks up the tag adapter's list again before posting, in case the tag
                        // adapter replaced it rather than changing it in place.
                        chooses = tagsAdapter.chooses
                        WjEventBus.getInit().post(EventCodes.JDXZFX, tagsAdapter.chooses)
                    }

                })


                // On the first bind, the dates default to today and the next day. Calendar.add
                // rolls the month and year over, so the last day of a month moves to the 1st of
                // the next.
                if (firstSelectDate == null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    firstSelectDate = calendar.time
                    holder.itemView.findViewById<TextView>(R.id.start).text = PalmtourismUtils.formatDate("MM-dd", calendar.time)
                    holder.itemView.findViewById<TextView>(R.id.start_day).text = PalmtourismUtils.getWeek(calendar)

                    calendar.add(Calendar.DATE, 1)
                    lastSelectDate = calendar.time
                    holder.itemView.findViewById<TextView>(R.id.end).text = PalmtourismUtils.formatDate("MM-dd", calendar.time)
                    holder.itemView.findViewById<TextView>(R.id.end_day).text = PalmtourismUtils.getWeek(calendar)

                } else {
                    val calendar = Calendar.getInstance()
                    calendar.time = firstSelectDate!!
                    holder.itemView.findViewById<TextView>(R.id.start).text = PalmtourismUtils.formatDate("MM-dd", calendar.time)
                    holder.itemView.findViewById<TextView>(R.id.start_day).text = PalmtourismUtils.getWeek(calendar)
                    // If only a check-in date exists, the end labels keep whatever text the layout
                    // or an earlier bind left there.
                    if (lastSelectDate != null) {
                        calendar.time = lastSelectDate!!
                        holder.itemView.findViewById<TextView>(R.id.end).text = PalmtourismUtils.formatDate("MM-dd", calendar.time)
                        holder.itemView.findViewById<TextView>(R.id.end_day).text = PalmtourismUtils.getWeek(calendar)
                    }
                }
                val roomDatas = java.util.ArrayList<RoomData>()
                roomDatas.addAll(mode.roomData)

                // The room list adapter is built only once, as the screen refills it with new rooms,
                // and is set on the row's list on every bind. Only typeName is updated each time.
                if (bedAdapter == null) {
                    bedAdapter = BedAdapter(roomDatas)
                }
                holder.itemView.findViewById<RecyclerView>(R.id.hotel_type_list).adapter = bedAdapter
                // typeName is refreshed on every bind from the current RoomListMode, but the rooms
                // themselves come only from the first bind, when bedAdapter was created.
                bedAdapter!!.typeName = mode.type.name
                holder.itemView.findViewById<RecyclerView>(R.id.hotel_type_list).layoutManager = CustomLinearLayoutManager(context)
                if (holder.itemView.findViewById<RecyclerView>(R.id.hotel_type_list).itemDecorationCount < 1) holder.itemView.findViewById<RecyclerView>(R.id.hotel_type_list).addItemDecoration(RecyclerSpace(5, context!!.resources.getColor(R.color.div_space)))

                // Both buttons change room_count through its clamping setter, write the value into
                // the label and post the event. The label is only written here, not when the row
                // is bound.
                holder.itemView.findViewById<ImageView>(R.id.jian).setOnClickListener {
                    room_count--
                    holder.itemView.findViewById<TextView>(R.id.room_count).text = room_count.toString()
                    WjEventBus.getInit().post(EventCodes.JDXZFX, tagsAdapter.chooses)
                }
                holder.itemView.findViewById<ImageView>(R.id.jia).setOnClickListener {
                    room_count++
                    holder.itemView.findViewById<TextView>(R.id.room_count).text = room_count.toString()
                    WjEventBus.getInit().post(EventCodes.JDXZFX, tagsAdapter.chooses)
                }
                // Opens the date range picker for check-in / check-out
                val clickListener = object : View.OnClickListener {
                    override fun onClick(v: View?) {


                        // Each tap inflates a new dialog and calendar. Listeners set here refer to
                        // this holder, so the results go to whichever row was tapped.
                        val dialogView = inflater!!.inflate(R.layout.date_choose_layout, null)
                        val dialog = ViewControl.customAlertDialog(context!!, dialogView, 0f, Gravity.BOTTOM)
                        dialogView.findViewById<CalendarView>(R.id.calendar_view).setMonthTitleViewCallBack(object : MonthTitleViewCallBack {
                            override fun getMonthTitleView(position: Int, date: Date): View {
                                val view = View.inflate(context, R.layout.layout_month_title, null)
                                val tvMonthTitle = view.findViewById<TextView>(R.id.tv_month_title)
                                tvMonthTitle.text = PalmtourismUtils.formatDate("yyyy年MM月", date)
                                return view
                            }

                        })


                        dialogView.findViewById<CalendarView>(R.id.calendar_view).setOnCalendarSelectDayListener(object : OnCalendarSelectDayListener<CalendarDay> {
                            override fun onCalendarSelectDay(calendarSelectDay: CalendarSelectDay<CalendarDay>?) {
                                // Assumes the calendar never reports a null selection. The
                                // check-in labels update as soon as a first day exists, while the
                                // dialog stays open.
                                val firstSelectDay = calendarSelectDay!!.firstSelectDay
                                val lastSelectDay = calendarSelectDay.lastSelectDay
                                if (firstSelectDay != null) {
                                    firstSelectDate = firstSelectDay.toDate()
                                    holder.itemView.findViewById<TextView>(R.id.start).text =
                                            PalmtourismUtils.formatDate("MM-dd", firstSelectDate!!)
                                    val startCalendar = Calendar.getInstance()
                                    startCalendar.time = firstSelectDate!!
                                    holder.itemView.findViewById<TextView>(R.id.start_day).text = PalmtourismUtils.getWeek(startCalendar)
                                }


                                // The dialog closes, the night count is written and the event is
                                // posted only once a last day is chosen. day_count is not set
                                // anywhere else in this adapter.
                                if (lastSelectDay != null) {
                                    lastSelectDate = lastSelectDay.toDate()
                                    holder.itemView.findViewById<TextView>(R.id.end).text =
                                            PalmtourismUtils.formatDate("MM-dd", lastSelectDate!!)
                                    val endCalendar = Calendar.getInstance()
                                    endCalendar.time = lastSelectDate!!
                                    holder.itemView.findViewById<TextView>(R.id.end_day).text = PalmtourismUtils.getWeek(endCalendar)
                                    // The night count is the local-time millisecond gap divided by
                                    // 86,400,000, using whole-number division. For example,
                                    // check-in on the 3rd and check-out on the 6th gives
                                    // 259,200,000 / 86,400,000 = 3晚.
                                    holder.itemView.findViewById<TextView>(R.id.day_count).text = "${PalmtourismUtils.nightCount(calendarSelectDay.firstSelectDay.toDate(), calendarSelectDay.lastSelectDay.toDate())}晚"
                                    WjEventBus.getInit().post(EventCodes.JDXZFX, tagsAdapter.chooses)
                                    dialog.dismiss()
                                }
                            }
                        })
                        // Refresh runs after the title callback and the selection listener are
                        // set, so the month headers use the formatted "yyyy年MM月" views.
                        dialogView.findViewById<CalendarView>(R.id.calendar_view).refresh()
                        dialogView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The close button cancels without touching the stored dates, so
                                // the labels keep their earlier values.
                                dialog.cancel()
                            }
                        })
                    }
                }
                // All four date labels share one listener, so tapping any date or weekday opens
                // the same picker.
                holder.itemView.findViewById<TextView>(R.id.end).setOnClickListener(clickListener)
                holder.itemView.findViewById<TextView>(R.id.start).setOnClickListener(clickListener)
                holder.itemView.findViewById<TextView>(R.id.start_day).setOnClickListener(clickListener)
                holder.itemView.findViewById<TextView>(R.id.end_day).setOnClickListener(clickListener)
            }
            HotelType.SERVICER -> {

                var mode = dada.mode as ServiceMode
                // The service row's binding is left entirely to ViewControl, with this adapter's
                // className and id.
                ViewControl.bindPlayStarts(context!!, holder, className, id, mode)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        lateinit var viewHolder: RecyclerView.ViewHolder
        // Maps the ordinal from getItemViewType back to a type. PHOTOS, VR, SALE, COMMENT and the
        // other types not listed fall into the else branch's generic layout, and onBindViewHolder
        // leaves them unbound.
        var i = HotelType.values()[viewType]
        when (i) {
            HotelType.BANNER -> {
                var view = inflater!!.inflate(R.layout.hoteldetail_top, parent, false)
                viewHolder = CustomVhoder(view)
            }
            HotelType.SERVICER -> {
                var view = inflater!!.inflate(R.layout.commentservice_item_layout, parent, false)
                viewHolder = CustomVhoder(view)
            }

            HotelType.HOTELRESERVATION -> {
                var view = inflater!!.inflate(R.layout.hotelreservation_layout, parent, false)
                viewHolder = CustomVhoder(view)
            }
            else -> {
                var view = inflater!!.inflate(R.layout.hometop_item_layout, parent, false)
                viewHolder = CustomVhoder(view)
            }
        }

        return viewHolder
    }


    /**
     * The declaration order matters, because each constant's ordinal is the RecyclerView view
     * type.
     */
    enum class HotelType {
        BANNER, PHOTOS, VR, SALE, HOTELRESERVATION, COMMENT,
        NEARATTRACTIONS, NEARHOTEL, NEARFOOD, SERVICER, LINES, NEARGUIDE
    }
}
