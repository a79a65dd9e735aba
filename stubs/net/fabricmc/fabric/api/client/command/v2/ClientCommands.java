// Stand-in for Fabric API's ClientCommands.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.tree.*;

public class ClientCommands {
	/**
	 * Returns the node itself, not Fabric's builder.
	 */
	public static CommandNode<FabricClientCommandSource> literal(String name) {
		return new CommandNode<>(name, null);
	}

	public static CommandNode<FabricClientCommandSource> argument(String name, StringArgumentType type) {
		return new CommandNode<>(name, type);
	}
}
