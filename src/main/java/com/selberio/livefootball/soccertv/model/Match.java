/*
 * Serializable match record that Gson fills using the JSON keys in SerializedName. The league
 * field accepts either league_name or league. Both scores keep their "0" default when the key is
 * absent, since field initializers run through the no-argument constructor.
 */
package com.selberio.livefootball.soccertv.model;

import com.colorlife360.commonLibs.utils.AppUtils;
import com.selberio.livefootball.soccertv.highlights.HighlightLink;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Match implements Serializable{

    public Match(){}

    @SerializedName("id")
    public String matchId;
    @SerializedName("homeTeamName")
    public String homeTeam;
    @SerializedName("awayTeamName")
    public String awayTeam;
    @SerializedName("timePlay")
    public Date time;
    @SerializedName(value = "league_name", alternate = {"league"})
    public String league;
    @SerializedName("homeTeamScore")
    public String homeScore = "0";
    @SerializedName("awayTeamScore")
    public String awayScore = "0";
    @SerializedName("isHot")
    public boolean hot;
    @SerializedName("isPlaying")
    public boolean playing;
    @SerializedName("playLinks")
    public List<HighlightLink> playLinks;

    @SerializedName("homeTeamLogo")
    public String homeLogo;
    @SerializedName("awayTeamLogo")
    public String awayLogo;
    @SerializedName("content")
    public String content;
    @SerializedName("isReview")
    public boolean reviewed;

    public String getMatchTitle(){
        // A missing team name appears as the text null, as in "Arsenal - null".
        return homeTeam + " - " + awayTeam;
    }

    // Cached kick-off time, formatted on first use
    public String formattedTime;
    public String getFormattedTime()
    {
        // The time is formatted only once, so a later change to time does not update the kept
        // string.
        if(formattedTime == null)
        {
            formattedTime = AppUtils.formatDate(time,"HH:mm");
        }
        return formattedTime;
    }

}
