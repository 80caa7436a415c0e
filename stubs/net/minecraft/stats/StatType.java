// Stand-in for Minecraft (not the real game): a kind of counter, such as kills by entity type.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
