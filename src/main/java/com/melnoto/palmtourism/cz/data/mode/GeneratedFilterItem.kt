package com.melnoto.palmtourism.cz.data.mode

import java.util.ArrayList

/*详情筛选条件*/
data class GeneratedFilterItem (
        val level:ArrayList<PriceSpace>,// 等级
        val priceSpace: ArrayList<PriceSpace>,// 价格
        val specialService:ArrayList<PriceSpace>// 特色服务
       ) {
}
