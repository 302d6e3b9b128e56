/*
 * Checks that ScfKeyLoad returns the caller key from the key file, trimmed.
 */
package com.bj58.spat.scf.client.utility.keyload;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScfKeyLoadTest {

	@Test
	public void loadsTrimmedKeyFromKeyFile() {
		assertEquals("test-caller-key", ScfKeyLoad.getInstance().getContext());
	}
}
