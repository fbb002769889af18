/*
 * Builds a school detail record from an org.json object by copying each known key into a public
 * field, and hands nested facility, course and quality data to static parsers on the inner
 * classes. Every parser follows the same pattern: it creates an empty instance, reads only the
 * keys that are present, catches JSONException by printing its stack trace, and returns the
 * instance. Callers therefore get an object back even when parsing fails, and absent or unparsed
 * fields keep Java defaults. Each list is built by a parseJsonArray method that calls the matching
 * parseJson once per array element. No class holds static state, and toString gives a readable
 * dump of the top-level fields.
 */
package com.dradato.overseasstudy.model;

import com.dradato.overseasstudy.bean.BaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields mirror the JSON keys one to one, except facilities, which is read from the key facility.
 * Numeric-looking values such as score, sat_avg and tuition_max are kept as the strings getString
 * returns, while id, sex_id and boarding_id are ints that stay 0 when their key is missing.
 */
public class SchoolDetailInfo extends BaseBean {
    public int id;
    public String title;
    public String title_en;
    public String state;
    public String city;
    public String address;
    public int sex_id;
    public String sex_title;
    public int boarding_id;
    public String boarding_title;
    public String has_summer_school;
    /**
     * Stays null when the response has no pics key, while an empty JSON array yields a zero-length
     * array.
     */
    public String[] pics;
    public String introduce;
    public String homepage;
    public String email;
    public String phone;
    public String admission_toefl_min;
    public String admission_ssat_ratio;
    public String sat_avg;
    public String score;
    public String tuition_max;
    public String admission_enroll_ratio;
    public String student_num;
    public String teacher_student_ratio;
    public String ap_count;
    public String international_ratio;
    public String advanced_teacher_ratio;
    /**
     * Null when the key facility is absent; otherwise it is the list from Facility.parseJsonArray,
     * which can be shorter than the source array if an element fails to parse.
     */
    public List<Facility> facilities;
    public Courses courses;
    public Quality quality;

