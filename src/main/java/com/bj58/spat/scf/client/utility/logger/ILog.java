/*
 * Logging contract used across the client, with levels from trace to fatal. Some levels accept a
 * throwable, and one error form takes only a throwable.
 */
package com.bj58.spat.scf.client.utility.logger;

public interface ILog {
	void trace(String message);

	void trace(String message, Throwable t);

	/**
	 * fine, config and warning sit beside info and warn; what each level maps to is up to the
	 * implementation.
	 */
	void fine(String message);

	void config(String message);

	void info(String message);

	void warning(String message);

	void debug(String message);

	void debug(String message, Throwable t);

	void info(String m, Throwable t);

	void warn(String message);

	void warn(String m, Throwable t);

	void error(String message);

	void error(String message, Throwable t);

	void error(Throwable e);

	void fatal(String message);

	void fatal(String message, Throwable t);
}
