package com.zaltebex.roles;

/**
 * Its three powers are registered in Global.AlPowers under "AOE" display names.
 */
public class AlchemistController {
    
    //The alchemist focuses it's attacks on AOE damage/effects and healing.
    // AOE : "moltenIron", "poison", "healTeam"
}
