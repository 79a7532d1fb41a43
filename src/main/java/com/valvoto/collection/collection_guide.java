/*
 * Plain holder of one guide step: the step number, title and description all stay text, are never
 * checked, and read as null until set.
 */
package com.valvoto.collection;

/**
 * One numbered step of the start-up guide.
 */
public class collection_guide {
	private String step, title, desc;

	public void setstep(String step) {
		this.step = step;
	}
	public String getstep() {
		return step;
	}
	public void settitle(String title) {
		this.title = title;
	}
	public String gettitle() {
		return title;
	}
	public void setdesc(String desc) {
		this.desc = desc;
	}
	public String getdesc() {
		return desc;
	}
}
