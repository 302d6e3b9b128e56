package com.bj58.spat.scf.client.utility.keyload;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public abstract class KeyLoad {

	public abstract void analysis();

	/**
	 * Reads the caller key, trimmed, from the file named by the system property scf.key.path.
	 * An unset property or an unreadable file throws.
	 */
	public String run() throws Exception {
		String path = System.getProperty("scf.key.path");
		if (path == null) {
			throw new IllegalStateException("system property scf.key.path is not set");
		}
		String key = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).trim();
		analysis();
		return key;
	}
}
