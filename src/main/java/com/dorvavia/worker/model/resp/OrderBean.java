/*
 * Holds one work order parsed from a JSON object: most values are copied as strings, and three
 * nested arrays become lists of ProductPriceBean, OrderPriceBean and EvalBean through their own
 * JSON constructors. Instances are also list items, since getItemType returns the public itemTypes
 * field that the int constructor sets. One list can therefore mix parsed orders with items that
 * carry only a type. Apart from score_level, getters return stored values unchanged, and every
 * field not found in the JSON stays null.
 */
package com.dorvavia.worker.model.resp;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvavia.worker.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MultiItemEntity so a multi-type list adapter can ask each item which layout to use;
 * the answer comes only from itemTypes.
 */
public class OrderBean extends BaseBean implements MultiItemEntity {

    /**
     * Scalar order values are kept exactly as strings. Null means the key was missing or JSON null
     * in the source object, since the JSON constructor never writes a default.
     */
    private String order_id;
    private String create_time;
    private String first_time_door;
    private String client_sex;
    private String reservation_time;
    private String is_get;
    private String product_brands;
    private String product_class;
    private String product_desc;
    private String order_status;
    private String product_type;
    private String complate_time;
    private String client_addr;
    private String worktask;
    private String client_tel;
    private String client_area;
    private String client_name;
    private String is_contact_client;
    private String order_pirce;
    private String sail_no;
    private String product_pic;
    /**
     * Filled from the JSON key "product_parameter", not from a key named product_model, so a
     * payload carrying only product_model leaves this null.
     */
    private String product_model;
    /**
     * Both lists stay null when their key is absent or JSON null, and are empty rather than null
     * when the array is empty, so code that iterates them needs a null check.
     */
    private List<ProductPriceBean> product_parameter_price;
    private List<OrderPriceBean> price_plan;

    /**
     * Public and mutable, defaulting to 0. It is set by the int constructor or setItemTypes and
     * returned by both getItemType and getItemTypes.
     */
    public int itemTypes = 0;
    /**
     * Public flag defaulting to false; no constructor or JSON key in this class sets it.
     */
    public boolean isDeplay = false;
    /**
     * time, reason and assist are plain strings copied from the same-named keys; no getter in this
     * class reformats them.
     */
    private String time ;
    private String reason;
    private String assist;
    private String additional;
    private String order_comment;
    private String score_level;
    private String tailmoney ; // 尾款
    private String is_tail; // 是否已支付尾款
    private String assign_time;

    private String order_detail;

    private String sms;

    private String order_user_type;
    
    private String complete_pic; // 完工图片地址
    /**
     * Built from the "eval" array with the same null-versus-empty rule as the price lists.
     */
    private List<EvalBean> eval;

    public List<EvalBean> getEval() {
		return eval;
	}

	/**
	 * Stores the given list reference directly, so later changes to that list show through
	 * getEval.
	 */
	public void setEval(List<EvalBean> eval) {
		this.eval = eval;
	}

	public String getComplete_pic() {
		return complete_pic;
	}

	public void setComplete_pic(String complete_pic) {
		this.complete_pic = complete_pic;
	}

	@Override
    public int getItemType() {
        return itemTypes;
    }

		

	public int getItemTypes() {
		return itemTypes;
	}

	public void setItemTypes(int itemTypes) {
		this.itemTypes = itemTypes;
	}


	public String getOrder_user_type() {
		return order_user_type;
	}

