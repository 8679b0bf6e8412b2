/*
 * One team's row in a league table, mapped by Gson from snake_case JSON keys; every value,
 * including points and goal difference, is kept as a String.
 */
package com.selberio.livefootball.soccertv.model;

import com.google.gson.annotations.SerializedName;

public class TeamStanding {

    @SerializedName("goal_difference")
    public String goalDifference;
    @SerializedName("team")
    public String teamName;
    @SerializedName("points")
    public String points;
    @SerializedName("goals_for")
    public String goalsFor;
    @SerializedName("goals_against")
    public String goalsAgainst;
    @SerializedName("matches_played")
    public String matchesPlayed;
    @SerializedName("wins")
    public String wins;
    @SerializedName("draws")
    public String draws;
    @SerializedName("losses")
    public String losses;
}
