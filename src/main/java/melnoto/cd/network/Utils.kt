/*
 * Checks for null, and for strings also for length zero.
 */
package melnoto.cd.network

 object Utils {

    /**
     * 判断是否为null或空
     */
    fun check(message: String?): Boolean = message == null || message.length == 0

    fun check(o: Any?): Boolean = o == null

}
