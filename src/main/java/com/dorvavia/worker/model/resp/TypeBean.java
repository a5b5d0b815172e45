/*
 * Parses one service type and its products from a JSON object. The type's own value and name come
 * from servicevalue and servicename, and the two parallel arrays productvalue and productname are
 * zipped into child TypeBeans. toString yields the name.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeBean extends BaseBean {
    private String value;
    private String name;
    private List<TypeBean> products;

    public TypeBean() {
    }

    public TypeBean(JSONObject jsonObject) throws JSONException{

        if (jsonObject != null) {
            if (jsonObject.has("servicevalue") && !jsonObject.isNull("servicevalue"))
                value = jsonObject.optString("servicevalue");
            if (jsonObject.has("servicename") && !jsonObject.isNull("servicename"))
                name = jsonObject.optString("servicename");
            // products is created once both arrays are present, but filled only when their lengths
            // match. Values ["1","2"] with names ["x","y"] give two children, (x,1) and (y,2),
            // while lengths 2 and 3 give an empty list. Children get no products of their own.
            if (jsonObject.has("productvalue") && !jsonObject.isNull("productvalue") && jsonObject.has("productname") && !jsonObject.isNull("productname")){
                JSONArray job_value = jsonObject.getJSONArray("productvalue");
                JSONArray job_name = jsonObject.getJSONArray("productname");
                products = new ArrayList<TypeBean>();
                if(job_value.length() == job_name.length()){
                    for (int i=0;i<job_value.length();i++){
                        TypeBean bean = new TypeBean();
                        bean.setName(job_name.getString(i));
                        bean.setValue(job_value.getString(i));
                        products.add(bean);
                    }
                }
            }
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TypeBean> getProducts() {
        return products;
    }

    public void setProducts(List<TypeBean> products) {
        this.products = products;
    }

    /**
     * Returns null when no servicename was read and setName was never called.
     */
    @Override
    public String toString() {
        return name;
    }
}
