/*
 * One playable entry of a highlight: a URL or iframe snippet, plus the title shown in the list.
 */
package com.selberio.livefootball.soccertv.highlights;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HighlightLink implements Serializable
{
	@SerializedName("link")
	public String url;

	@SerializedName("title")
	public String title;
}
