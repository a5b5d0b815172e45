/*
 * Holds one evaluation read from a JSON object: its time, level, reviewer name, content and
 * product number. All of these are plain strings, with no parsing or checks.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class EvalBean extends BaseBean {
    private String eval_time;//时间
    /**
     * The level is stored as the raw string, so any comparing or ranking of levels is left to the
     * caller.
     */
    private String eval_level;//string	评价级别
    private String name;//string	姓名
    private String eval_content;//string	评价内容
    private String product_number;//string	产品编号



    /**
     * Leaves every field null, for code that fills the bean through setters.
     */
    public EvalBean() {
    }

    public EvalBean(JSONObject data) throws JSONException {
        // Each key is copied only when present and not JSON null. Missing keys and a null object
        // leave the matching fields null, so every getter can return null and display code should
        // handle that.
        if (data!=null){
            if (data.has("eval_time")&&!data.isNull("eval_time")){
                eval_time=data.getString("eval_time");
            }
            if (data.has("eval_level")&&!data.isNull("eval_level")){
                eval_level=data.getString("eval_level");
            }
            if (data.has("name")&&!data.isNull("name")){
                name=data.getString("name");
            }
            if (data.has("eval_content")&&!data.isNull("eval_content")){
                eval_content=data.getString("eval_content");
            }
            if (data.has("product_number")&&!data.isNull("product_number")){
                product_number=data.getString("product_number");
            }

        }
    }

    public String getEval_time() {
        return eval_time;
    }

    public void setEval_time(String eval_time) {
        this.eval_time = eval_time;
    }

    public String getEval_level() {
        return eval_level;
    }

    public void setEval_level(String eval_level) {
        this.eval_level = eval_level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEval_content() {
        return eval_content;
    }

    public void setEval_content(String eval_content) {
        this.eval_content = eval_content;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }
}
