/*
 * Gson model of one backend answer, used for login, point lookups, ranking rows and draw counts;
 * Gson fills each field from the JSON key of the same name, and callers read it through the
 * getters.
 */
package com.elmetro.parakzanax;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Gson leaves any key missing from the JSON at its default, so point and count read 0 and the
     * strings read null.
     */
    @SerializedName("point")
    @Expose
    private int point;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("referans")
    @Expose
    private String referans;

    public String getResult() {
        return result;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public int getCount() {
        return count;
    }

    public String getReferans() {
        return referans;
    }
}
