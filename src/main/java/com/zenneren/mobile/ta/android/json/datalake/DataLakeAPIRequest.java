/*
 * Carries the parameters of a data lake request: record and event type lists, an optional bounding
 * box and a page key. The list getters create an empty list on first read, so callers can add
 * entries through the returned list. The page-key getter turns null into an empty string.
 */
package com.zenneren.mobile.ta.android.json.datalake;

import java.util.ArrayList;

public class DataLakeAPIRequest {

	/* ***********************************************************************
	 * Construction
	 * ********************************************************************** */
	public DataLakeAPIRequest() {
	}

	/* ***********************************************************************
	 * Properties
	 * ********************************************************************** */
	private ArrayList<String> recordTypes;
	private ArrayList<String> eventTypes;
	private BoundingBox boundingBox;
	private String pageKey;

	/* ***********************************************************************
	 * Getters and Setters
	 * ********************************************************************** */
	public ArrayList<String> getRecordTypes() {
		// A null list, whether never set or set to null, is replaced by a new empty list that is
		// kept in the field, so items added through the getter stay in this request.
		if (recordTypes == null) {
			recordTypes = new ArrayList<>();
		}
		return recordTypes;
	}

	public void setRecordTypes(ArrayList<String> recordTypes) {
		this.recordTypes = recordTypes;
	}

	public ArrayList<String> getEventTypes() {
		if (eventTypes == null) {
			eventTypes = new ArrayList<>();
		}
		return eventTypes;
	}

	public void setEventTypes(ArrayList<String> eventTypes) {
		this.eventTypes = eventTypes;
	}

	public BoundingBox getBoundingBox() {
		// No default is supplied here, so this stays null until setBoundingBox is called.
		return boundingBox;
	}

	public void setBoundingBox(BoundingBox boundingBox) {
		this.boundingBox = boundingBox;
	}

	public String getPageKey() {
		// Only the returned value changes; the field itself stays null until setPageKey gives it a
		// value.
		if (pageKey == null) { return  ""; }
		return pageKey;
	}

	public void setPageKey(String pageKey) {
		this.pageKey = pageKey;
	}
}
