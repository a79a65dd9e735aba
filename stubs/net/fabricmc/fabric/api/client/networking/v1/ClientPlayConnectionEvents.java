// Stand-in for Fabric API's join event.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.*;

public class ClientPlayConnectionEvents {
	public static final Event<Join> JOIN = new Event<>();

	public interface Join {
		/**
		 * Handler and sender are Object here.
		 */
		void onPlayReady(Object handler, Object sender, Minecraft client);
	}
}
