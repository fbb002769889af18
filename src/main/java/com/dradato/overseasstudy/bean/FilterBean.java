/*
 * Carries the criteria of one filter search between screens as a plain bean. It is Serializable so
 * it can travel in an Intent or Bundle, and writing it then needs every field, lists included, to
 * be serializable as well. The lists hold several choices per criterion, while order and descOrAsc
 * pick the sort. Setters keep the caller's list or string itself, without copying. A list changed
 * by its caller after a setter call therefore changes these criteria too. Nothing here gives a
 * default, so a field that was never set stays null, and each reader must handle that.
 */
package com.dradato.overseasstudy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The criteria of a filter search, handed from SortSearchActivity to SchoolListActivity. Lists
 * hold the chosen codes or names; ranges are "min~max" text, empty meaning any.
 */
public class FilterBean implements Serializable {

	List<String> search;

	List<String> sex_id;

	List<String> boarding;

	List<String> religious;

	List<String> grade_ranges;

	List<String> has_summer_school;

	/**
	 * Sort key as text; descOrAsc beside it holds the direction, and both are passed on unchecked.
	 */
	String order;

	String descOrAsc;

	String tuition_max;

	String teacher_student_ratio;

	String student_num;

	String ap_count;

	String international_ratio;

	public List<String> getSearch() {
		return search;
	}

	/**
	 * Stores the given list itself, so a later add or remove on it by the caller shows up here;
	 * the same holds for the other list setters.
	 */
	public void setSearch(List<String> search) {
		this.search = search;
	}

	public List<String> getSex_id() {
		return sex_id;
	}

	public void setSex_id(List<String> sex_id) {
		this.sex_id = sex_id;
	}

	public List<String> getBoarding() {
		return boarding;
	}

	public void setBoarding(List<String> boarding) {
		this.boarding = boarding;
	}

	public List<String> getReligious() {
		return religious;
	}

	public void setReligious(List<String> religious) {
		this.religious = religious;
	}

	public List<String> getGrade_ranges() {
		return grade_ranges;
	}

	public void setGrade_ranges(List<String> grade_ranges) {
		this.grade_ranges = grade_ranges;
	}

	public List<String> getHas_summer_school() {
		return has_summer_school;
	}

	public void setHas_summer_school(List<String> has_summer_school) {
		this.has_summer_school = has_summer_school;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getDescOrAsc() {
		return descOrAsc;
	}

	public void setDescOrAsc(String descOrAsc) {
		this.descOrAsc = descOrAsc;
	}

	public String getTuition_max() {
		return tuition_max;
	}

	public void setTuition_max(String tuition_max) {
		this.tuition_max = tuition_max;
	}

	public String getTeacher_student_ratio() {
		return teacher_student_ratio;
	}

	public void setTeacher_student_ratio(String teacher_student_ratio) {
		this.teacher_student_ratio = teacher_student_ratio;
	}

	public String getStudent_num() {
		return student_num;
	}

	public void setStudent_num(String student_num) {
		this.student_num = student_num;
	}

	public String getAp_count() {
		return ap_count;
	}

	public void setAp_count(String ap_count) {
		this.ap_count = ap_count;
	}

	public String getInternational_ratio() {
		return international_ratio;
	}

	public void setInternational_ratio(String international_ratio) {
		this.international_ratio = international_ratio;
	}
}
