/*
 * Runs three classes' main methods to their end. For Standard_Submit_MMS it captures standard
 * output and expects exactly two identical lines.
 */
package com.altaza.protocol;

import static org.junit.Assert.assertEquals;

import com.altaza.protocol.cbip10.Standard_Submit_MMS;
import com.altaza.protocol.cbip20.CbipContentMms;
import com.altaza.protocol.common.MessageIDUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainsTest {

	@Test
	public void mainsRunToTheirEnd() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush and a fixed charset mean the captured bytes are complete and decode as UTF-8
		// below.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Standard_Submit_MMS.main(new String[0]);
		} finally {
			// Restoring the stream in finally keeps later output going to the real console even if
			// main throws.
			System.setOut(out);
		}
		// split drops the trailing empty string after the last newline, so two printed lines give
		// a length of 2.
		String[] lines = printed.toString("UTF-8").split("\n");
		assertEquals(2, lines.length);
		assertEquals("written and read back", lines[0], lines[1]);

		CbipContentMms.main(new String[0]);
		MessageIDUtil.main(new String[0]);
	}
}
