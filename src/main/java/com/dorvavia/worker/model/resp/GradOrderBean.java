/*
 * Holds one order read from a JSON object, plus a distance dis that the JSON never fills. Callers
 * set dis through setDis and can then sort the orders, since compareTo orders beans by that
 * distance alone. Location, class, client, price, time and comment fields are kept as strings.
 * getOrder_price is the only getter that substitutes a default.
 */
package com.dorvavia.worker.model.resp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GradOrderBean extends BaseBean implements Comparable<GradOrderBean> {
    /**
     * lng	经度
     * lat	纬度
     * two_class	产品编号
     * num	产品数目
     * client_addr	详细地址
     * one_class	类别
     * client_area	客户区域
     * product_detail_id	产品id
     * client_name	用户名字
     */
    private float dis;

    /**
     * Coordinates are stored as the strings received. Any distance math must parse them first and
     * handle null when the key is missing.
     */
    private String lng;
    private String lat;
    private String two_class;
    private String num;
    private String client_addr;
    private String name;
    private String client_name;
    private String one_class;
    private String client_area;
    private String product_detail_id;
    private String order_id;//订单id
    /**
     * order_price can be null or zero-length after parsing; getOrder_price returns "0" in both
     * cases.
     */
    private String order_price;//订单价格

    private String reservation_time;//订单服务时间
    private String comment; //订单备注

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReservation_time() {
        return reservation_time;
    }

    public void setReservation_time(String reservation_time) {
        this.reservation_time = reservation_time;
    }

    public String getOrder_price() {
        // TextUtils.isEmpty is true both for null and for a zero-length string, so either case
        // comes back as "0". A price such as "35.5" is returned unchanged, and a whitespace-only
        // value is not replaced.
        if ( TextUtils.isEmpty(order_price) ) {
            return "0";
        }
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public float getDis() {
        return dis;
    }

    /**
     * dis is the only field not read from JSON, so it stays 0 until set here. Set it on every bean
     * before sorting, or unset beans sort as if they were at distance 0.
     */
    public void setDis(float dis) {
        this.dis = dis;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTwo_class() {
        return two_class;
    }

    public void setTwo_class(String two_class) {
        this.two_class = two_class;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getClient_addr() {
        return client_addr;
    }

    public void setClient_addr(String client_addr) {
        this.client_addr = client_addr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOne_class() {
        return one_class;
    }

    public void setOne_class(String one_class) {
        this.one_class = one_class;
    }

    public String getClient_area() {
        return client_area;
    }

    public void setClient_area(String client_area) {
        this.client_area = client_area;
    }

    public String getProduct_detail_id() {
        return product_detail_id;
    }

    public void setProduct_detail_id(String product_detail_id) {
        this.product_detail_id = product_detail_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }


    /**
     * Leaves every field null and dis at 0, for code that fills the bean through setters.
     */
    public GradOrderBean() {
    }


    public GradOrderBean(JSONObject data) throws JSONException {
        // A null object leaves every field null, and any key that is missing or JSON null keeps
        // its field null.
        if (data!=null){
            if (data.has("lng")&&!data.isNull("lng")){
                lng=data.getString("lng");
            }
            if (data.has("lat")&&!data.isNull("lat")){
                lat=data.getString("lat");
            }
            if (data.has("two_class")&&!data.isNull("two_class")){
                two_class=data.getString("two_class");
            }
            if (data.has("num")&&!data.isNull("num")){
                num=data.getString("num");
            }
            if (data.has("client_addr")&&!data.isNull("client_addr")){
                client_addr=data.getString("client_addr");
            }
            if (data.has("name")&&!data.isNull("name")){
                name=data.getString("name");
            }
            if (data.has("client_name")&&!data.isNull("client_name")){
                client_name=data.getString("client_name");
            }
            // "class" is checked after "one_class" and writes the same field, so "class" wins when
            // both keys exist. For example, {"one_class":"A","class":"B"} leaves one_class as "B".
            if (data.has("one_class")&&!data.isNull("one_class")){
                one_class=data.getString("one_class");
            }
            // When only "class" is present, one_class is still filled from it, so getOne_class
            // works with either key.
            if (data.has("class")&&!data.isNull("class")){
                one_class=data.getString("class");
            }
            if (data.has("client_area")&&!data.isNull("client_area")){
                client_area=data.getString("client_area");
            }
            if (data.has("product_detail_id")&&!data.isNull("product_detail_id")){
                product_detail_id=data.getString("product_detail_id");
            }
            if (data.has("order_id")&&!data.isNull("order_id")){
                order_id=data.getString("order_id");
            }
            if (data.has("order_price")&&!data.isNull("order_price")){
                order_price=data.getString("order_price");
            }
            if (data.has("reservation_time")&&!data.isNull("reservation_time")){
                reservation_time=data.getString("reservation_time");
            }
            if (data.has("comment")&&!data.isNull("comment")){
                comment=data.getString("comment");
            }
        }
    }

    /**
     * Distances are compared with Float.compare, so only equal distances compare as equal.
     */
    @Override
    public int compareTo(@NonNull GradOrderBean bean) {
        // Sorts in ascending order, so Collections.sort puts the nearest order first: distances
        // 3.2, 0.5 and 1.0 sort to 0.5, 1.0, 3.2. Float.compare also places NaN after every number
        // and -0.0 before 0.0.
        return Float.compare(dis, bean.getDis());
    }
}
