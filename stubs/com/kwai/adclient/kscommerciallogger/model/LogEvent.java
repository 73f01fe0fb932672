// Stand-in for the Kuaishou commercial logger (com.kwai.adclient), which is not served here:
// one logged event: category, sub-category, tag, message and extra parameters.
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent {
    public static final class Category {
        public final String value;

        public Category(String value) {
            this.value = value;
        }
    }

    public static final class SubCategory {
        private final String value;

        public SubCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final Category category;
    private final SubCategory subCategory;
    private final String tag;
    private final JSONObject message;
    private final JSONObject extraParams = new JSONObject();

    public LogEvent(Category category, SubCategory subCategory, String tag, JSONObject message) {
        this.category = category;
        this.subCategory = subCategory;
        this.tag = tag;
        this.message = message;
    }

    public Category getCategory() {
        return category;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getMessage() {
        return message;
    }

    public JSONObject getExtraParams() {
        return extraParams;
    }

    /** Stamps the event before it is sent. */
    public void prepare() {
        try {
            if (!extraParams.has("timestamp")) extraParams.put("timestamp", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("category", category == null ? null : category.value);
            json.put("sub_category", subCategory == null ? null : subCategory.getValue());
            json.put("tag", tag);
            json.put("msg", message);
            json.put("extra_param", extraParams);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
