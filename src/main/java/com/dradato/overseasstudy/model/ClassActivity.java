/*
 * Plain holder pairing a name with an array of activity strings.
 */
package com.dradato.overseasstudy.model;

public class ClassActivity {
	public String name;
	public String[] activitySet;

	public ClassActivity() {
	}

	public ClassActivity(String name, String[] activitySet) {
		this.name = name;
		this.activitySet = activitySet;
	}
}
