/*
 * Creates a new FileLog on every call, with no caching, so callers keep the result in a static
 * field.
 */
package com.bj58.spat.scf.client.utility.logger;

public final class LogFactory {
	public static ILog getLogger(Class<?> cls) {
		return new FileLog(cls);
	}
}
