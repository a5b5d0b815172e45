/*
 * Holds app-wide static state and the lookups that read it. Status and service names are found by
 * code in the server dictionaries. The user's products are built by pairing the comma-separated
 * fields of userBean with productTypeList and myWorkYearBeanList. Provinces, cities and districts
 * are found by region code in the region tree. The name and region lookups walk their list in
 * order and take the first match, or give "", null or an empty list when nothing matches. The
 * fields are public and other screens reassign them, so a lookup sees whatever list is in place
 * when it is called.
 */
package com.dorvavia.worker.sys;

import android.content.Context;

import com.dorvavia.worker.model.resp.AccountBean;
import com.dorvavia.worker.model.resp.InstructionBean;
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.dorvavia.worker.model.resp.ProductTypeSecond;
import com.dorvavia.worker.model.resp.ProductTypeThird;
import com.dorvavia.worker.model.resp.StatusBean;
import com.dorvavia.worker.model.resp.TeamMemberBean;
import com.dorvavia.worker.model.resp.TypeBean;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.model.resp.WorkYearBean;
import com.dorvavia.worker.ui.components.CertificationDialog;
import com.dorvavia.worker.ui.components.CertificationHandDialog;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the whole app shares: the logged-in user, the dictionaries the server hands out (filled
 * by MainActivity and the screens that need them first), the region tree, and the device figures
 * MyApplication sets. The lists start empty, never null.
 */
public final class Constants {
    public static UserBean userBean;
    public static String RegistrationId = "";
    public static String versionName = "";
    public static String mAppDir = "";
    /**
     * Stays 1 until MyApplication.onCreate copies the display density here.
     */
    public static float density = 1;
    public static int screen_width;
    public static double Latitude;
    public static double Longitude;
    public static String defaultProvince = "";
    public static int unReadCount;
    public static boolean isAppOpening;

    /**
     * MyApplication.onCreate replaces this with the parsed region tree, and every region lookup
     * below searches it.
     */
    public static List<ProvinceBean> provinces = new ArrayList<>();
    public static List<ProductTypeBean> productTypeList = new ArrayList<>();
    public static List<TypeBean> serviceTypeList = new ArrayList<>();
    public static List<StatusBean> statusBeanList = new ArrayList<>();
    public static List<StatusBean> serviceHangupReasonList = new ArrayList<>();
    public static List<StatusBean> serviceGiveupReasonList = new ArrayList<>();
    public static List<StatusBean> serviceGiveupReasonAssignList = new ArrayList<>();
    public static List<StatusBean> serviceSubscribeReasonList = new ArrayList<>();
    public static List<StatusBean> serviceChangeReasonList = new ArrayList<>();
    public static List<TeamMemberBean> myTeamMemberList = new ArrayList<>();
    /**
     * InstructionsActivity replaces this list outright rather than filling it, so a reference
     * taken earlier keeps pointing at the old list.
     */
    public static List<InstructionBean> instructionList = new ArrayList<>();
    public static List<AccountBean> myAccountList = new ArrayList<>();
    /**
     * getUserProducts matches the user's years against code_value here; while this is empty, no
     * product gets a year.
     */
    public static List<WorkYearBean> myWorkYearBeanList = new ArrayList<>();

    /**
     * True when the user has passed both the real-name and the hand-held ID check. Otherwise it
     * shows the dialog that leads to the missing check and returns false.
     */
    public static boolean checkUserAuth(Context context) {
        // Needs userBean to be non-null. Because the real-name check comes first, at most one
        // dialog is shown per call.
        if (!"1".equals(userBean.getAuth_status())) {
            new CertificationDialog(context).show();
            return false;
        }
        if (!"1".equals(userBean.getHand_status())) {
            new CertificationHandDialog(context).show();
            return false;
        }
        return true;
    }

    public static String getStatusName(String order_status) {
        for (StatusBean bean : statusBeanList) {
            // An exact string match; with no match, or an empty list, the caller gets "" rather
            // than null.
            if (bean.getCode_value().equals(order_status)) {
                return bean.getCode_name();
            }
        }
        return "";
    }

    public static String getServiceName(String service_type) {
        for (ProductTypeBean bean : productTypeList) {
            // Same search as getStatusName, over the product types by servicevalue.
            if (bean.getServicevalue().equals(service_type)) {
                return bean.getServicename();
            }
        }
        return "";
    }

    /**
     * The user's main product: the first of product_type, with the first work year and the first
     * group of third_product_type.
     */
    public static ProductTypeSecond getMain_product_type() {
        List<ProductTypeSecond> products = getUserProducts();
        // Null when the user has no product_type or none of its values is found in the product
        // tree.
        return products.isEmpty() ? null : products.get(0);
    }

    /**
     * The user's other products, in the order of product_type.
     */
    public static List<ProductTypeSecond> getSecond_product_type() {
        List<ProductTypeSecond> products = getUserProducts();
        // Returns a view of the freshly built list, so edits to it don't reach Constants. For
        // products [A, B, C] it gives [B, C]; for a single product it gives an empty list.
        return products.isEmpty() ? products : products.subList(1, products.size());
    }

