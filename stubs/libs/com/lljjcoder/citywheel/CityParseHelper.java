// Stand-in for citypicker's CityParseHelper (com.lljjcoder.citywheel): loads the region data file.
package com.lljjcoder.citywheel;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class CityParseHelper {

    private final ArrayList<ProvinceBean> provinceBeanArrayList = new ArrayList<>();

    /** Empty until initData has run. */
    public ArrayList<ProvinceBean> getProvinceBeanArrayList() {
        return provinceBeanArrayList;
    }

    /**
     * Reads china_city_data.json, shipped on the class path beside this class: provinces, each
     * with "id", "name" and "cityList" (cities, each with their districts in "cityList").
     */
    public void initData(Context context) {
        try (Reader reader = new InputStreamReader(
                CityParseHelper.class.getResourceAsStream("china_city_data.json"), "UTF-8")) {
            ArrayList<ProvinceBean> list = new Gson().fromJson(reader,
                    new TypeToken<ArrayList<ProvinceBean>>() { }.getType());
            provinceBeanArrayList.clear();
            provinceBeanArrayList.addAll(list);
        } catch (IOException e) {
            throw new IllegalStateException("china_city_data.json not readable", e);
        }
    }
}
