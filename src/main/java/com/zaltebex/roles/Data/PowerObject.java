/*
 * Describes one power as parsed from the power file, where powers sit in a map of maps: a func
 * string, cooldownSec, onlyWorks, an integer base, a multiplier string and a scale.
 */
package com.zaltebex.roles.Data;

public class PowerObject {
    public String func;
    public int cooldownSec;
    public String onlyWorks;
    public int base;
    public String multiplier;
    public double scale;

    public PowerObject(String func, int cooldownSec, String onlyWorks, int base, String multiplier, double scale){
        this.func = func;
        this.cooldownSec = cooldownSec;
        this.onlyWorks = onlyWorks;
        this.base = base;
        this.multiplier = multiplier;
        this.scale = scale;
    }

    public PowerObject(){}
}
