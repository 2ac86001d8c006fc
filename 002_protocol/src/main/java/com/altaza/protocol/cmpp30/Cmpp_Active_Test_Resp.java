/*
 * Carries the reply to a keep-alive test: the inherited head followed by one result byte, so
 * PackageLength is 13, one more than the bare test packet.
 */
package com.altaza.protocol.cmpp30;

import java.nio.ByteBuffer;

/**
 * <p>Title: Test Packet Response</p>
 */

public class Cmpp_Active_Test_Resp extends Cmpp_MsgHead
{
  private static final long serialVersionUID = -2188716956598350281L;
  private static int PackageLength = 13;

  @Override
  public int getPackageLength()
  {
    return PackageLength;
  }

  private int result = 0;

  public Cmpp_Active_Test_Resp()
  {
    super(PackageLength, ACTIVETESTRESP);
  }

	public Cmpp_Active_Test_Resp(int SeqNum) {
		super(PackageLength, ACTIVETESTRESP, SeqNum);
	}
  /**
   * readPackage
   * @param inBuf ByteBuffer
   * @throws Exception
   * @return int
   */
  public int readPackage(ByteBuffer inBuf) throws Exception
  {
    super.readPackage(inBuf);
    // Runs after the head is consumed; a byte of 128 or more is stored as a negative int, and
    // writePackage casts it back to the same byte.
    result = inBuf.get();

    return 0;
  }
  /**
   * writePackage
   * @param outBuf ByteBuffer
   * @throws Exception
   * @return int
   */

  public int writePackage(ByteBuffer outBuf) throws Exception
  {
    super.writePackage(outBuf);
    outBuf.put((byte) result);
    return 0;
  }
  /**
   * toString
   * @return String
   */
  public String toString()
  {
    StringBuffer sf = new StringBuffer();

     sf.append(super.toString());
     sf.append("[result = ");
     sf.append(result).append("]<<<<");

    return sf.toString();
  }
}
