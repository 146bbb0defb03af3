/*
 * A course record exposed only through public fields, with no accessors, plus a nested list of
 * coupon entries that each hold an id, a name and an int price.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class GetCategoryByID {

    public int cid;
    public String CName;
    public int CType;
    public int CPrice;
    public int CLessonQuantity;
    public String balance;
    public List<CouponBean> coupon;

    public static class CouponBean {

        public int cpnid;
        public String name;
        public int price;
    }
}
