/*
 * Builds the keep-alive test packet: both constructors pass PackageLength and the ACTIVETEST
 * command to the inherited head, one also taking a caller-chosen sequence number, and no body
 * follows.
 */
package com.altaza.protocol.cmpp30;

/**
 * <p>Title: Test Packet</p>
 */

public class Cmpp_Active_Test extends Cmpp_MsgHead
{
  private static final long serialVersionUID = 1022960519123926953L;
  private static int PackageLength = 12;
  @Override
  public int getPackageLength()
  {
    return PackageLength;
  }
  /**
   * Constructor
   */
  public Cmpp_Active_Test()
  {
    super(PackageLength, ACTIVETEST);
  }

	public Cmpp_Active_Test(int SeqNum) {
		super(PackageLength, ACTIVETEST, SeqNum);
	}
  /**
   * toString
   * @return String
   */
  public String toString()
  {
    StringBuffer sf = new StringBuffer();

     sf.append(super.toString());
     sf.append(">>>>");

    return sf.toString();
  }

}
