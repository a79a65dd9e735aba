// Stand-in for Fabric API's entity unload event.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;

public class ClientEntityEvents {
	public static final Event<Unload> ENTITY_UNLOAD = new Event<>();

	public interface Unload {
		void onUnload(Object entity, Object world);
	}
}
