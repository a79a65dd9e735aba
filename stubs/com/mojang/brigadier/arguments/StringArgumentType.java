// Stand-in for Brigadier's StringArgumentType: a word, or a phrase in double quotes.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public class StringArgumentType {
	public static StringArgumentType string() {
		return new StringArgumentType();
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.arguments().get(name).replaceAll("^\"(.*)\"$", "$1");
	}
}