    /**
     * Fills fields in source order inside a single try, so the first JSONException aborts every
     * remaining key while fields set before it are kept. For example, if sex_id holds text that is
     * not a number, id through address are filled, but sex_id and everything after it keep their
     * defaults. jsonObject must be non-null, because a null argument throws NullPointerException
     * from has, which the catch does not handle.
     */
    public static SchoolDetailInfo parseJson(JSONObject jsonObject) {
        SchoolDetailInfo schoolDetailInfo = new SchoolDetailInfo();
        try {
            // Each has check leaves the field at its default instead of letting the getter throw
            // for a missing key, which would otherwise end parsing at that point.
            if (jsonObject.has("id"))
                schoolDetailInfo.id = jsonObject.getInt("id");

            if (jsonObject.has("title"))
                schoolDetailInfo.title = jsonObject.getString("title");

            if (jsonObject.has("title_en"))
                schoolDetailInfo.title_en = jsonObject.getString("title_en");

            if (jsonObject.has("state"))
                schoolDetailInfo.state = jsonObject.getString("state");

            if (jsonObject.has("city"))
                schoolDetailInfo.city = jsonObject.getString("city");

            if (jsonObject.has("address"))
                schoolDetailInfo.address = jsonObject.getString("address");

            if (jsonObject.has("city"))
                schoolDetailInfo.city = jsonObject.getString("city");

            if (jsonObject.has("sex_id"))
                schoolDetailInfo.sex_id = jsonObject.getInt("sex_id");

            if (jsonObject.has("sex_title"))
                schoolDetailInfo.sex_title = jsonObject.getString("sex_title");

            if (jsonObject.has("boarding_id"))
                schoolDetailInfo.boarding_id = jsonObject.getInt("boarding_id");

            if (jsonObject.has("boarding_title"))
                schoolDetailInfo.boarding_title = jsonObject.getString("boarding_title");

            if (jsonObject.has("has_summer_school"))
                schoolDetailInfo.has_summer_school = jsonObject.getString("has_summer_school");

            // The array is sized from length() before it is filled, so indexes 0 to length-1 are
            // each written once. If getString throws for an element, the later slots stay null and
            // the whole parse stops.
            if (jsonObject.has("pics")) {
                JSONArray jsonArray = jsonObject.getJSONArray("pics");
                schoolDetailInfo.pics = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    schoolDetailInfo.pics[i] = jsonArray.getString(i);
                }
            }

            if (jsonObject.has("introduce"))
                schoolDetailInfo.introduce = jsonObject.getString("introduce");

            if (jsonObject.has("homepage"))
                schoolDetailInfo.homepage = jsonObject.getString("homepage");

            if (jsonObject.has("email"))
                schoolDetailInfo.email = jsonObject.getString("email");

            if (jsonObject.has("phone"))
                schoolDetailInfo.phone = jsonObject.getString("phone");

            if (jsonObject.has("admission_toefl_min"))
                schoolDetailInfo.admission_toefl_min = jsonObject.getString("admission_toefl_min");

            if (jsonObject.has("admission_ssat_ratio"))
                schoolDetailInfo.admission_ssat_ratio = jsonObject.getString("admission_ssat_ratio");

            if (jsonObject.has("sat_avg"))
                schoolDetailInfo.sat_avg = jsonObject.getString("sat_avg");

            if (jsonObject.has("score"))
                schoolDetailInfo.score = jsonObject.getString("score");

            if (jsonObject.has("tuition_max"))
                schoolDetailInfo.tuition_max = jsonObject.getString("tuition_max");

            if (jsonObject.has("admission_enroll_ratio"))
                schoolDetailInfo.admission_enroll_ratio = jsonObject.getString("admission_enroll_ratio");

            if (jsonObject.has("student_num"))
                schoolDetailInfo.student_num = jsonObject.getString("student_num");

            if (jsonObject.has("teacher_student_ratio"))
                schoolDetailInfo.teacher_student_ratio = jsonObject.getString("teacher_student_ratio");

            if (jsonObject.has("ap_count"))
                schoolDetailInfo.ap_count = jsonObject.getString("ap_count");

            if (jsonObject.has("international_ratio"))
                schoolDetailInfo.international_ratio = jsonObject.getString("international_ratio");

            if (jsonObject.has("advanced_teacher_ratio"))
                schoolDetailInfo.advanced_teacher_ratio = jsonObject.getString("advanced_teacher_ratio");

            // Reads the singular JSON key facility into the plural field; a value that is not an
            // array makes getJSONArray throw, so courses and quality are skipped as well.
            if (jsonObject.has("facility")) {
                schoolDetailInfo.facilities = Facility.parseJsonArray(jsonObject.getJSONArray("facility"));
            }

            // courses and quality are nested objects whose parsers catch their own errors, so only
            // a value here that is not an object ends this parse early.
            if (jsonObject.has("courses")) {
                schoolDetailInfo.courses = Courses.parseJson(jsonObject.getJSONObject("courses"));
            }

            if (jsonObject.has("quality")) {
                schoolDetailInfo.quality = Quality.parseJson(jsonObject.getJSONObject("quality"));
            }


        } catch (JSONException e) {
            // Failures are only printed, so the caller cannot tell a partial result from a
            // complete one.
            e.printStackTrace();
        }
        return schoolDetailInfo;
    }

    /**
     * Concatenates fields for logging, with pics shown through Arrays.toString, which prints null
     * for a missing array. score and facilities are not included, and courses and quality print
     * through Object.toString because their classes define none.
     */
    @Override
    public String toString() {
        return "SchoolDetailInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", title_en='" + title_en + '\'' +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", sex_id=" + sex_id +
                ", sex_title='" + sex_title + '\'' +
                ", boarding_id=" + boarding_id +
                ", boarding_title='" + boarding_title + '\'' +
                ", has_summer_school='" + has_summer_school + '\'' +
                ", pics=" + Arrays.toString(pics) +
                ", introduce='" + introduce + '\'' +
                ", homepage='" + homepage + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", admission_toefl_min='" + admission_toefl_min + '\'' +
                ", admission_ssat_ratio='" + admission_ssat_ratio + '\'' +
                ", sat_avg='" + sat_avg + '\'' +
                ", tuition_max='" + tuition_max + '\'' +
                ", admission_enroll_ratio='" + admission_enroll_ratio + '\'' +
                ", student_num='" + student_num + '\'' +
                ", teacher_student_ratio='" + teacher_student_ratio + '\'' +
                ", ap_count='" + ap_count + '\'' +
                ", international_ratio='" + international_ratio + '\'' +
                ", advanced_teacher_ratio='" + advanced_teacher_ratio + '\'' +
                ", courses=" + courses +
                ", quality=" + quality +
                '}';
    }

    /**
     * One facility entry with an int id and num; each stays 0 when its key is absent, and num also
     * stays 0 when the id read throws first.
     */
    public static class Facility {
        public int id;
        public int num;

        public static Facility parseJson(JSONObject jsonObject) {
            Facility facility = new Facility();
            try {
                if (jsonObject.has("id"))
                    facility.id = jsonObject.getInt("id");

                if (jsonObject.has("num"))
                    facility.num = jsonObject.getInt("num");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return facility;
        }

        /**
         * Returns a new list, empty for an empty array. If an element is not a JSON object, the
         * loop stops there and the entries parsed before it are returned; for example, with three
         * elements where the second is a string, the list holds one Facility.
         */
        public static ArrayList<Facility> parseJsonArray(JSONArray jsonArray) {
            ArrayList<Facility> arrayList = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(parseJson(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return arrayList;
        }
    }

    /**
     * Groups three optional lists, and each stays null when its key is absent, which callers must
     * tell apart from an empty list.
     */
    public static class Courses {
        public List<ApCourse> mApCourseList;
        public List<SportCourse> mSportCourseList;
        public List<ActivityCourse> mActivityCourseList;

        /**
         * If ap_list is present but is not an array, getJSONArray throws, and sport_list and
         * activity_list are left null even when they are valid.
         */
        public static Courses parseJson(JSONObject jsonObject) {
            Courses courses = new Courses();
            try {
                if (jsonObject.has("ap_list"))
                    courses.mApCourseList = ApCourse.parseJsonArray(jsonObject.getJSONArray("ap_list"));

                if (jsonObject.has("sport_list"))
                    courses.mSportCourseList = SportCourse.parseJsonArray(jsonObject.getJSONArray("sport_list"));

                if (jsonObject.has("activity_list"))
                    courses.mActivityCourseList = ActivityCourse.parseJsonArray(jsonObject.getJSONArray("activity_list"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return courses;
        }

    }

    /**
     * Holds only the English course title, which is null when the key is missing.
     */
    public static class ApCourse {
        public String course_title_en;

        public static ApCourse parseJson(JSONObject jsonObject) {
            ApCourse apCourse = new ApCourse();

            try {
                if (jsonObject.has("course_title_en")) {
                    apCourse.course_title_en = jsonObject.getString("course_title_en");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return apCourse;
        }

        /**
         * Stops at the first element that is not an object and returns the courses parsed before
         * it, as Facility.parseJsonArray does.
         */
        public static ArrayList<ApCourse> parseJsonArray(JSONArray jsonArray) {
            ArrayList<ApCourse> arrayList = new ArrayList<>();

            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(parseJson(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return arrayList;
        }
    }

    /**
     * bs_season_id defaults to 0 when absent, and because it is read after the title, a failing
     * title read also leaves it at 0.
     */
    public static class SportCourse {
        public String sport_title_en;
        public int bs_season_id;

        public static SportCourse parseJson(JSONObject jsonObject) {
            SportCourse sportCourse = new SportCourse();
            try {
                if (jsonObject.has("sport_title_en")) {
                    sportCourse.sport_title_en = jsonObject.getString("sport_title_en");
                }

                if (jsonObject.has("bs_season_id")) {
                    sportCourse.bs_season_id = jsonObject.getInt("bs_season_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return sportCourse;
        }

        /**
         * Empty input gives an empty list, and a bad element ends the loop while keeping the
         * earlier entries.
         */
        public static ArrayList<SportCourse> parseJsonArray(JSONArray jsonArray) {
            ArrayList<SportCourse> arrayList = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(parseJson(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return arrayList;
        }
    }

    /**
     * Holds only the English activity title, which is null when the key is absent.
     */
    public static class ActivityCourse {
        public String activity_title_en;

        public static ActivityCourse parseJson(JSONObject jsonObject) {
            ActivityCourse activityCourse = new ActivityCourse();
            try {
                if (jsonObject.has("activity_title_en")) {
                    activityCourse.activity_title_en = jsonObject.getString("activity_title_en");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return activityCourse;
        }

        /**
         * Builds one ActivityCourse per element in array order, stopping at the first element that
         * is not an object.
         */
        public static ArrayList<ActivityCourse> parseJsonArray(JSONArray jsonArray) {
            ArrayList<ActivityCourse> arrayList = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(parseJson(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return arrayList;
        }
    }

    /**
     * All four values are kept as strings. A failure on one key leaves that key and the keys read
     * after it null, in the order graduate_num, color_ratio, class_num, advanced_ratio.
     */
    public static class Quality {

        public String graduate_num;
        public String color_ratio;
        public String class_num;
        public String advanced_ratio;

        public static Quality parseJson(JSONObject jsonObject) {
            Quality quality = new Quality();
            try {
                if (jsonObject.has("graduate_num")) {
                    quality.graduate_num = jsonObject.getString("graduate_num");
                }

                if (jsonObject.has("color_ratio")) {
                    quality.color_ratio = jsonObject.getString("color_ratio");
                }

                if (jsonObject.has("class_num")) {
                    quality.class_num = jsonObject.getString("class_num");
                }

                if (jsonObject.has("advanced_ratio")) {
                    quality.advanced_ratio = jsonObject.getString("advanced_ratio");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return quality;
        }
    }
}
