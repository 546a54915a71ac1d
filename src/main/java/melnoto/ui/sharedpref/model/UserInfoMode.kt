package melnoto.ui.sharedpref.model

/**
 * description: UserInfo数据模型
 */
data class UserInfoMode(
    var token: String?,
    val userObjectId: String,
    val account: String,
    var mobile: String,
    var userName: String,
    var headIcon: String
) {
    // 默认false
    var isRandomPwd: Boolean = false
}
