/*
 * Checks that while a span is open each getTiresiasData call gives a new non-empty id whose length
 * field equals its character count. It also checks that the data turns empty after clientSpanEnd.
 */
package com.bj58.spat.scf.client.utility.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bj58.spat.scf.client.proxy.builder.TiresiasData;
import org.junit.Test;

public class TiresiasClientHelperTest {

    @Test
    public void givesNewSpanIdsOnlyWhileSpanIsOpen() {
        TiresiasClientHelper tracing = TiresiasClientHelper.getInstance();
        tracing.clientNewSpanStart("demo");
        TiresiasData first = tracing.getTiresiasData();
        assertNotEquals("", first.getData());
        assertEquals(first.getData().length(), first.getLen());
        assertNotEquals(first.getData(), tracing.getTiresiasData().getData());
        tracing.clientSpanEnd();
        assertEquals("", tracing.getTiresiasData().getData());
    }
}
