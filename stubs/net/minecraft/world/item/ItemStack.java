// Stand-in for Minecraft (not the real game): a stack of items; an empty stack is no item at all.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(Item other) {
        return count > 0 && item == other;
    }

    public void shrink(int amount) {
        count = Math.max(0, count - amount);
    }

    public int getCount() {
        return count;
    }
}
