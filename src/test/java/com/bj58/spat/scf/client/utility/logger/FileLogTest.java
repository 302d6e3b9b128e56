/*
 * Checks that a LogFactory logger prefixes messages with the client version. It does this by
 * hooking a collecting handler onto the java.util.logging logger of the same class name.
 */
package com.bj58.spat.scf.client.utility.logger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * With no other logging library present, commons-logging writes to java.util.logging.
 */
public class FileLogTest {

	@Test
	public void writesWithClientVersionPrefix() {
		List<String> messages = new ArrayList<>();
		Logger jul = Logger.getLogger(FileLogTest.class.getName());
		jul.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		LogFactory.getLogger(FileLogTest.class).warn("hello");
		// The outer brackets come from List.toString, so exactly one record, SCF Client
		// V2.2.2:hello, was published.
		assertEquals("[SCF Client V2.2.2:hello]", messages.toString());
	}
}
