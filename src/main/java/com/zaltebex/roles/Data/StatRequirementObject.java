package com.zaltebex.roles.Data;

import java.util.Map;

/**
 * Requirement entry holding an integer point value, a scale, and named ObjectiveObject objectives;
 * the empty constructor gives Gson a way to build it.
 */
public class StatRequirementObject {
    public int point;
    public double scale;
    public Map<String, ObjectiveObject> objectives;

    public StatRequirementObject(int point, double scale, Map<String, ObjectiveObject> objectives){
        this.point = point;
        this.scale = scale;
        this.objectives = objectives;
    }

    public StatRequirementObject(){}

}
