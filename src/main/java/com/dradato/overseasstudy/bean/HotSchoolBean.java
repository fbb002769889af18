/*
 * Holds the hot-school list answer as Gson fills it, so each field name must stay equal to its
 * JSON key. Each HotSchool row carries the figures a school card shows. Only type is a number.
 * Tuition, counts, ratio and summer school all arrive as text and must be parsed before any
 * comparison or sum.
 */
package com.dradato.overseasstudy.bean;

import java.util.List;

/**
 * Answer of the hot-school list. type 0 is a day school, any other value a boarding school.
 */
public class HotSchoolBean extends BaseBean {

	List<HotSchool> data;

	public List<HotSchool> getData() {
		return data;
	}

	public static class HotSchool {

		int type;

		String school_id;

		String pic;

		String title;

		String title_en;

		String state;

		/**
		 * Text, so "9000" sorts before "10000" when compared as strings.
		 */
		String tuition_max;

		String student_num;

		String teacher_student_ratio;

		String ap_count;

		String sex_title;

		String boarding_title;

		/**
		 * Text rather than a boolean, so whoever shows it decides which values mean yes.
		 */
		String has_summer_school;

		public int getType() {
			return type;
		}

		public String getSchool_id() {
			return school_id;
		}

		public String getPic() {
			return pic;
		}

		public String getTitle() {
			return title;
		}

		public String getTitle_en() {
			return title_en;
		}

		public String getState() {
			return state;
		}

		public String getTuition_max() {
			return tuition_max;
		}

		public String getStudent_num() {
			return student_num;
		}

		public String getTeacher_student_ratio() {
			return teacher_student_ratio;
		}

		public String getAp_count() {
			return ap_count;
		}

		public String getSex_title() {
			return sex_title;
		}

		public String getBoarding_title() {
			return boarding_title;
		}

		public String getHas_summer_school() {
			return has_summer_school;
		}
	}
}
