/*
 * Pair of integers, startMin and startMax, held per stat name in StatObject; nothing checks that
 * they are ordered.
 */
package com.zaltebex.roles.Data;

public class StatRangeObject {
    public int startMin;
    public int startMax;

    public StatRangeObject(int startMin, int startMax){
        this.startMin = startMin;
        this.startMax = startMax;
    }

    public StatRangeObject(){}
}
