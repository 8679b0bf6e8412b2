/*
 * Holds one news entry parsed by Gson from server JSON, with keys mapped through SerializedName,
 * such as "desc" to description; being Serializable lets it travel as an Intent extra.
 */
package com.selberio.livefootball.soccertv.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsItem implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String description;

    @SerializedName("thumbnail")
    public String thumbnailUrl;

    @SerializedName("date")
    public String date;

    @SerializedName("content")
    public String content;

    @SerializedName("contentUrl")
    public String contentUrl;

}
