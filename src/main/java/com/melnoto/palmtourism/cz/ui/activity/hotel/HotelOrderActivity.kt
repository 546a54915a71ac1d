/*
 * Collects guest names for a hotel room booking and submits the order. initData reads the hotel,
 * the room, the stay dates, the room count and the check-in time options from the intent, and
 * fills the summary views. It also fills the shared request body `json` and asks `orderBefore` for
 * a price that replaces the locally computed one. Submitting checks that one name field per room
 * is filled, adds the guests and the arrival time to `json`, and creates the order before opening
 * PlayActivity. Two event-bus codes close the screen; they are subscribed in initData and removed
 * in onDestroy.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbDoubleTool
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CheckInTime
import com.melnoto.palmtourism.cz.data.mode.HotelDetaiInfolMode
import com.melnoto.palmtourism.cz.data.mode.RoomData
import com.melnoto.palmtourism.cz.data.mode.type.AccessType
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.MxAdapter
import com.melnoto.palmtourism.cz.ui.adapter.hotel.HotelTimeAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_hotelorder_layout.*

import java.util.Calendar
import java.util.Date

class HotelOrderActivity : PtBaseActivity(), View.OnClickListener {
    /**
     * Number of rooms from the intent; it sizes both the name fields and `roomPersons`.
     */
    var room_count = 0
    /**
     * Check-in time options; initData reads index 0 without a check, so an empty list fails there.
     */
    var times: ArrayList<CheckInTime>? = null
    /**
     * Request body shared by `orderBefore` and `creatOrder`; a later submit replaces the earlier
     * `checkInPerson` member, and a price preview after a submit sends it too.
     */
    val json = JsonObject()
    /**
     * `checkInTime` of the selected option; it starts as the first option and changes when an item
     * is picked in the time dialog.
     */
    var arrivalTime = ""
    /**
     * Holds the name EditTexts, one per room, in the same order as the rows added to the
     * container.
     */
    var roomPersonViews = arrayOf<View>()
    /**
     * Stays empty until the first submit, when personCheck sizes it to `room_count`.
     */
    var roomPersons = arrayOf<String>()
    @SuppressLint("SetTextI18n")
    override fun initData() {
        val data = GsonUtil.gson2Object(intent.getStringExtra("data"), HotelDetaiInfolMode::class.java)
        title_content.text = data.name
        // The cast throws if the "room" extra is missing.
        val room_data = intent.getSerializableExtra("room") as RoomData
        // Missing date extras default to 0, the epoch.
        val date0 = intent.getLongExtra("date0", 0)

        val date1 = intent.getLongExtra("date1", 0)
        room_count = intent.getIntExtra("count", 0)
        initHotelPerson(room_count)
        times = GsonUtil.Gson2ArryList(intent.getStringExtra("times"), Array<CheckInTime>::class.java)
        hotel_title.text = room_data.name
        start.text = ""
        // One Calendar is reused for both dates, so the start text is built before the time is
        // moved to the check-out date.
        val calendarStart = Calendar.getInstance()
        calendarStart.time = Date(date0)
        start.text = PalmtourismUtils.formatDate("MM-dd", calendarStart.time) + " " + PalmtourismUtils.getWeek(calendarStart)
        calendarStart.time = Date(date1)
        end.text = PalmtourismUtils.formatDate("MM-dd", calendarStart.time) + " " + PalmtourismUtils.getWeek(calendarStart)
        // Nights are whole days between the two local-time stamps, truncated by integer division;
        // a stay from the 1st to the 3rd at the same time of day gives 172800000 / 86400000 = 2.
        val nights = PalmtourismUtils.nightCount(Date(date0), Date(date1))

        count.text = "" + nights + " 晚"
        desc_.text = room_data.name

        count_all.text = "" + room_count + " 间"
        // Placeholder total of `bottomPrice` × nights × rooms, for example 300 × (2 × 2) = 1200;
        // the `orderBefore` callback below overwrites it.
        bed_price.text = AbDoubleTool.mul(room_data.bottomPrice, (nights * room_count)).toString()
        if (Statices.userInfoMode != null) {
            val phone2 = findViewById<EditText>(R.id.phone)
            phone2.setText(Statices!!.userInfoMode!!.mobile)
        }
        //默认选中一个人住时间
        tvDate.text = times!![0].checkInTimeName
        arrivalTime = times!![0].checkInTime
        json.addProperty("merchantObjectId", data.merchantObjectId)
        json.addProperty("hotelObjectId", data.objectId)

        // Only the first room status entry is sent; an empty string goes when there is none.
        val roomStatusObjectId =
            if (room_data.roomStatusData != null && room_data.roomStatusData!!.size > 0) room_data.roomStatusData!!.get(0).objectId else ""
        json.addProperty("roomStatusObjectId", roomStatusObjectId)
        json.addProperty("roomObjectId", room_data.objectId)
        json.addProperty("roomCount", room_count)
        json.addProperty("checkInDate", AbStrUtil.dateTimeFormat(Date(date0)))
        json.addProperty("checkOutDate", AbStrUtil.dateTimeFormat(Date(date1)))
        json.addProperty("memberObjectId", Statices!!.userInfoMode!!.userObjectId)
        tvDate.setOnClickListener(this)
        view3.setOnClickListener(this)
        play_img.setOnClickListener(this)
        desc_more.setOnClickListener(this)

        // Both subscriptions ignore the payload and just close this screen.
        WjEventBus.getInit().subscribe(EventCodes.GBJDYM, Int::class.java, object : EventLister<Any?> {
            override fun postResult(o: Any?) {
                finish()
            }
        })
        WjEventBus.getInit().subscribe(EventCodes.GBJDDDYM, Int::class.java, object : EventLister<Any?> {
            override fun postResult(o: Any?) {
                finish()
            }
        })
        HttpManager.orderBefore(json) {
            bed_price.text = it.payable.toString()
        }

    }

    private fun initHotelPerson(roomCount: Int) {

        // The Array constructor runs the lambda once per index in order, so each row is added to
        // the container as its EditText is stored at the same index; a count of 0 adds no rows.
        roomPersonViews = Array<View>(roomCount, {
            val view = View.inflate(this, R.layout.include_hotel_order_persons, null)
            // The name field id comes from another module's R class.
            val name = view!!.findViewById<EditText>(melnoto.ui.module_shopping.R.id.name)
            findViewById<LinearLayout>(R.id.hotel_order_container).addView(view)
            name
        })


    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.play_img -> {
                if (!personCheck()) {
                    ToastUtil.showTip(this, "姓名不能为空")
                    return
                }
                // Builds `checkInPerson` as {phone, tel, arrivalTime, roomInfos: [{personInfos:
                // [{name, idCard: ""}, ...]}]}; all names go into a single `roomInfos` entry, so 2
                // rooms give one entry with two people.
                val array = JsonArray()
                val array1 = JsonArray()
                roomPersons.forEach {
                    val obj = JsonObject()
                    obj.addProperty("name", it)
                    obj.addProperty("idCard", "")
                    array1.add(obj)
                }
                val obj = JsonObject()
                obj.add("personInfos", array1)
                array.add(obj)
                val persons = JsonObject()
                // Both `phone` and `tel` carry the logged-in user's mobile, not the EditText at
                // R.id.phone.
                persons.addProperty("phone", Statices.userInfoMode!!.mobile)
                persons.addProperty("tel", Statices.userInfoMode!!.mobile)
                persons.addProperty("arrivalTime", arrivalTime)
                persons.add("roomInfos", array)
                json.add("checkInPerson", persons)
                HttpManager.creatOrder(json) {
                    // Passes the original intent extras on, together with the created order.
                    AnkoInternals.internalStartActivity(this, PlayActivity::class.java, arrayOf("data" to intent.getStringExtra("data"), "order" to it, "room" to intent.getSerializableExtra("room") as RoomData, "date0" to intent.getLongExtra("date0", 0), "date1" to intent.getLongExtra("date1", 0)))
                }

            }
            R.id.view3 -> {
                // Each tap asks for a new price preview and shows the breakdown panel with the
                // returned nights, rooms, payable, discount and sales records.
                HttpManager.orderBefore(json) {
                    val xmmx: LinearLayout = findViewById<LinearLayout>(R.id.xmmx)
                    xmmx.visibility = View.VISIBLE
                    // The title is tinted semi-transparent while the panel shows and set back to
                    // white when it is cleared.
                    title.setBackgroundColor(Color.parseColor("#30000000"))
                    val clear: View = findViewById<View>(R.id.clear)
                    clear.setOnClickListener {
                        val xmmx = findViewById<LinearLayout>(R.id.xmmx)
                        xmmx.visibility = View.GONE
                        title.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                    val textView4 = findViewById<TextView>(R.id.textView4)
                    textView4.setText(it.days.toString() + "晚，共" + it.roomCount + "间")

                    val textView5 = findViewById<TextView>(R.id.textView5)
                    textView5.setText("￥" + it.payable)
                    val text1 = findViewById<TextView>(R.id.text1)
                    text1.setText("-￥" + it.preferential)
                    findViewById<RecyclerView>(R.id.mx_recyclerView).adapter = MxAdapter(it.roomSalesRecord)
                    findViewById<RecyclerView>(R.id.mx_recyclerView).layoutManager = LinearLayoutManager(activity)
                }
            }
            // Both views open the same bottom dialog for choosing the arrival time.
            R.id.tvDate, R.id.desc_more -> {

                val contentView = inflater!!.inflate(R.layout.hoteldate_choose_layout, null)
                var recyerview = contentView!!.findViewById<RecyclerView>(R.id.recyclerView)
                recyerview.layoutManager = CustomGrideManager(activity, 4)
                var timeItems = ArrayList<AccessType>()

                // Items are built in the same order as `times`, so an adapter position indexes
                // `times` directly.
                for (str in times!!) {
                    timeItems.add(AccessType(str.checkInTimeName, ""))
                }
                var adapter = HotelTimeAdapter(timeItems)
                adapter.setOnItemClickListener(object : RecyerViewItemListener {
                    // Picking an item updates the label and `arrivalTime` but leaves the dialog
                    // open; only the close button cancels it.
                    override fun click(view: View, position: Int) {
                        tvDate.text = times!!.get(position).checkInTimeName
                        arrivalTime = times!!.get(position).checkInTime
                    }
                })
                recyerview.adapter = adapter
                // The decoration goes on a freshly inflated RecyclerView, so spacing does not
                // build up across openings.
                recyerview.addItemDecoration(RecyclerSpace(5))
                var pupDialog = ViewControl.customAlertDialog(activity!!, contentView, 0F, Gravity.BOTTOM)

                contentView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener {
                    pupDialog.cancel()
                }
            }
        }
    }

    /**
     * Copies each field into `roomPersons` by index and returns false at the first empty one,
     * which leaves earlier entries already copied. With zero rooms it returns true and no names
     * are sent.
     */
    private fun personCheck(): Boolean {
        if (roomPersons.size == 0) {
            roomPersons = Array<String>(room_count, { _ -> "" })
        }
        roomPersonViews.forEachIndexed { index, view ->
            val editText = (view as EditText)
            if (editText.text.isNullOrEmpty())
                return false
            roomPersons[index] = editText.text.toString()

        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both codes subscribed in initData, so the closing listeners stop once the screen
        // is destroyed.
        WjEventBus.getInit().remove(EventCodes.GBJDYM)
        WjEventBus.getInit().remove(EventCodes.GBJDDDYM)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_hotelorder_layout
    }
}
