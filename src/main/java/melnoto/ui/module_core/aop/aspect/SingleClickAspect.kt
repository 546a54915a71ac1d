/*
 * Wraps every method annotated with SingleClick and runs it only when more than 600 ms have passed
 * since the last accepted call for its View argument, whose time is kept as a view tag.
 */
package melnoto.ui.module_core.aop.aspect

import android.view.View
import melnoto.ui.module_core.R
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut
import java.util.Calendar

/**
 * 方法注入，防抖点击
 */
@Aspect
class SingleClickAspect {

    companion object {
        internal var TIME_TAG = R.id.click_time
        val TAG = "SingleClickAspect"
        val MIN_CLICK_DELAY_TIME = 600
    }

    @Pointcut("execution(@melnoto.ui.module_core.aop.annotation.SingleClick * *(..))") //方法切入点
    fun methodAnnotated() {
    }

    @Around("methodAnnotated()") //在连接点进行方法替换
    @Throws(Throwable::class)
    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint) {
        val args = joinPoint.args
        var view: View? = null
        // The last View among the arguments is used, and with none the method never runs.
        for (arg in args) {
            if (arg is View) {
                view = arg
            }
        }
        if (view != null) {
            val lastClickTime = if (view.getTag(TIME_TAG) != null) view.getTag(TIME_TAG) as Long else 0L
            val currentTime = Calendar.getInstance().timeInMillis
            // The comparison is strict, so clicks at 1000 and 1600 ms drop the second, and
            // rejected clicks leave the tag unchanged.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                view.setTag(TIME_TAG, currentTime)
                joinPoint.proceed()
            }
        }
    }
}
