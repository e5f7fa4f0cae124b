/*
 * Request body for the banner call, exposing a list of image type strings through its getter.
 */
package com.melnevia.app.net;

import java.util.ArrayList;

public class FetchBannerListRequest {
	private static final Integer eachGroupLimit = 5;
	private ArrayList<String> type_imgs;

	public ArrayList<String> getType_imgs() {
		return type_imgs;
	}
}
