/*
 * Holds a list of school records, each a flat set of String fields with one getter and one setter
 * apiece and no other logic. A caller fills an instance through setData or the nested setters and
 * reads it back through getData and the nested getters. Nothing is checked, converted or defaulted
 * on the way in or out, so any field left unset reads as null.
 */
package com.dradato.overseasstudy.bean;

import java.util.List;

/**
 * Adds one list of entries to whatever BaseBean already carries.
 */
public class RankingSchoolBean extends BaseBean{

	/**
	 * Package-private and null until setData runs, so getData can return null and callers that
	 * iterate it must check first.
	 */
	List<RankingSchool> data;

	public List<RankingSchool> getData() {
		return data;
	}

	/**
	 * Stores the reference passed in rather than a copy, so later changes to the caller's list
	 * show through getData, and the reverse.
	 */
	public void setData(List<RankingSchool> data) {
		this.data = data;
	}

	/**
	 * One entry of the list: every field is a String, and no accessor parses or validates, so any
	 * conversion is left to the caller, who must also handle null for fields never set.
	 */
	public static class RankingSchool{
		/**
		 * Fields are package-private, so classes in this package can read and write them directly
		 * and skip the accessors.
		 */
		String address;
		
		String ap_count;
		
		String boarding_id;
		
		String boarding_title;
		
		String city;
		
		String city_val;
		
		String clicks;
		
		String comment_nums;
		
		String ctime;
		
		String distance;
		
		String donation;
		
		String from_grade_id;
		
		String from_grade_title;
		
		String has_esl;
		
		String has_summer_school;
		
		String headimgurl;
		
		/**
		 * id and school_id are separate fields with no link in this class; setting one leaves the
		 * other unchanged.
		 */
		String id;
		
		String international_ratio;
		
		String is_favorite;
		
		String ivy_enroll_ratio;
		
		String lang_count;
		
		String rank;
		
		String religious_id;
		
		String sat_avg;
		
		String school_id;
		
		String score;
		
		String sex_id;
		
		String sex_title;
		
		String state;
		
		String state_id;
		
		String state_val;
		
		String student_num;
		
		String teacher_student_ratio;
		
		String title;
		
		String title_en;
		
		String to_grade_id;
		
		String to_grade_title;
		
		String tuition_max;
		
		/**
		 * type and _type are independent fields: getType and setType touch only type, while
		 * get_type and set_type touch only _type.
		 */
		String type;
		
		String utime;
		
		String _type;

		/**
		 * Accessor names keep the field names exactly, underscores included, so the JavaBeans
		 * property name from each getter matches its field; for example, getAp_count gives
		 * ap_count and get_type gives _type.
		 */
		public String getAddress() {
			return address;
		}

		public String getAp_count() {
			return ap_count;
		}

		public String getBoarding_id() {
			return boarding_id;
		}

		public String getBoarding_title() {
			return boarding_title;
		}

		public String getCity() {
			return city;
		}

		public String getCity_val() {
			return city_val;
		}

		public String getClicks() {
			return clicks;
		}

		public String getComment_nums() {
			return comment_nums;
		}

		public String getCtime() {
			return ctime;
		}

		public String getDistance() {
			return distance;
		}

		public String getDonation() {
			return donation;
		}

		public String getFrom_grade_id() {
			return from_grade_id;
		}

		public String getFrom_grade_title() {
			return from_grade_title;
		}

		public String getHas_esl() {
			return has_esl;
		}

