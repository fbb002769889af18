/*
 * Public-field record for one college's admission listing; the constructor fills only title,
 * title_en and enrollment_num, so id, university_type and icon start null.
 */
package com.dradato.overseasstudy.model;

public class CollegeAdmissionInfo {
	
	public String id;
	public String title;
	public String title_en;
	public String university_type;
	public String enrollment_num;
	public String icon;
	
	public CollegeAdmissionInfo(String title, String title_en, String enrollment_num){
		this.title = title;
		this.title_en = title_en;
		this.enrollment_num = enrollment_num;
	}

}
