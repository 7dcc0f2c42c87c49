// Stand-in: ProtocolLib API.
package com.comphenix.protocol.events;

public enum ListenerOptions {
	ASYNC
}
