/*
 * Wraps a single map of names to doubles, read from the role requirements file.
 */
package com.zaltebex.roles.Data;

import java.util.Map;

public class RoleRequirementStatsObject {
    public Map<String, Double> map;

    public RoleRequirementStatsObject(Map<String, Double> map){
        this.map = map;
    }

    public RoleRequirementStatsObject(){}
}
