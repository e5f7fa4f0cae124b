/*
 * Banner reply with one type_img string and a type_imgs list, both public.
 */
package com.melnevia.app.net;

import java.util.ArrayList;

public class FetchBannerListResponse {
	public String type_img;
	public ArrayList<String> type_imgs;

	public static class DataBean {
	}
}
