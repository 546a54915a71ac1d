/*
 * Returns true to compress; null, empty and any-case .gif paths are skipped.
 */
package com.melnoto.palmtourism.cz.http

import top.zibin.luban.CompressionPredicate

/** 上传前压缩的筛选：gif 不压缩（压成 jpg 会丢动画） */
object UploadFilesPredicate : CompressionPredicate {
    override fun apply(path: String?): Boolean = !(path.isNullOrEmpty() || path.lowercase().endsWith(".gif"))
}
