/*
 * One class serves both kinds of entry: slide entries fill url, title, content and click, brand
 * entries fill name and pic. Every key that is absent from the object stays null, so a brand entry
 * has a null url and a slide entry a null pic.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner slide (url, title, content, click: "1" opens title/content as a page) or brand entry
 * (name, pic); getSlideList and getBrandList both deliver lists of it.
 */
public class SlideBean extends BaseBean {

    private String url;
    private String title;
    private String content;
    private String click;
    private String name;
    private String pic;

    /**
     * All six keys are read whatever kind of entry the object is. A key that is present but JSON
     * null counts as absent, and a non-string click such as 1 is stored as "1".
     */
    public SlideBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                this.url = jsonObject.getString("url");
            }
            if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                this.title = jsonObject.getString("title");
            }
            if (jsonObject.has("content") && !jsonObject.isNull("content")) {
                this.content = jsonObject.getString("content");
            }
            if (jsonObject.has("click") && !jsonObject.isNull("click")) {
                this.click = jsonObject.getString("click");
            }
            if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                this.name = jsonObject.getString("name");
            }
            if (jsonObject.has("pic") && !jsonObject.isNull("pic")) {
                this.pic = jsonObject.getString("pic");
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * click is plain text, so a caller testing for "1" must allow for null when the key was
     * absent.
     */
    public String getClick() {
        return click;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
