/*
 * Gson-mapped channel record: the JSON keys name, group, thumbnail and streams fill the public
 * fields, and Serializable lets the whole object travel as an Intent extra.
 */
package com.selberio.livefootball.soccertv.tv;

import com.selberio.livefootball.soccertv.highlights.HighlightLink;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable{

    @SerializedName("name")
    public String channelName;

    @SerializedName("group")
    public String groupName;

    @SerializedName("thumbnail")
    public String thumbnailUrl;

    @SerializedName("streams")
    public List<HighlightLink> streams;
}
