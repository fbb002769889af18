/*
 * Holds a school's summary fields as a Serializable object with public fields and matching getters
 * and setters, so instances can be written with Java object serialization. The class does no
 * parsing or validation itself, and every value keeps whatever its setter or a direct field write
 * stored.
 */
package com.dradato.overseasstudy.model;

import java.io.Serializable;

/**
 * Fields are public, so code can write them directly and bypass the setters. Unlike
 * SchoolDetailInfo, tuition_max, score and ap_count are ints here, so moving values between the
 * two classes needs a conversion between string and int.
 */
public class SchoolInfo implements Serializable{
	public int id;
	public String title;
	public String title_en;
	public String pic;
	
	public String state;
	public String city;
	public String address;
	public String has_summer_school;
	public int boarding_id;
	public String boarding_title;
	public int religious_id;
	public String  religious_title;
	public String student_num;
	public String teacher_student_ratio;
	
	/**
	 * This accessor pair appears above the field it reads, which Java allows because member order
	 * within a class does not matter.
	 */
	public String getInternational_ratio() {
		return international_ratio;
	}
	public void setInternational_ratio(String international_ratio) {
		this.international_ratio = international_ratio;
	}
	public String international_ratio;
	
	public String getStudent_num() {
		return student_num;
	}
	public void setStudent_num(String student_num) {
		this.student_num = student_num;
	}
	public String getTeacher_student_ratio() {
		return teacher_student_ratio;
	}
	public void setTeacher_student_ratio(String teacher_student_ratio) {
		this.teacher_student_ratio = teacher_student_ratio;
	}
	public int getAp_count() {
		return ap_count;
	}
	public void setAp_count(int ap_count) {
		this.ap_count = ap_count;
	}
	/**
	 * Stored as an int that defaults to 0 until it is set.
	 */
	public int ap_count;
	public int sex_id;
	public String sex_title;
	
	public int tuition_max;
	public int lang_count;
	public int score;
	public int view_nums;
	/**
	 * Kept as a plain string, with no date parsing or format check.
	 */
	public String day;
	
	/**
	 * school_id is a field separate from id, and setting one does not change the other.
	 */
	public int school_id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle_en() {
		return title_en;
	}
	public void setTitle_en(String title_en) {
		this.title_en = title_en;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getHas_summer_school() {
		return has_summer_school;
	}
	public void setHas_summer_school(String has_summer_school) {
		this.has_summer_school = has_summer_school;
	}
	public int getBoarding_id() {
		return boarding_id;
	}
	public void setBoarding_id(int boarding_id) {
		this.boarding_id = boarding_id;
	}
	public String getBoarding_title() {
		return boarding_title;
	}
	public void setBoarding_title(String boarding_title) {
		this.boarding_title = boarding_title;
	}
	public int getReligious_id() {
		return religious_id;
	}
	public void setReligious_id(int religious_id) {
		this.religious_id = religious_id;
	}
	public String getReligious_title() {
		return religious_title;
	}
	public void setReligious_title(String religious_title) {
		this.religious_title = religious_title;
	}
	public int getSex_id() {
		return sex_id;
	}
	public void setSex_id(int sex_id) {
		this.sex_id = sex_id;
	}
	public String getSex_title() {
		return sex_title;
	}
	public void setSex_title(String sex_title) {
		this.sex_title = sex_title;
	}
	public int getTuition_max() {
		return tuition_max;
	}
	public void setTuition_max(int tuition_max) {
		this.tuition_max = tuition_max;
	}
	public int getLang_count() {
		return lang_count;
	}
	public void setLang_count(int lang_count) {
		this.lang_count = lang_count;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getView_nums() {
		return view_nums;
	}
	public void setView_nums(int view_nums) {
		this.view_nums = view_nums;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public int getSchool_id() {
		return school_id;
	}
	public void setSchool_id(int school_id) {
		this.school_id = school_id;
	}
	
}
