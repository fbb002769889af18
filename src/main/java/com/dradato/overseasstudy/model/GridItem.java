/*
 * Mutable holder for one grid cell with public fields that are set directly. The two-argument
 * constructor leaves value as an empty string, not null.
 */
package com.dradato.overseasstudy.model;

/**
 * One grid cell: a drawable id, a title pattern with one %s and the value that fills it.
 */
public class GridItem {

	public int image;
	public String name;
	public String value;

	/**
	 * A placeholder cell, shown before the value is known.
	 */
	public GridItem(int image, String name) {
		this(image, name, "");
	}

	public GridItem(int image, String name, String value) {
		this.image = image;
		this.name = name;
		this.value = value;
	}
}
