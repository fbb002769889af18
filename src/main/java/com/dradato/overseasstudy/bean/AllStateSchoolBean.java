/*
 * Holds the state list answer as Gson fills it, so each field name must stay equal to its JSON key
 * or the field stays unfilled. Each Data row pairs a state's text with its school count.
 */
package com.dradato.overseasstudy.bean;

import java.util.List;

/**
 * Answer of the state list: each state with the number of its schools. total is text.
 */
public class AllStateSchoolBean extends BaseBean {

	String total;

	List<Data> data;

	public String getTotal() {
		return total;
	}

	public List<Data> getData() {
		return data;
	}

	public static class Data {

		String text;

		String school_count;

		/**
		 * Changed only through setClicked, so a list can mark the chosen row on the bean itself.
		 */
		boolean clicked;

		int position;

		public String getText() {
			return text;
		}

		public String getSchool_count() {
			return school_count;
		}

		public boolean isClicked() {
			return clicked;
		}

		public void setClicked(boolean clicked) {
			this.clicked = clicked;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}
}
