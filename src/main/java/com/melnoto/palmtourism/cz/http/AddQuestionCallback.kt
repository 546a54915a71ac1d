/*
 * Implementers expose both callbacks as read-only function properties.
 */
package com.melnoto.palmtourism.cz.http

/** AddQuestionRequest 的外层回调：成功与结束 */
interface AddQuestionCallback {
    val success: () -> Unit
    val finish: () -> Unit
}
