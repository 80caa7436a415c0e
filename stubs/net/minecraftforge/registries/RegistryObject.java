// Stand-in for Forge (not the real loader): a registry entry that is filled when its registry is.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private Holder<T> holder;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    ResourceLocation getId() {
        return id;
    }

    void fill(T value) {
        holder = new Holder<>(id, value);
    }

    @Override
    public T get() {
        if (holder == null) {
            throw new IllegalStateException("Registry Object not present: " + id);
        }
        return holder.value();
    }

    public Optional<Holder<T>> getHolder() {
        return Optional.ofNullable(holder);
    }
}
