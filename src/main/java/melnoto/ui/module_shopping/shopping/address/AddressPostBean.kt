package melnoto.ui.module_shopping.shopping.address

class AddressPostBean {
    var isDefault: Boolean = false//是否是默认地址
    var isSelected: Boolean = false//是否是被选中的
    var area: String = ""//县
    var city: String = ""//市
    var detail: String = ""//详细地址
    /**
     * Copies isDefault once at construction, so it starts false and does not follow later changes
     * to isDefault.
     */
    var defaultSelect = isDefault //是否默认
    var userObjectId: String = "" //用户ID
    var name: String = "" //联系人姓名
    var objectId: String = "" //收货地址bean的id
    var phone: String = "" //电话
    var postcode: String = ""//邮编
    var province: String = ""//省
    var street: String = ""//街道
}
