/*
 * Reads the current user out of a response. The base response is built from the whole object, and
 * the user fields come from its result member. Most fields are text that stays null when its key
 * is missing or JSON null, but auth_status and hand_status keep a default of "0". Latitude,
 * Longitude and user_pwd are never read from JSON and change only through their setters.
 * getUser_name prefers real_name over user_name, so the getter does not always return what the
 * field holds.
 */
package com.dorvavia.worker.model.resp;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBean extends BaseResp {

  private String mobile;
  // transient: Gson leaves the password out of the user stored under "UserInfo"
  private transient String user_pwd;
  private String card_id;
  private String card_type;
  private String token;
  private String passport_img;
  private String user_id;
  private String user_name;
  private String service_type;
  private String user_sex;
  private String is_valid;
  private String email;
  private String native_place;
  private String present_place;
  private String address;
  private String is_active;
  private String network_node_desc;
  private String invite_code;
  /**
   * Defaults to "0" rather than null, so a response without auth_status, or with it set to null,
   * still leaves "0" here.
   */
  private String auth_status = "0";
  private String real_name;
  private String service_name;
  private String product_name;
  private String area;
  private String third_product_type;
  private String workman_no;
  /**
   * Follows the same rule as auth_status: it stays "0" unless the result object carries a non-null
   * hand_status.
   */
  private String hand_status = "0";
  /**
   * Latitude and Longitude are not read by the JSON constructor. They start at 0 and change only
   * through setLatitude and setLongitude, so a stored 0 cannot be told apart from a position that
   * was never set.
   */
  private double Latitude = 0;//纬度
  private double Longitude = 0;//经度
  private String product_type;
  private String year;

  /**
   * Leaves every text field null except auth_status and hand_status, which hold "0".
   */
  public UserBean() {
  }

  /**
   * The base constructor receives the whole response, and the user fields are read from its result
   * member. optJSONObject returns null when result is not an object, so such a response yields a
   * bean with only base data and defaults, with no JSONException.
   */
  public UserBean(JSONObject job) throws JSONException {
    super(job);
    if (job != null) {
      if (job.has("result") && !job.isNull("result")) {
        JSONObject sub_job = job.optJSONObject("result");
        if (sub_job != null) {
          // Every field below follows one rule: it is set only when the key is present and not
          // JSON null, using optString, which turns a non-string value into its text, e.g. a
          // number 1 becomes "1".
          if (sub_job.has("is_valid") && !sub_job.isNull("is_valid"))
            is_valid = sub_job.optString("is_valid");
          if (sub_job.has("address") && !sub_job.isNull("address"))
            address = sub_job.optString("address");
          if (sub_job.has("user_name") && !sub_job.isNull("user_name"))
            user_name = sub_job.optString("user_name");
          if (sub_job.has("service_type") && !sub_job.isNull("service_type"))
            service_type = sub_job.optString("service_type");
          if (sub_job.has("mobile") && !sub_job.isNull("mobile"))
            mobile = sub_job.optString("mobile");
          if (sub_job.has("card_type") && !sub_job.isNull("card_type"))
            card_type = sub_job.optString("card_type");
          if (sub_job.has("card_id") && !sub_job.isNull("card_id"))
            card_id = sub_job.optString("card_id");
          if (sub_job.has("token") && !sub_job.isNull("token"))
            token = sub_job.optString("token");
          if (sub_job.has("user_sex") && !sub_job.isNull("user_sex"))
            user_sex = sub_job.optString("user_sex");
          if (sub_job.has("user_id") && !sub_job.isNull("user_id"))
            user_id = sub_job.optString("user_id");
          if (sub_job.has("passport_img") && !sub_job.isNull("passport_img"))
            passport_img = sub_job.optString("passport_img");
          if (sub_job.has("email") && !sub_job.isNull("email"))
            email = sub_job.optString("email");
          if (sub_job.has("email") && !sub_job.isNull("email"))
            email = sub_job.optString("email");
          if (sub_job.has("native_place") && !sub_job.isNull("native_place"))
            native_place = sub_job.optString("native_place");
          if (sub_job.has("is_active") && !sub_job.isNull("is_active"))
            is_active = sub_job.optString("is_active");
          if (sub_job.has("present_place") && !sub_job.isNull("present_place"))
            present_place = sub_job.optString("present_place");
          if (sub_job.has("network_node_desc") && !sub_job.isNull("network_node_desc"))
            network_node_desc = sub_job.optString("network_node_desc");
          if (sub_job.has("invite_code") && !sub_job.isNull("invite_code"))
            invite_code = sub_job.optString("invite_code");
          // Replaces the "0" default only when the key carries a value. An empty string from the
          // response is kept as an empty string, not turned back into "0".
          if (sub_job.has("auth_status") && !sub_job.isNull("auth_status"))
            auth_status = sub_job.optString("auth_status");
          if (sub_job.has("real_name") && !sub_job.isNull("real_name"))
            real_name = sub_job.optString("real_name");
          if (sub_job.has("service_name") && !sub_job.isNull("service_name"))
            service_name = sub_job.optString("service_name");
          if (sub_job.has("product_name") && !sub_job.isNull("product_name"))
            product_name = sub_job.optString("product_name");
          if (sub_job.has("area") && !sub_job.isNull("area"))
            area = sub_job.optString("area");
          if (sub_job.has("third_product_type") && !sub_job.isNull("third_product_type"))
            third_product_type = sub_job.optString("third_product_type");
          if (sub_job.has("workman_no") && !sub_job.isNull("workman_no"))
            workman_no = sub_job.optString("workman_no");
          if (sub_job.has("hand_status") && !sub_job.isNull("hand_status"))
            hand_status = sub_job.optString("hand_status");
          if (sub_job.has("product_type") && !sub_job.isNull("product_type"))
            product_type = sub_job.optString("product_type");
          if (sub_job.has("year") && !sub_job.isNull("year"))
            year = sub_job.optString("year");
        }
      }
    }
  }

  public String getHand_status() {
    return hand_status;
  }

  /**
   * Accepts any value, null included, so after setHand_status(null) the getter returns null
   * instead of the "0" default.
   */
  public void setHand_status(String hand_status) {
    this.hand_status = hand_status;
  }

  public String getWorkman_no() {
    return workman_no;
  }

  public void setWorkman_no(String workman_no) {
    this.workman_no = workman_no;
  }

  public double getLatitude() {
    return Latitude;
  }

  public void setLatitude(double latitude) {
    Latitude = latitude;
  }

  public double getLongitude() {
    return Longitude;
  }

  public void setLongitude(double longitude) {
    Longitude = longitude;
  }

  public String getProduct_type() {
    return product_type;
  }

  public void setProduct_type(String product_type) {
    this.product_type = product_type;
  }

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public String getThird_product_type() {
    return third_product_type;
  }

  public void setThird_product_type(String third_product_type) {
    this.third_product_type = third_product_type;
  }

  public String getProduct_name() {
    return product_name;
  }

  public void setProduct_name(String product_name) {
    this.product_name = product_name;
  }

  public String getArea() {
    return area;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public String getService_name() {
    return service_name;
  }

  public void setService_name(String service_name) {
    this.service_name = service_name;
  }

  public String getReal_name() {
    return real_name;
  }

  public void setReal_name(String real_name) {
    this.real_name = real_name;
  }

  public String getAuth_status() {
    return auth_status;
  }

  /**
   * Accepts null as well, after which getAuth_status returns null rather than "0".
   */
  public void setAuth_status(String auth_status) {
    this.auth_status = auth_status;
  }

  public String getInvite_code() {
    return invite_code;
  }

  public void setInvite_code(String invite_code) {
    this.invite_code = invite_code;
  }

  public String getIs_valid() {
    return is_valid;
  }

  public void setIs_valid(String is_valid) {
    this.is_valid = is_valid;
  }

  public String getUser_sex() {
    return user_sex;
  }

  public void setUser_sex(String user_sex) {
    this.user_sex = user_sex;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  /**
   * Returns real_name when it is neither null nor empty, and user_name otherwise. For example,
   * real_name "" with user_name "ab" gives "ab", while any non-empty real_name wins, so a value
   * passed to setUser_name is not read back while real_name is set. Serialising by field, as Gson
   * does, keeps the raw user_name.
   */
  public String getUser_name() {
    if (!TextUtils.isEmpty(real_name)) {
      return real_name;
    }
    return user_name;
  }

  /**
   * Changes only the stored user_name, and getUser_name may still return real_name.
   */
  public void setUser_name(String user_name) {
    this.user_name = user_name;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  /**
   * Null after JSON parsing, because the constructor reads no password. It holds only what
   * setUser_pwd stored.
   */
  public String getUser_pwd() {
    return user_pwd;
  }

  public void setUser_pwd(String user_pwd) {
    this.user_pwd = user_pwd;
  }

  public String getCard_type() {
    return card_type;
  }

  public void setCard_type(String card_type) {
    this.card_type = card_type;
  }

  public String getPassport_img() {
    return passport_img;
  }

  public void setPassport_img(String passport_img) {
    this.passport_img = passport_img;
  }

  public String getCard_id() {
    return card_id;
  }

  public void setCard_id(String card_id) {
    this.card_id = card_id;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Copied as text from result.token, and null when the response omitted it or sent null.
   */
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getService_type() {
    return service_type;
  }

  public void setService_type(String service_type) {
    this.service_type = service_type;
  }

  public String getNative_place() {
    return native_place;
  }

  public void setNative_place(String native_place) {
    this.native_place = native_place;
  }

  public String getPresent_place() {
    return present_place;
  }

  public void setPresent_place(String present_place) {
    this.present_place = present_place;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getIs_active() {
    return is_active;
  }

  public void setIs_active(String is_active) {
    this.is_active = is_active;
  }

  public String getNetwork_node_desc() {
    return network_node_desc;
  }

  public void setNetwork_node_desc(String network_node_desc) {
    this.network_node_desc = network_node_desc;
  }
}
