// Stand-in for Minecraft's Registry: values kept by id, in the order they were registered.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> idOf = new HashMap<>();

    public T register(String id, T value) {
        Identifier key = Identifier.tryParse(id);
        // A repeated id silently replaces the old value here; Minecraft's registry rejects a
        // duplicate.
        byId.put(key, value);
        idOf.put(value, key);
        return value;
    }

    public Set<Identifier> keySet() { return byId.keySet(); }

    public Optional<T> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }

    public Identifier getKey(T value) { return idOf.get(value); }
}
