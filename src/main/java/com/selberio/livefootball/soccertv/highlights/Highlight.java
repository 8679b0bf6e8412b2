/*
 * Serializable data holder that Gson fills from a highlight's JSON. The activities receive it
 * through the "match" Intent extra, and a detail request then fills content, desc and links.
 */
package com.selberio.livefootball.soccertv.highlights;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Highlight implements Serializable {

	@SerializedName("id")
	public String highlightId;

	@SerializedName("title")
	public String title;

	@SerializedName("date")
	public Date publishDate;

	@SerializedName("isHot")
	public boolean hot;

	@SerializedName("desc")
	public String desc;

	@SerializedName("content")
	public String content;

	@SerializedName("playLinks")
	public List<HighlightLink> links;
}
