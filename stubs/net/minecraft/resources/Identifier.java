// Stand-in for the game's resource id.
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) {
	public static Identifier parse(String id) {
		String[] parts = id.split(":", 2);
		// Without a colon this throws; the game assumes minecraft.
		return new Identifier(parts[0], parts[1]);
	}

	public String toString() {
		return getNamespace + ":" + getPath;
	}
}
