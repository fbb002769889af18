/*
 * Admission details for a school, parsed from JSON into three parts: contact Info, entry Condition
 * and a list of Material items. parseJSONObject hands each present sub-object to its nested
 * parser; every nested parser catches its own JSONException and returns whatever fields it filled
 * before the failure, and none of the parsers here returns null.
 */
package com.dradato.overseasstudy.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolAdmission {

    public Info info;
    public Condition condition;
    public ArrayList<Material> materials;

    /**
     * Always returns an object. Keys are read in order info, condition, material, and one try
     * covers all three: if "info" is present but not an object, getJSONObject throws and condition
     * and materials stay null even when valid.
     */
    public static SchoolAdmission parseJSONObject(JSONObject obj) {
        SchoolAdmission model = new SchoolAdmission();

        try {
            if (obj.has("info")) {
                model.info = Info.parseJson(obj.getJSONObject("info"));
            }

            if (obj.has("condition")) {
                model.condition = Condition.parseJson(obj.getJSONObject("condition"));
            }

            // The JSON key is the singular "material", stored in the plural materials list;
            // without the key materials stays null, not empty.
            if (obj.has("material")) {
                JSONArray array = obj.getJSONArray("material");

                model.materials = Material.parseJsonArray(array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }

    @Override
    public String toString() {
        // Info and Condition do not override toString, so they print as the default
        // class-name-and-hash form; materials prints through ArrayList's list format.
        return "SchoolAdmission{"
                + "info=" + info
                + ", condition=" + condition
                + ", materials=" + materials
                + '}';
    }

    public static class Info {
        public String admission_director;
        public String phone;
        public String email;
        public String web_address;

        /**
         * Fields are read in a fixed order and an exception stops the rest, so a failure on phone
         * leaves email and web_address null too.
         */
        public static Info parseJson(JSONObject obj) {
            Info info = new Info();
            try {
                if (obj.has("admission_director")) {
                    info.admission_director = obj.getString("admission_director");
                }

                if (obj.has("phone")) {
                    info.phone = obj.getString("phone");
                }

                if (obj.has("email")) {
                    info.email = obj.getString("email");
                }

                if (obj.has("web_address")) {
                    info.web_address = obj.getString("web_address");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return info;
        }
    }

    public static class Condition {
        public String admission_enroll_ratio;
        public String admission_ssat_ratio;
        public String admission_toefl_min;

        /**
         * Same pattern as Info.parseJson; the ratios and minimum score are kept as strings exactly
         * as converted by getString.
         */
        public static Condition parseJson(JSONObject obj) {
            Condition condition = new Condition();
            try {
                if (obj.has("admission_enroll_ratio")) {
                    condition.admission_enroll_ratio = obj.getString("admission_enroll_ratio");
                }

                if (obj.has("admission_ssat_ratio")) {
                    condition.admission_ssat_ratio = obj.getString("admission_ssat_ratio");
                }

                if (obj.has("admission_toefl_min")) {
                    condition.admission_toefl_min = obj.getString("admission_toefl_min");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return condition;
        }
    }

    public static class Material {
        public String id;
        public String title;
        public String value;

        public static Material parseJson(JSONObject obj) {
            Material model = new Material();
            try {
                if (obj.has("id")) {
                    model.id = obj.getString("id");
                }

                if (obj.has("title")) {
                    model.title = obj.getString("title");
                }

                if (obj.has("value")) {
                    model.value = obj.getString("value");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return model;
        }

        /**
         * Stops at the first element that is not an object and keeps the items parsed so far, e.g.
         * [obj, 5, obj] gives a list of one; an empty array gives an empty list.
         */
        public static ArrayList<Material> parseJsonArray(JSONArray jsonArray) {
            ArrayList<Material> materials = new ArrayList<Material>();

            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Material item = Material.parseJson(jsonArray.getJSONObject(i));
                    materials.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return materials;
        }
    }
}
