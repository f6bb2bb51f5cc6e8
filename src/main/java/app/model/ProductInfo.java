/*
 * Product record whose fields start with fixed literal values for the image URL, video URL, name,
 * description, origin and price, so an unfilled instance still carries content. The price is kept
 * as a decimal string rather than a number, and tags starts as an empty mutable list.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo {
  public String imageUrl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.ddmeishi.com%2Fuploads%2Fallimg%2F200221%2F12-200221131328.jpg&refer=http%3A%2F%2Fwww.ddmeishi.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1638407939&t=11f901d095722d4f589181af2fb5fcdd";
  public String videoUrl = "http://203.0.113.10/test/min.mp4";

  public String remark = "";
  public String productName = "无抗牛肉";
  public String description = "清真生态酵素无抗牛肉 无污染基地  酵素饲养 原生态 到期可发货 转赠 代售";
  public String origin = "芜湖市";
  public String price = "15.20";

  public List<String> tags = new ArrayList<>();
}
