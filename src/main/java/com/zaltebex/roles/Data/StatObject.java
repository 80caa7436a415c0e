/*
 * Entry in the roles file: stat names mapped to StatRangeObject ranges, plus a unique flag.
 */
package com.zaltebex.roles.Data;

import java.util.Map;

public class StatObject {
    public Map<String, StatRangeObject> stats;
    public boolean unique;

    public StatObject(Map<String, StatRangeObject> stats, boolean unique){
        this.stats = stats;
        this.unique = unique;
    }

    public StatObject(){}
}