	public void setOrder_user_type(String order_user_type) {
		this.order_user_type = order_user_type;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public String getOrder_detail() {
		return order_detail;
	}

	public void setOrder_detail(String order_detail) {
		this.order_detail = order_detail;
	}

	public List<OrderPriceBean> getPrice_plan() {
		return price_plan;
	}

	public void setPrice_plan(List<OrderPriceBean> price_plan) {
		this.price_plan = price_plan;
	}

	public List<ProductPriceBean> getProduct_parameter_price() {
		return product_parameter_price;
	}

	public void setProduct_parameter_price(List<ProductPriceBean> product_parameter_price) {
		this.product_parameter_price = product_parameter_price;
	}

	public String getAssign_time() {
		return assign_time;
	}

	public void setAssign_time(String assign_time) {
		this.assign_time = assign_time;
	}

	public String getAdditional() {
		return additional;
	}

	public void setAdditional(String additional) {
		this.additional = additional;
	}

	public String getOrder_comment() {
		return order_comment;
	}

	public void setOrder_comment(String order_comment) {
		this.order_comment = order_comment;
	}

	public String getScore_level() {
		// A null or empty stored level reads as "0", so display or parsing code gets a value
		// without a null check. A stored "4" is returned as "4".
		if (TextUtils.isEmpty(score_level)) {
			return "0";
		}
		return score_level;
	}

	public void setScore_level(String score_level) {
		this.score_level = score_level;
	}

	/**
	 * Unlike getScore_level, this returns null when tailmoney was absent, so no "0" default
	 * applies here.
	 */
	public String getTailmoney() {
		return tailmoney;
	}

	public void setTailmoney(String tailmoney) {
		this.tailmoney = tailmoney;
	}

	public String getIs_tail() {
		return is_tail;
	}

	public void setIs_tail(String is_tail) {
		this.is_tail = is_tail;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getAssist() {
		return assist;
	}

	public void setAssist(String assist) {
		this.assist = assist;
	}

	public String getSail_no() {
		return sail_no;
	}

	public void setSail_no(String sail_no) {
		this.sail_no = sail_no;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * Returns the raw string. No numeric parsing happens in this class, so malformed amounts
	 * surface only where a caller converts them.
	 */
	public String getOrder_pirce() {
		return order_pirce;
	}

	public void setOrder_pirce(String order_pirce) {
		this.order_pirce = order_pirce;
	}

	public String getFirst_time_door() {
		return first_time_door;
	}

	public void setFirst_time_door(String first_time_door) {
		this.first_time_door = first_time_door;
	}

	public String getClient_sex() {
		return client_sex;
	}

	public void setClient_sex(String client_sex) {
		this.client_sex = client_sex;
	}

	public String getReservation_time() {
		return reservation_time;
	}

	public void setReservation_time(String reservation_time) {
		this.reservation_time = reservation_time;
	}

	public String getIs_get() {
		return is_get;
	}

	public void setIs_get(String is_get) {
		this.is_get = is_get;
	}

	public String getProduct_brands() {
		return product_brands;
	}

	public void setProduct_brands(String product_brands) {
		this.product_brands = product_brands;
	}

	public String getProduct_class() {
		return product_class;
	}

	public void setProduct_class(String product_class) {
		this.product_class = product_class;
	}

	public String getProduct_desc() {
		return product_desc;
	}

	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public String getComplate_time() {
		return complate_time;
	}

	public void setComplate_time(String complate_time) {
		this.complate_time = complate_time;
	}

	public String getClient_addr() {
		return client_addr;
	}

	public void setClient_addr(String client_addr) {
		this.client_addr = client_addr;
	}

	public String getWorktask() {
		return worktask;
	}

	public void setWorktask(String worktask) {
		this.worktask = worktask;
	}

	public String getClient_tel() {
		return client_tel;
	}

	public void setClient_tel(String client_tel) {
		this.client_tel = client_tel;
	}

	public String getClient_area() {
		return client_area;
	}

	public void setClient_area(String client_area) {
		this.client_area = client_area;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getClient_name() {
		return client_name;
	}

	public void setClient_name(String client_name) {
		this.client_name = client_name;
	}

	public String getIs_contact_client() {
		return is_contact_client;
	}

	public void setIs_contact_client(String is_contact_client) {
		this.is_contact_client = is_contact_client;
	}

	public String getProduct_pic() {
		return product_pic;
	}

	public void setProduct_pic(String product_pic) {
		this.product_pic = product_pic;
	}

	public String getProduct_model() {
		return product_model;
	}

	public void setProduct_model(String product_model) {
		this.product_model = product_model;
	}

	/**
	 * Leaves every field null and itemTypes at 0.
	 */
	public OrderBean() {

	}

    /**
     * Creates an item that carries only a list type. For example, new OrderBean(1) has
     * getItemType() equal to 1 and all order fields null.
     */
    public OrderBean(int type) {
        this.itemTypes = type;
    }


	/**
	 * Each key is read only when present and not JSON null, so absent keys leave fields null
	 * rather than throwing. A value of the wrong kind still throws JSONException and no bean is
	 * produced, for example a non-array under price_plan or a non-object array element.
	 */
	public OrderBean(JSONObject object) throws JSONException {
		// A null object yields a bean with every field null, the same as the no-arg constructor.
		if (object != null) {

			if (object.has("order_id") && !object.isNull("order_id")) {
				this.order_id = object.getString("order_id");
			}
			if (object.has("create_time") && !object.isNull("create_time")) {
				this.create_time = object.getString("create_time");
			}
			if (object.has("first_time_door") && !object.isNull("first_time_door")) {
				this.first_time_door = object.getString("first_time_door");
			}
			if (object.has("client_sex") && !object.isNull("client_sex")) {
				this.client_sex = object.getString("client_sex");
			}
			if (object.has("reservation_time") && !object.isNull("reservation_time")) {
				this.reservation_time = object.getString("reservation_time");
			}
			if (object.has("is_get") && !object.isNull("is_get")) {
				this.is_get = object.getString("is_get");
			}
			if (object.has("product_brands") && !object.isNull("product_brands")) {
				this.product_brands = object.getString("product_brands");
			}
			if (object.has("product_class") && !object.isNull("product_class")) {
				this.product_class = object.getString("product_class");
			}
			if (object.has("product_desc") && !object.isNull("product_desc")) {
				this.product_desc = object.getString("product_desc");
			}
			if (object.has("order_status") && !object.isNull("order_status")) {
				this.order_status = object.getString("order_status");
			}
			if (object.has("product_type") && !object.isNull("product_type")) {
				this.product_type = object.getString("product_type");
			}
			if (object.has("complate_time") && !object.isNull("complate_time")) {
				this.complate_time = object.getString("complate_time");
			}
			if (object.has("client_addr") && !object.isNull("client_addr")) {
				this.client_addr = object.getString("client_addr");
			}
			if (object.has("worktask") && !object.isNull("worktask")) {
				this.worktask = object.getString("worktask");
			}
			if (object.has("client_tel") && !object.isNull("client_tel")) {
				this.client_tel = object.getString("client_tel");
			}
			if (object.has("client_area") && !object.isNull("client_area")) {
				this.client_area = object.getString("client_area");
			}
			if (object.has("client_name") && !object.isNull("client_name")) {
				this.client_name = object.getString("client_name");
			}
			if (object.has("is_contact_client") && !object.isNull("is_contact_client")) {
				this.is_contact_client = object.getString("is_contact_client");
			}
			if (object.has("order_pirce") && !object.isNull("order_pirce")) {
				this.order_pirce = object.getString("order_pirce");
			}
			if (object.has("sail_no") && !object.isNull("sail_no")) {
				this.sail_no = object.getString("sail_no");
			}
			if (object.has("product_pic") && !object.isNull("product_pic")) {
				this.product_pic = object.getString("product_pic");
			}
			if (object.has("product_parameter") && !object.isNull("product_parameter")) {
				this.product_model = object.getString("product_parameter");
			}
			// A fresh list is assigned and filled in array order, one ProductPriceBean per
			// element. An element that is not a JSON object makes getJSONObject throw, abandoning
			// the whole bean.
			if (object.has("product_parameter_price") && !object.isNull("product_parameter_price")) {
				JSONArray jsonArray = object.getJSONArray("product_parameter_price");
				if (jsonArray != null) {
					product_parameter_price = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						product_parameter_price.add(new ProductPriceBean(
								jsonArray.getJSONObject(i)));
					}
				}
			}

			// Each plan goes through OrderPriceBean's JSON constructor. Its plan_name gains a
			// trailing ":" only later, when getPlan_name is first called.
			if (object.has("price_plan") && !object.isNull("price_plan")) {
				JSONArray jsonArray = object.getJSONArray("price_plan");
				if (jsonArray != null) {
					price_plan = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						price_plan.add(new OrderPriceBean(
								jsonArray.getJSONObject(i)));
					}
				}
			}

            if (object.has("time") && !object.isNull("time")) {
                this.time = object.getString("time");
            }

            if (object.has("reason") && !object.isNull("reason")) {
                this.reason = object.getString("reason");
            }

            if (object.has("assist") && !object.isNull("assist")) {
                this.assist = object.getString("assist");
            }

			if (object.has("additional") && !object.isNull("additional")) {
				this.additional = object.getString("additional");
			}

			if (object.has("order_comment") && !object.isNull("order_comment")) {
				this.order_comment = object.getString("order_comment");
			}

			// An empty string from the server is stored as-is here; getScore_level maps it to "0"
			// on read.
			if (object.has("score_level") && !object.isNull("score_level")) {
				this.score_level = object.getString("score_level");
			}


			if (object.has("tailmoney") && !object.isNull("tailmoney")) {
				this.tailmoney = object.getString("tailmoney");
			}
			if (object.has("is_tail") && !object.isNull("is_tail")) {
				this.is_tail = object.getString("is_tail");
			}
			if (object.has("assign_time") && !object.isNull("assign_time")) {
				this.assign_time = object.getString("assign_time");
			}
			if (object.has("order_detail") && !object.isNull("order_detail")) {
				this.order_detail = object.getString("order_detail");
			}

			if (object.has("sms") && !object.isNull("sms")) {
				this.sms = object.getString("sms");
			}
			if (object.has("order_user_type") && !object.isNull("order_user_type")) {
				this.order_user_type = object.getString("order_user_type");
			}
			if (object.has("complete_pic") && !object.isNull("complete_pic")) {
				this.complete_pic = object.getString("complete_pic");
			}
			// An exception while parsing eval discards everything already read above, because the
			// caller receives no object from a constructor that throws.
			if (object.has("eval") && !object.isNull("eval")) {
				JSONArray jsonArray = object.getJSONArray("eval");
				if (jsonArray != null) {
					eval = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						eval.add(new EvalBean(
								jsonArray.getJSONObject(i)));
					}
				}
			}
		}
	}
}
