/*
 * Cart line item whose quantity stays between 1 and a cap. add stops at the stock count when stock
 * is under 99 and at 99 otherwise, so stock 5 caps num at 5 and stock 150 caps it at 99. sub never
 * goes below 1.
 */
package net.solrolia.bean

import androidx.annotation.Keep
import org.json.JSONObject
import binding.JsonName

@Keep
class BagBean  {

    var stockNum = 0

    var isSelect = true

    var unitPrice = 0.0

    var num = 1

    @JsonName("offlineProductId")
    var productId = ""

    var skuStatus = ""

    var productPic = ""

    var offlineProductName = ""
    var productSkuName = ""

    private var rootJson: JSONObject? = null

    fun add(){
        if (stockNum < 99){
            if (num < stockNum) num++
        }else{
            if (num < 99) num++
        }
    }

    fun sub(){
        if (num > 1) num--
    }
}
