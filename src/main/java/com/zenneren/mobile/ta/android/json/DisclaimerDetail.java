/*
 * Holds a disclaimer block read from JSON with Gson: one description text plus three flags that
 * say whether the disclaimer, privacy and terms links should be shown.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class DisclaimerDetail {

	@SerializedName("disclaimer_description")
	private String disclaimerDescription;
	
	@SerializedName("display_disclaimer_link")
	private boolean displayDisclaimerLink;
	
	@SerializedName("display_privacy_link")
	private boolean displayPrivacyLink;
	
	@SerializedName("display_terms_link")
	private boolean displayTermsLink;

	public String getDisclaimerDescription() {
		return disclaimerDescription;
	}

	public void setDisclaimerDescription(String disclaimerDescription) {
		this.disclaimerDescription = disclaimerDescription;
	}

	public boolean isDisplayDisclaimerLink() {
		return displayDisclaimerLink;
	}

	public void setDisplayDisclaimerLink(boolean displayDisclaimerLink) {
		this.displayDisclaimerLink = displayDisclaimerLink;
	}

	public boolean isDisplayPrivacyLink() {
		return displayPrivacyLink;
	}

	public void setDisplayPrivacyLink(boolean displayPrivacyLink) {
		this.displayPrivacyLink = displayPrivacyLink;
	}

	public boolean isDisplayTermsLink() {
		return displayTermsLink;
	}

	public void setDisplayTermsLink(boolean displayTermsLink) {
		this.displayTermsLink = displayTermsLink;
	}
	
}