		public String getHas_summer_school() {
			return has_summer_school;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public String getId() {
			return id;
		}

		public String getInternational_ratio() {
			return international_ratio;
		}

		public String getIs_favorite() {
			return is_favorite;
		}

		public String getIvy_enroll_ratio() {
			return ivy_enroll_ratio;
		}

		public String getLang_count() {
			return lang_count;
		}

		public String getRank() {
			return rank;
		}

		public String getReligious_id() {
			return religious_id;
		}

		public String getSat_avg() {
			return sat_avg;
		}

		public String getSchool_id() {
			return school_id;
		}

		public String getScore() {
			return score;
		}

		public String getSex_id() {
			return sex_id;
		}

		public String getSex_title() {
			return sex_title;
		}

		public String getState() {
			return state;
		}

		public String getState_id() {
			return state_id;
		}

		public String getState_val() {
			return state_val;
		}

		public String getStudent_num() {
			return student_num;
		}

		public String getTeacher_student_ratio() {
			return teacher_student_ratio;
		}

		public String getTitle() {
			return title;
		}

		public String getTitle_en() {
			return title_en;
		}

		public String getTo_grade_id() {
			return to_grade_id;
		}

		public String getTo_grade_title() {
			return to_grade_title;
		}

		public String getTuition_max() {
			return tuition_max;
		}

		public String getType() {
			return type;
		}

		public String getUtime() {
			return utime;
		}

		public String get_type() {
			return _type;
		}

		/**
		 * Setters assign without checks, so null and empty strings are stored as given. They
		 * return void, so calls cannot be chained.
		 */
		public void setAddress(String address) {
			this.address = address;
		}

		public void setAp_count(String ap_count) {
			this.ap_count = ap_count;
		}

		public void setBoarding_id(String boarding_id) {
			this.boarding_id = boarding_id;
		}

		public void setBoarding_title(String boarding_title) {
			this.boarding_title = boarding_title;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setCity_val(String city_val) {
			this.city_val = city_val;
		}

		public void setClicks(String clicks) {
			this.clicks = clicks;
		}

		public void setComment_nums(String comment_nums) {
			this.comment_nums = comment_nums;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setDonation(String donation) {
			this.donation = donation;
		}

		public void setFrom_grade_id(String from_grade_id) {
			this.from_grade_id = from_grade_id;
		}

		public void setFrom_grade_title(String from_grade_title) {
			this.from_grade_title = from_grade_title;
		}

		public void setHas_esl(String has_esl) {
			this.has_esl = has_esl;
		}

		public void setHas_summer_school(String has_summer_school) {
			this.has_summer_school = has_summer_school;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInternational_ratio(String international_ratio) {
			this.international_ratio = international_ratio;
		}

		public void setIs_favorite(String is_favorite) {
			this.is_favorite = is_favorite;
		}

		public void setIvy_enroll_ratio(String ivy_enroll_ratio) {
			this.ivy_enroll_ratio = ivy_enroll_ratio;
		}

		public void setLang_count(String lang_count) {
			this.lang_count = lang_count;
		}

		public void setRank(String rank) {
			this.rank = rank;
		}

		public void setReligious_id(String religious_id) {
			this.religious_id = religious_id;
		}

		public void setSat_avg(String sat_avg) {
			this.sat_avg = sat_avg;
		}

		public void setSchool_id(String school_id) {
			this.school_id = school_id;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public void setSex_id(String sex_id) {
			this.sex_id = sex_id;
		}

		public void setSex_title(String sex_title) {
			this.sex_title = sex_title;
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setState_id(String state_id) {
			this.state_id = state_id;
		}

		public void setState_val(String state_val) {
			this.state_val = state_val;
		}

		public void setStudent_num(String student_num) {
			this.student_num = student_num;
		}

		public void setTeacher_student_ratio(String teacher_student_ratio) {
			this.teacher_student_ratio = teacher_student_ratio;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitle_en(String title_en) {
			this.title_en = title_en;
		}

		public void setTo_grade_id(String to_grade_id) {
			this.to_grade_id = to_grade_id;
		}

		public void setTo_grade_title(String to_grade_title) {
			this.to_grade_title = to_grade_title;
		}

		public void setTuition_max(String tuition_max) {
			this.tuition_max = tuition_max;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUtime(String utime) {
			this.utime = utime;
		}

		public void set_type(String _type) {
			this._type = _type;
		}
	}
}
