/*
 * Services live in one static HashMap shared by every caller. Registering a name again replaces
 * its earlier service, and getService returns null for a name never registered.
 */
package com.apps.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide registry of shared services, keyed by name (a service's class name). The
 * application registers the core services when it starts, before any screen reads them.
 */
public class ServiceLocator {

	public static final ServiceLocator instance = new ServiceLocator();

	private static final Map<String, Object> services = new HashMap<String, Object>();

	private ServiceLocator() {
	}

	public static synchronized Object getService(String name) {
		return services.get(name);
	}

	public synchronized void register(String name, Object service) {
		services.put(name, service);
	}
}
