/*
 * Builds the login packet a client sends to open a session. Callers set the address, version,
 * share key and a timestamp (getSysDate supplies one) before writePackage. writePackage writes the
 * head, six address bytes, the md5 digest, a version byte and the timestamp as a four-byte int.
 * md5 derives the authenticator from the same address, key and timestamp, so these must be set
 * before writing.
 */
package com.altaza.protocol.cmpp30;

import com.techcenter.util.MD5;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * <p>Title: Connect Packet</p>
 */

public class Cmpp_Connect extends Cmpp_MsgHead
{
  private static final long serialVersionUID = -7937614740063911006L;
  private String source_Addr;
  private String authenticatorSource;
  private int version;
  private String timetamp;
  private String shareKey = "";

  /**
   * 39 counts the head and body together: six address bytes, the digest, one version byte and four
   * timestamp bytes.
   */
  private static int PackageLength = 39;

  @Override
  public int getPackageLength()
  {
    return PackageLength;
  }

  /**
   * Constructor
   */
  public Cmpp_Connect()
  {
    super(PackageLength, CONNECT);
  }

	public Cmpp_Connect(int SeqNum) {
		super(PackageLength, CONNECT, SeqNum);
	}
  /**
   * readPackage
   * @param inBuf ByteBuffer
   * @return int
   */
  public int readPackage(ByteBuffer inBuf)
  {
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
    str2bytebuffer(outBuf, this.getSource_Addr(), 6);
    outBuf.put(md5());
    outBuf.put((byte)version);
    // The ten digits MMddHHmmss fit an int, since the largest, 1231235959, is below 2147483647; a
    // null or non-numeric timestamp makes parseInt throw.
    outBuf.putInt(Integer.parseInt(timetamp));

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
     sf.append("[SpID = ");
     sf.append(source_Addr).append("]");
     sf.append("[Ver = ");
     sf.append(version).append("]");
     sf.append("[Key = ");
     // A fixed mask is printed in place of the share key.
     sf.append("******").append("]");
     sf.append("[timetamp = ");
     sf.append(timetamp).append("]>>>>");

    return sf.toString();
  }

  /**
   * The hashed input is 25 plus key-length bytes: the address in the first six, bytes up to 14
   * left zero by the new array, the key from 15 and the timestamp in the final ten; a
   * six-character key gives 31 bytes with the timestamp at 21 to 30.
   */
  public byte[] md5()
  {
      //Authenticator_Source = MD5(source_Addr+9 zeros +ShareSecret+ timestamp)
      //MD5 中的数据包括源地址、9 字节的0，共15 字节；
      //15 字节之后是shareKey 和10 位的日期及时间，即MMddhhmmss
      byte[] srcMsg = new byte[25+shareKey.length()];
      str2byte(srcMsg, source_Addr, 0, 6);
      for(int i = 0; i < 9; i++)
              srcMsg[9+i]=(byte)0;
      str2byte(srcMsg, shareKey, 15, shareKey.length());
      str2byte(srcMsg, timetamp, 15+shareKey.length(), 10);
      MD5 md5 = new MD5();
      return md5.getMD5ofBytes(srcMsg, 25+shareKey.length());
  }

  public String getAuthenticatorSource()
  {
    return authenticatorSource;
  }
  public void setAuthenticatorSource(String authenticatorSource)
  {
    this.authenticatorSource = authenticatorSource;
  }
  public String getSource_Addr()
  {
    return source_Addr;
  }
  public void setSource_Addr(String Source_Addr)
  {
    this.source_Addr = Source_Addr;
  }
  public String getTimetamp()
  {
    return timetamp;
  }
  public void setTimetamp(String Timetamp)
  {
    this.timetamp = Timetamp;
  }
  public int getVersion()
  {
    return version;
  }
  public void setVersion(int Version)
  {
    this.version = Version;
  }
  public String getShareKey()
  {
    return shareKey;
  }
  public void setShareKey(String shareKey)
  {
    this.shareKey = shareKey;
  }

  public static String getSysDate()
  {
    GregorianCalendar cal = new GregorianCalendar();

    String month = "";
    String day = "";
    String hour = "";
    String minute = "";
    String second = "";

    // Calendar.MONTH counts from 0, hence the +1; HOUR_OF_DAY gives a 24-hour clock.
    month = String.valueOf(cal.get(Calendar.MONTH) + 1);
    day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
    hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
    minute = String.valueOf(cal.get(Calendar.MINUTE));
    second = String.valueOf(cal.get(Calendar.SECOND));

    // Each part is padded to two digits, so 5 March at 09:07:03 yields 0305090703, always ten
    // characters.
    if (month.length() < 2)
    {
      month = "0" + month;
    }

    if (day.length() < 2)
    {
      day = "0" + day;
    }

    if (hour.length() < 2)
    {
      hour = "0" + hour;
    }

    if (minute.length() < 2)
    {
      minute = "0" + minute;
    }

    if (second.length() < 2)
    {
      second = "0" + second;
    }

    StringBuffer sb = new StringBuffer();

    sb.append(month).append(day).append(hour).append(minute).append(second);

    return sb.toString();
  }
}
