/*
 * Holds the category entries of a categories answer. Each one is read from a JSON object by
 * CategoryListBean.parse, and its id is what later asks for that category's albums or
 * subcategories.
 */
package com.galsaza.view.pagesmsccontent.qqfm.model;

import org.json.JSONObject;

/** The categories answer ({"categories": [...]}). */
public class CategoryListResult {

    /** A category ("category_id", "category_name"); "0" asks the top categories. */
    public static class CategoryListBean extends QQFMBaseItem {
        private String category_id = "";
        private String category_name = "";

        /**
         * Both keys are read with optString, so a missing id or name becomes an empty string.
         */
        public static CategoryListBean parse(JSONObject o) {
            CategoryListBean b = new CategoryListBean();
            b.category_id = o.optString("category_id");
            b.category_name = o.optString("category_name");
            return b;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
