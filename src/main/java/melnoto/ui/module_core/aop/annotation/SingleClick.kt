package melnoto.ui.module_core.aop.annotation

/**
 * 防抖点击：被标注的方法由 SingleClickAspect 拦截
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick
