/*
 * Passes as long as the main methods of these three classes run without throwing; their output is
 * not checked.
 */
package com.altaza.protocol;

import com.altaza.protocol.empp.Empp_Submit;
import com.altaza.protocol.sgip.Sgip_Seq;
import com.altaza.protocol.smgp.Smgp_Deliver;

import org.junit.Test;

public class MainsTest {

	@Test
	public void mainsRunToTheirEnd() throws Exception {
		Sgip_Seq.main(new String[0]);
		Smgp_Deliver.main(new String[0]);
		Empp_Submit.main(new String[0]);
	}
}
