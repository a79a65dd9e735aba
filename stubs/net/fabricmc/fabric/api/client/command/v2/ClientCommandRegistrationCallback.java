// Stand-in for Fabric API's client command event.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.*;

import net.fabricmc.fabric.api.event.*;

public interface ClientCommandRegistrationCallback {
	Event<ClientCommandRegistrationCallback> EVENT = new Event<>();

	/**
	 * Takes an Object here; Fabric passes a CommandBuildContext.
	 */
	void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
