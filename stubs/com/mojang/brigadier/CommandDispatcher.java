// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
	/**
	 * A quote left open still makes one word; Brigadier rejects an unclosed quoted string.
	 */
	private static final Pattern WORD = Pattern.compile("\"[^\"]*\"?|\\S+");
	private final CommandNode<S> root = new CommandNode<>(null, null);

	public void register(CommandNode<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		CommandNode<S> node = walk(input, context);
		if (node.command == null) {
			// Brigadier reports this as a CommandSyntaxException, not an IllegalArgumentException.
			throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		}
		return node.command.applyAsInt(context);
	}

	public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
		int start = input.lastIndexOf(' ') + 1;
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(start), new Suggestions(new ArrayList<>()));
		for (CommandNode<S> child : walk(input.substring(0, start), context).children) {
			if (child.type == null && child.name.startsWith(builder.getRemainingLowerCase())) {
				builder.suggest(child.name);
			} else if (child.suggestions != null) {
				child.suggestions.apply(context, builder);
			}
		}
		return builder.buildFuture();
	}

	private CommandNode<S> walk(String input, CommandContext<S> context) {
		CommandNode<S> node = root;
		for (Matcher words = WORD.matcher(input); words.find(); ) {
			CommandNode<S> next = new CommandNode<>(null, null);
			for (CommandNode<S> child : node.children) {
				if (child.type == null ? child.name.equals(words.group()) : next.name == null) {
					next = child;
				}
			}
			node = next;
			if (node.type != null) {
				context.arguments().put(node.name, words.group());
			}
		}
		return node;
	}
}
