/*
 * Holds one objective's named numeric requirements and a scale; StatRequirementObject keeps these
 * keyed by name, and Gson fills them.
 */
package com.zaltebex.roles.Data;

import java.util.Map;

public class ObjectiveObject {
    public Map<String, Double> requirements;
    public double scale;

    public ObjectiveObject(Map<String, Double> requirements, double scale){
        this.requirements = requirements;
        this.scale = scale;
    }

    public ObjectiveObject(){}
}
