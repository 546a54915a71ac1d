/*
 * Collects helpers used across the app: dialing and installed-package checks through the Android
 * context, RecyclerView scroll estimation, date and duration formatting, a Chinese-character test,
 * lookup in ExtData lists and wrapping text into an HTML page. Each method stands alone and keeps
 * no state between calls, so they can be called in any order.
 */
package com.melnoto.palmtourism.cz.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnoto.palmtourism.cz.data.mode.ExtData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

object PalmtourismUtils {

    /**
     * Opens the dialer with the number filled in rather than placing the call, so the call
     * permission is not needed.
     */
    fun callPhone(context: Activity, phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL,
            Uri.parse("tel:$phoneNum"))
        context.startActivity(intent)
    }

    /**
     * Linear search over the names of every package the package manager reports; true only on an
     * exact name match.
     */
    fun isAvilible(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        //获取手机安装的所有应用包名信息
        val pinfo: List<PackageInfo>? = packageManager.getInstalledPackages(0)
        //保存所有的应用包名信息列表
        val packageList = arrayListOf<String>()
        if (pinfo != null) {
            //遍历获得每个应用的包名并保存在集合中
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                packageList.add(pn)
            }
        }
        return packageList.contains(packageName)
    }
    //返回分钟#秒
    @SuppressLint("SimpleDateFormat")
    fun toTime(time: Long): String {
        // Treats the millisecond count as a date, so minutes wrap each hour: 75000 gives 01:15.
        val ms = SimpleDateFormat("mm:ss").format(time)
        return ms
    }

    fun getScollYDistance(linearLayoutManager: LinearLayoutManager): Int {
        val position = linearLayoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView = linearLayoutManager.findViewByPosition(position) ?: return 0
        val itemHeight = firstVisiableChildView.height
        // Assumes every item has the first visible item's height: position 3, height 200 and top
        // -50 give 650. If no view is found for that position, the result is 0.
        return position * itemHeight - firstVisiableChildView.top
    }


    fun vd(str: String): Boolean {
        val p = Pattern.compile("[\u4E00-\u9FA5]")
        val m = p.matcher(str)
        // matches() needs the whole string to match, so only a single character in the range gives
        // true; empty or longer strings give false.
        return m.matches()
    }

    fun getLink(data: List<ExtData>): String {
        // Returns the value of the first entry keyed link, or an empty string when there is none.
        data.forEach {
            if (it.key == "link") {
                return it.value
            }
        }
        return ""
    }

    /**
     * The given text goes inside head after the meta tags; body stays empty.
     */
    fun appendH5(str: String): String {
        return "<html>\n" +
                "\n" +
                "\t<head>\n" +
                "\t\t<meta charset=\"utf-8\">\n" +
                "\t\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,viewport-fit=cover\" />\n" +
                " " + str +
                " </head>\n" +
                "\n" +
                "\t<body>\n" +
                "</body>\n" +
                "\n" +
                "</html>"
    }

    fun formatDate(format: String, date: Date): String {
        val formatDate = SimpleDateFormat(format).format(date)
        return formatDate
    }


    /** Whole nights between two days, counted on local time so a daylight-saving change costs none. */
    fun nightCount(first: Date, last: Date): Long {
        val zone = TimeZone.getDefault()
        // Adding each instant's zone offset moves both to local wall-clock time before dividing,
        // and integer division drops part days. Example: offsets of +1h and +2h with 71 hours
        // between the instants give 72 local hours, so 3.
        return (last.time + zone.getOffset(last.time) - first.time - zone.getOffset(first.time)) / (24 * 60 * 60 * 1000)
    }

    fun getWeek(calendar: Calendar): String {
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> return "星期日"
            Calendar.MONDAY -> return "星期一"
            Calendar.TUESDAY -> return "星期二"
            Calendar.WEDNESDAY -> return "星期三"
            Calendar.THURSDAY -> return "星期四"
            Calendar.FRIDAY -> return "星期五"
            Calendar.SATURDAY -> return "星期六"
        }
        return ""
    }
}
