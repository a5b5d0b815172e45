/*
 * Holds one service order as text fields read from a JSON object, and doubles as a row for a
 * multi-type list adapter through MultiItemEntity. The JSON constructor fills the order fields and
 * leaves itemTypes at 0, while ServiceBean(int) sets only itemTypes and leaves every order field
 * null, so a type-only instance carries no order data. ServiceListResp builds its entries through
 * the JSON constructor. clone returns a copy already typed as ServiceBean.
 */
package com.dorvavia.worker.model.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MultiItemEntity so instances can be handed straight to the adapter, and Cloneable
 * because Object.clone, reached through super.clone, requires it.
 */
public class ServiceBean extends BaseBean implements MultiItemEntity, Cloneable {

	/**
	 * Leaves every order field null and itemTypes 0, the same state the JSON constructor reaches
	 * on a null object.
	 */
	public ServiceBean() {
	}

	/**
	 * Public and read by getItemType; its initializer runs before any constructor body, so
	 * ServiceBean(int) overrides the 0 while both other constructors keep it.
	 */
	public int itemTypes = 0;

	/**
	 * A multi-type adapter from the same library reads this to pick the view type for the row.
	 */
	@Override
	public int getItemType() {
		return itemTypes;
	}

	/**
	 * Returns super.clone cast to ServiceBean, so callers get the concrete type without a cast of
	 * their own; every field declared in this class is a String or an int.
	 */
	@Override
	public ServiceBean clone() throws CloneNotSupportedException {
		return (ServiceBean) super.clone();
	}

	/**
	 * Builds a row that only has a view type, with all order fields null.
	 */
	public ServiceBean(int itemTypes) {
		this.itemTypes = itemTypes;
	}

	/**
	 * Each key is copied only when present and not JSON null, independently of the others, so
	 * missing keys leave their fields null. The key strings match the field names exactly, so
	 * renaming a field must leave its key unchanged.
	 */
	public ServiceBean(JSONObject object) throws JSONException {
		if (object != null) {
			if (object.has("sail_no") && !object.isNull("sail_no")) {
				sail_no = object.getString("sail_no");
			}

			if (object.has("first_time_door")
					&& !object.isNull("first_time_door")) {
				first_time_door = object.getString("first_time_door");
			}

			if (object.has("client_sex") && !object.isNull("client_sex")) {
				client_sex = object.getString("client_sex");
			}

			if (object.has("reservation_time")
					&& !object.isNull("reservation_time")) {
				reservation_time = object.getString("reservation_time");
			}

			if (object.has("sign_time") && !object.isNull("sign_time")) {
				sign_time = object.getString("sign_time");
			}

			if (object.has("is_get") && !object.isNull("is_get")) {
				is_get = object.getString("is_get");
			}

			if (object.has("product_brands")
					&& !object.isNull("product_brands")) {
				product_brands = object.getString("product_brands");
			}

			if (object.has("product_class")
					&& !object.isNull("product_class")) {
				product_class = object.getString("product_class");
			}

			if (object.has("product_desc") && !object.isNull("product_desc")) {
				product_desc = object.getString("product_desc");
			}

			if (object.has("order_status") && !object.isNull("order_status")) {
				order_status = object.getString("order_status");
			}

			if (object.has("product_type") && !object.isNull("product_type")) {
				product_type = object.getString("product_type");
			}

			// Key spelling is matched literally, as with order_pirce below.
			if (object.has("complate_time") && !object.isNull("complate_time")) {
				complate_time = object.getString("complate_time");
			}

			if (object.has("client_addr") && !object.isNull("client_addr")) {
				client_addr = object.getString("client_addr");
			}

			if (object.has("product_format")
					&& !object.isNull("product_format")) {
				product_format = object.getString("product_format");
			}

			if (object.has("client_tel") && !object.isNull("client_tel")) {
				client_tel = object.getString("client_tel");
			}

			if (object.has("client_area") && !object.isNull("client_area")) {
				client_area = object.getString("client_area");
			}

			if (object.has("order_id") && !object.isNull("order_id")) {
				order_id = object.getString("order_id");
			}

			if (object.has("client_name") && !object.isNull("client_name")) {
				client_name = object.getString("client_name");
			}

			if (object.has("is_contact_client")
					&& !object.isNull("is_contact_client")) {
				is_contact_client = object.getString("is_contact_client");
			}
			// worktask and the keys after it are read the same way; their order has no effect,
			// since each check stands alone.
			if (object.has("worktask") && !object.isNull("worktask")) {
				worktask = object.getString("worktask");
			}
			if (object.has("additional") && !object.isNull("additional")) {
				additional = object.getString("additional");
			}
			if (object.has("order_comment") && !object.isNull("order_comment")) {
				order_comment = object.getString("order_comment");
			}
			if (object.has("score_level") && !object.isNull("score_level")) {
				score_level = object.getString("score_level");
			}
			if (object.has("tailmoney") && !object.isNull("tailmoney")) {
				tailmoney = object.getString("tailmoney");
			}
			if (object.has("is_tail") && !object.isNull("is_tail")) {
				is_tail = object.getString("is_tail");
			}
			// The key must match the incoming JSON exactly; changing its spelling here alone would
			// leave order_pirce null.
			if (object.has("order_pirce") && !object.isNull("order_pirce")) {
				order_pirce = object.getString("order_pirce");
			}
			if (object.has("create_time") && !object.isNull("create_time")) {
				create_time = object.getString("create_time");
			}
			if (object.has("order_detail") && !object.isNull("order_detail")) {
				order_detail = object.getString("order_detail");
			}
			// order_user_type is the last key read; nothing is derived from any field after
			// parsing.
			if (object.has("order_user_type")
					&& !object.isNull("order_user_type")) {
				order_user_type = object.getString("order_user_type");
			}
		}
	}

