/*
 * Draws a picture captcha: a light grey 200 by 70 bitmap with four random characters, each in a
 * random dark colour and nudged up or down slightly, crossed by three random lines. The text is
 * stored in code before drawing, so code always matches the most recently drawn bitmap.
 * getInstance returns one shared instance, which means every caller sees the same code.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.util.Random

/**
 * 图形验证码: createBitmap draws a new 4-character code, kept in code for the check.
 */
class CodeUtils private constructor() {
    /**
     * Null until the first createBitmap call. Each call overwrites it.
     */
    var code: String? = null
        private set
    private val random = Random()

    fun createBitmap(): Bitmap {
        // Each character is drawn independently from CHARS, so repeats are possible.
        val text = (1..4).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
        code = text
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#EEEEEE"))
        // Text height is 60% of the bitmap height, 42 pixels.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = HEIGHT * 0.6f; isFakeBoldText = true }
        text.forEachIndexed { i, ch ->
            paint.color = darkColor()
            // Four equal slots with x = 12 + i × 45, giving 12, 57, 102 and 147. The baseline is
            // 49, moved by a random −4 to 3 pixels.
            canvas.drawText(ch.toString(), 12f + i * (WIDTH - 20) / 4f, HEIGHT * 0.7f + random.nextInt(8) - 4, paint)
        }
        paint.strokeWidth = 2f
        repeat(3) {
            paint.color = darkColor()
            canvas.drawLine(random.nextInt(WIDTH).toFloat(), random.nextInt(HEIGHT).toFloat(),
                random.nextInt(WIDTH).toFloat(), random.nextInt(HEIGHT).toFloat(), paint)
        }
        return bitmap
    }

    /**
     * Each channel stays below 150 so characters and lines remain darker than the light
     * background.
     */
    private fun darkColor() = Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150))

    companion object {
        private const val CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ"
        private const val WIDTH = 200
        private const val HEIGHT = 70
        private val single by lazy { CodeUtils() }

        @JvmStatic
        fun getInstance() = single
    }
}
