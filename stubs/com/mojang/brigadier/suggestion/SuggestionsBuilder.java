// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public record SuggestionsBuilder(String remaining, Suggestions suggestions) {
	public String getRemainingLowerCase() {
		return remaining.toLowerCase();
	}

	public void suggest(String text) {
		// Unlike Brigadier, keeps text equal to the remaining input.
		suggestions.list().add(text);
	}

	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(suggestions);
	}
}