	/**
	 * Unlike the fields further down, these carry inline labels; all are Strings, including time,
	 * amount, score and flag values, so callers parse them themselves.
	 */
	private String order_user_type;//用户标识

	private String order_detail;//订单详情

	private String create_time;//下单时间

	private String order_pirce;//下单金额

	private String additional;//加收

	private String order_comment;//客户评论

	private String score_level;//客户评分

	private String tailmoney;//尾款

	private String is_tail;//是否收尾款

	public String getOrder_user_type() {
		return order_user_type;
	}

	public void setOrder_user_type(String order_user_type) {
		this.order_user_type = order_user_type;
	}

	public String getOrder_detail() {
		return order_detail;
	}

	public void setOrder_detail(String order_detail) {
		this.order_detail = order_detail;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getOrder_pirce() {
		return order_pirce;
	}

	/**
	 * Takes any text; the amount is not parsed or validated.
	 */
	public void setOrder_pirce(String order_pirce) {
		this.order_pirce = order_pirce;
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
		return score_level;
	}

	public void setScore_level(String score_level) {
		this.score_level = score_level;
	}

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

	public String getWorktask() {
		return worktask;
	}

	public void setWorktask(String worktask) {
		this.worktask = worktask;
	}

	private String worktask;

	/**
	 * Same value getItemType returns; setting it changes the view type reported for this bean from
	 * then on.
	 */
	public int getItemTypes() {
		return itemTypes;
	}

	public void setItemTypes(int itemTypes) {
		this.itemTypes = itemTypes;
	}

	/**
	 * Fields from here down are set by the JSON constructor from keys of the same names and have
	 * no defaults, so each stays null until its key arrives or its setter is called.
	 */
	private String sail_no;

	private String first_time_door;

	private String client_sex;

	private String reservation_time;

	private String sign_time;

	/**
	 * is_get, like is_tail and is_contact_client, is a flag held as a String, so tests on it must
	 * be string comparisons.
	 */
	private String is_get;

	private String product_brands;

	private String product_class;

	private String product_desc;

	private String order_status;

	private String product_type;

	private String complate_time;

	private String client_addr;

	private String product_format;

	private String client_tel;

	private String client_area;

	private String order_id;

	private String client_name;

	private String is_contact_client;

	public String getSail_no() {
		return sail_no;
	}

	public void setSail_no(String sail_no) {
		this.sail_no = sail_no;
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

	public String getSign_time() {
		return sign_time;
	}

	public void setSign_time(String sign_time) {
		this.sign_time = sign_time;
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

	/**
	 * No check is made against any set of statuses; the value is stored as given.
	 */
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

	public String getProduct_format() {
		return product_format;
	}

	public void setProduct_format(String product_format) {
		this.product_format = product_format;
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

	/**
	 * Stores the text as given, null included; nothing else in the bean changes.
	 */
	public void setIs_contact_client(String is_contact_client) {
		this.is_contact_client = is_contact_client;
	}

}
