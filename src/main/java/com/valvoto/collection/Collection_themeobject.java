/*
 * Holds one theme object's nine values as text through plain setters and getters. Nothing is
 * checked, derived or tied between fields, so callers may set them in any order, and a field never
 * set reads as null.
 */
package com.valvoto.collection;

/**
 * One theme object row as the theme screens hold it.
 */
public class Collection_themeobject {
	/**
	 * Declared in the order of the themeobject table's columns after _id, which is also the order
	 * of Helper_Themeobject.insert's parameters.
	 */
	private String themeobject_id, theme_code, slot_code, page_id, object_type, object_value, action_type, action_value, attribute;

	public void setthemeobject_id(String themeobject_id) {
		this.themeobject_id = themeobject_id;
	}
	public String getthemeobject_id() {
		return themeobject_id;
	}
	public void settheme_code(String theme_code) {
		this.theme_code = theme_code;
	}
	public void setslot_code(String slot_code) {
		this.slot_code = slot_code;
	}
	public String getslot_code() {
		return slot_code;
	}
	public void setpage_id(String page_id) {
		this.page_id = page_id;
	}
	public void setobject_type(String object_type) {
		this.object_type = object_type;
	}
	public String getobject_type() {
		return object_type;
	}
	public void setobject_value(String object_value) {
		this.object_value = object_value;
	}
	public String getobject_value() {
		return object_value;
	}
	public void setaction_type(String action_type) {
		this.action_type = action_type;
	}
	public String getaction_type() {
		return action_type;
	}
	public void setaction_value(String action_value) {
		this.action_value = action_value;
	}
	public String getaction_value() {
		return action_value;
	}
	public void setattribute(String attribute) {
		this.attribute = attribute;
	}
}