    /**
     * Reads product_type "pv,pv", year "y,y" and third_product_type "id,id@id" of the user, whose
     * entries pair by position, against the product tree of the user's service type.
     */
    private static List<ProductTypeSecond> getUserProducts() {
        List<ProductTypeSecond> result = new ArrayList<>();
        if (userBean == null || userBean.getProduct_type() == null || userBean.getProduct_type().isEmpty()) {
            return result;
        }
        // Example: product_type "a,b", year "2,5" and third_product_type "t1,t2@t3" give a with
        // year "2" and thirds t1,t2, and b with year "5" and third t3.
        String[] values = userBean.getProduct_type().split(",");
        String[] years = userBean.getYear() == null ? new String[0] : userBean.getYear().split(",");
        String[] thirds = userBean.getThird_product_type() == null ? new String[0] : userBean.getThird_product_type().split("@");
        for (int i = 0; i < values.length; i++) {
            // An unknown value is skipped but i still advances, so the years and thirds stay
            // paired by their original position: in "x,b" with x unknown, b still takes years[1].
            ProductTypeSecond known = findProduct(values[i]);
            if (known == null) {
                continue;
            }
            ProductTypeSecond product = new ProductTypeSecond();
            product.setProductvalue(known.getProductvalue());
            product.setProductname(known.getProductname());
            for (WorkYearBean year : myWorkYearBeanList) {
                // There is no break, so if several entries share the code the last one wins. A
                // position past the end of years leaves the year unset.
                if (i < years.length && year.getCode_value().equals(years[i])) {
                    product.setYear(year);
                }
            }
            List<ProductTypeThird> chosen = new ArrayList<>();
            if (i < thirds.length && known.getThird() != null) {
                // Each id is checked against every third of the known product, and ids that match
                // none are dropped.
                for (String id : thirds[i].split(",")) {
                    for (ProductTypeThird third : known.getThird()) {
                        if (third.getThird_id().equals(id)) {
                            chosen.add(third);
                        }
                    }
                }
            }
            // Set to an empty list, never null, when nothing was chosen.
            product.setThird(chosen);
            result.add(product);
        }
        return result;
    }

    private static ProductTypeSecond findProduct(String productvalue) {
        for (ProductTypeBean bean : productTypeList) {
            // With a service_type set, only the product type whose servicevalue equals it is
            // searched; a null service_type searches all of them. Types without a second list are
            // skipped. Needs a non-null userBean.
            if (bean.getSecond() == null || (userBean.getService_type() != null
                    && !userBean.getService_type().equals(bean.getServicevalue()))) {
                continue;
            }
            for (ProductTypeSecond second : bean.getSecond()) {
                if (second.getProductvalue().equals(productvalue)) {
                    return second;
                }
            }
        }
        return null;
    }

    /**
     * The province that has this region code as its own id. For a city's or district's code, the
     * province as AddressActivity's picks leave it: a copy holding just that city, and under it
     * just that district (or, for a city, its districts).
     */
    public static ProvinceBean getProvinceBean(String code) {
        for (ProvinceBean province : provinces) {
            // A province id returns the shared instance from provinces, not a copy, so changes
            // made to it change the tree.
            if (province.getId().equals(code)) {
                return province;
            }
            CityBean city = findCity(province, code);
            if (city != null) {
                // The new city and province objects mean the caller can edit these lists without
                // touching provinces, though the district objects are still shared.
                CityBean pickedCity = new CityBean();
                pickedCity.setId(city.getId());
                pickedCity.setName(city.getName());
                pickedCity.setCityList(new ArrayList<DistrictBean>());
                for (DistrictBean district : city.getCityList()) {
                    // Example: the city code "C1" whose districts are D1 and D2 keeps both; the
                    // district code "D2" keeps only D2.
                    if (city.getId().equals(code) || district.getId().equals(code)) {
                        pickedCity.getCityList().add(district);
                    }
                }
                ProvinceBean picked = new ProvinceBean();
                picked.setId(province.getId());
                picked.setName(province.getName());
                picked.setCityList(new ArrayList<CityBean>());
                picked.getCityList().add(pickedCity);
                return picked;
            }
        }
        return null;
    }

    /**
     * The city that has this region code as its own or its district's id.
     */
    public static CityBean getCityBean(String code) {
        for (ProvinceBean province : provinces) {
            // A district code finds its parent city here.
            CityBean city = findCity(province, code);
            if (city != null) {
                return city;
            }
        }
        return null;
    }

    public static DistrictBean getDistrictBean(String code) {
        // Only a district code can succeed: a city's own id finds the city, but no district then
        // matches, so the result is null.
        CityBean city = getCityBean(code);
        if (city != null) {
            for (DistrictBean district : city.getCityList()) {
                if (district.getId().equals(code)) {
                    return district;
                }
            }
        }
        return null;
    }

    public static List<CityBean> getCityList(String provinceId) {
        // A province id yields the live city list of the tree; a city or district code yields a
        // one-element list holding the picked copy.
        ProvinceBean province = getProvinceBean(provinceId);
        return province == null ? new ArrayList<CityBean>() : province.getCityList();
    }

    public static ArrayList<DistrictBean> getDistrictList(String cityId) {
        // Yields the city's live district list, and the full list whether a city or a district
        // code is given.
        CityBean city = getCityBean(cityId);
        return city == null ? new ArrayList<DistrictBean>() : city.getCityList();
    }

    private static CityBean findCity(ProvinceBean province, String code) {
        // Cities are checked in list order, each by its own id before its districts.
        for (CityBean city : province.getCityList()) {
            if (city.getId().equals(code)) {
                return city;
            }
            for (DistrictBean district : city.getCityList()) {
                if (district.getId().equals(code)) {
                    return city;
                }
            }
        }
        return null;
    }
}
