/*
 * Stores one player's role name and four integer stats; it is the value type of the player data
 * map that JsonHandler reads and writes.
 */
package com.zaltebex.roles.Data;

public class PlayerStatsObject {
    public String role;
    public int strength;
    public int dexterity;
    public int constitution;
    public int wisdom;

    public PlayerStatsObject(String role, int strength, int dexterity, int constitution, int wisdom){
        this.role = role;
        this.strength = strength;
        this.dexterity = dexterity;
        this.constitution = constitution;
        this.wisdom = wisdom;
    }

    public PlayerStatsObject(){}
}
