// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public class SuggestionsBuilder {
	private final String remaining;
	private final Suggestions suggestions = new Suggestions(new ArrayList<>());

	public SuggestionsBuilder(String remaining) {
		this.remaining = remaining;
	}

	public String getRemainingLowerCase() {
		return remaining.toLowerCase();
	}

	public void suggest(String text) {
		suggestions.list().add(text);
	}

	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(suggestions);
	}
}
