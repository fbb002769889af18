/*
 * Plain bean for one sort option. position maps a clicked option back to its index. Nothing here
 * keeps only one option selected; callers must clear the others themselves.
 */
package com.dradato.overseasstudy.model;

/**
 * One sort option: its name, its position in the option list and whether it is chosen.
 */
public class SmartFilter {

	private String name;
	private int position;
	private boolean select;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
