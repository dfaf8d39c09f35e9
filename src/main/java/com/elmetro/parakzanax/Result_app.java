/*
 * Gson model for app entries returned by the app endpoints in ApiService, such as app_down_select,
 * app_delete, insert_app and user_point_update. Each field is bound to its JSON key by
 * @SerializedName. @Expose marks the field for Gson instances configured to include only exposed
 * fields. Plain getters and setters give access, and keys absent from a reply leave null for
 * strings and 0 for ints.
 */
package com.elmetro.parakzanax;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result_app {

    @SerializedName("app_url")
    @Expose
    private String app_url;

    @SerializedName("app_name")
    @Expose
    private String app_name;

    @SerializedName("app_image_url")
    @Expose
    private String app_image_url;

    /**
     * The reply key is down_price, not the app_down_price part name sent when adding an app.
     */
    @SerializedName("down_price")
    @Expose
    private int down_price;

    @SerializedName("down_count")
    @Expose
    private int down_count;

    @SerializedName("id")
    @Expose
    private int id;

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_image_url() {
        return app_image_url;
    }

    public void setApp_image_url(String app_image_url) {
        this.app_image_url = app_image_url;
    }

    public int getDown_price() {
        return down_price;
    }

    public void setDown_price(int down_price) {
        this.down_price = down_price;
    }


    public int getDown_count() {
        return down_count;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }
}
