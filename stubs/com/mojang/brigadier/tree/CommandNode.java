// Stand-in for Brigadier's command nodes and their builders, in one class.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.suggestion.*;

import java.util.*;
import java.util.function.*;

public class CommandNode<S> {
	public final String name;
	public final StringArgumentType type;
	/**
	 * A list, so a repeated name adds a second child, whereas Brigadier merges same-named
	 * children.
	 */
	public final List<CommandNode<S>> children = new ArrayList<>();
	public ToIntFunction<CommandContext<S>> command;
	public BiFunction<CommandContext<S>, SuggestionsBuilder, ?> suggestions;

	public CommandNode(String name, StringArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public CommandNode<S> then(CommandNode<S> child) {
		children.add(child);
		return this;
	}

	public CommandNode<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}

	public CommandNode<S> suggests(BiFunction<CommandContext<S>, SuggestionsBuilder, ?> suggestions) {
		this.suggestions = suggestions;
		return this;
	}
}
