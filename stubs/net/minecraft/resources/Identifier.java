// Stand-in for Minecraft's Identifier: namespace:path, the namespace minecraft when left out.
package net.minecraft.resources;

/**
 * Unlike Minecraft, tryParse returns null for an empty path or a leading colon.
 */
public record Identifier(String namespace, String path) {
    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) return null;
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
