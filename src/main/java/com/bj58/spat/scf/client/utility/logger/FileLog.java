/*
 * Commons-logging adapter that puts the same client version prefix on every text message. The fine
 * and config levels write at info, and both warning and warn write at warn.
 */
package com.bj58.spat.scf.client.utility.logger;

import org.apache.commons.logging.Log;

/**
 * 基于 commons-logging 的日志实现，消息带客户端版本前缀
 */
public class FileLog implements ILog {

	/**
	 * Public and not final, so other code can replace the underlying logger.
	 */
	public Log logger = null;

	public FileLog(Class<?> cls) {
		logger = org.apache.commons.logging.LogFactory.getLog(cls);
	}

	@Override
	public void trace(String message) {
		logger.trace("SCF Client V2.2.2:" + message);
	}

	@Override
	public void trace(String message, Throwable t) {
		logger.trace("SCF Client V2.2.2:" + message, t);
	}

	@Override
	public void fine(String message) {
		logger.info("SCF Client V2.2.2:" + message);
	}

	@Override
	public void config(String message) {
		logger.info("SCF Client V2.2.2:" + message);

	}

	@Override
	public void info(String message) {
		logger.info("SCF Client V2.2.2:" + message);
	}

	@Override
	public void warning(String message) {
		logger.warn("SCF Client V2.2.2:" + message);

	}

	@Override
	public void debug(String message) {
		logger.debug("SCF Client V2.2.2:" + message);
	}

	@Override
	public void debug(String message, Throwable t) {
		logger.debug("SCF Client V2.2.2:" + message, t);
	}

	@Override
	public void warn(String message) {
		logger.warn("SCF Client V2.2.2:" + message);
	}

	@Override
	public void error(String message) {
		logger.error("SCF Client V2.2.2:" + message);
	}

	@Override
	public void error(String message, Throwable t) {
		logger.error("SCF Client V2.2.2:" + message, t);
	}

	@Override
	public void error(Throwable e) {
		// The throwable itself is passed as the message, so this entry has no version prefix.
		logger.error(e);
	}

	@Override
	public void fatal(String message) {
		logger.fatal("SCF Client V2.2.2:" + message);
	}

	@Override
	public void fatal(String message, Throwable t) {
		logger.fatal("SCF Client V2.2.2:" + message, t);
	}

	@Override
	public void info(String m, Throwable t) {
		logger.info("SCF Client V2.2.2:" + m, t);
	}

	@Override
	public void warn(String m, Throwable t) {
		logger.warn("SCF Client V2.2.2:" + m, t);
	}
}
