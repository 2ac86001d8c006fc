/*
 * Models the bind request a client sends to log in: a 20-byte header from Sgip_MsgHead, then a
 * 1-byte login type, a 16-byte name, a 16-byte password and 8 reserved bytes, 61 bytes in all.
 * readPackage and writePackage first handle the header through the superclass and then the body
 * fields in the same order, so reading and writing stay aligned. Before the request is written,
 * setSeq1 must be called so that the header carries all three sequence numbers.
 */
package com.altaza.protocol.sgip;

import java.nio.ByteBuffer;

/**
 * <p>绑定包</p>
 *
 */
public class Sgip_Bind extends Sgip_MsgHead {
	private static final long serialVersionUID = 344693651606159748L;
	/**
	 * LoginName 16 SP接入时使用的用户名
	 */
	private String loginName;

	/**
	 * LoginPassword 16 SP接入时使用的密码
	 */
	private String loginPassword;

	/**
	 * LoginType 1 登录的操作类型：1：SP发送短信 2：SP端接收短信 3：发送和接收（双向短信服务）
	 */
	private int logintype;

	/**
	 * 保留字段
	 */
	private String reserve = "";

	/**
	 * Fixed size, 20 + 1 + 16 + 16 + 8 = 61; the constructor passes it to the header, so
	 * writePackage emits it as TotalLen.
	 */
	private static int PackageLength = 61;

	public Sgip_Bind() {
        super(PackageLength,Sgip_MsgHead.BIND);
	}

    public int getPackageLength() {
        return PackageLength;
    }

    public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);

		// A string field that does not fit in the bytes left comes back null from bytebuffer2str
		// and is stored as null.
		setLoginType(inBuf.get());
		setLoginName(bytebuffer2str(inBuf, 16));
		setLoginPassword(bytebuffer2str(inBuf, 16));
        setReserve(bytebuffer2str(inBuf,8));

		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);

        // Only the low 8 bits of logintype are written; str2bytebuffer pads or cuts each string to
        // its width.
        outBuf.put((byte)logintype);
        str2bytebuffer(outBuf, getLoginName(), 16);
	    str2bytebuffer(outBuf, getLoginPassword(), 16);
        str2bytebuffer(outBuf, getReserve(), 8);

		return 0;
	}

	public String toString() { // 转换为易读的字符串
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[LUser = ").append(loginName).append("]");
		// The password is masked so that logs built from toString never show it.
		sf.append("[LPass = ").append("******").append("]");
		sf.append("[Ltype = ").append(logintype).append("]");
		return sf.toString();
	}

    public int getSeq1() {
        return super.getSeqNum1();
    }

    /**
     * Only the first number comes from the caller; the other two are read from
     * Sgip_Seq.getGlobalSeq_2 and getGlobalSeq_3 at the time of the call.
     */
    public void setSeq1(int sour) {//必须设置包前面的序列1和序列2.3
        super.setSeqNum1(sour);
        super.setSeqNum2(Sgip_Seq.getGlobalSeq_2());
        super.setSeqNum3(Sgip_Seq.getGlobalSeq_3());
    }

    public int getSeq2() {
        return super.getSeqNum2();
    }

    public int getSeq3() {
        return super.getSeqNum3();
    }

    public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public int getLoginType() {
		return logintype;
	}

	public void setLoginType(int logintype) {
		this.logintype = logintype;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * Equality and the hash cover only the body fields, so two binds with different sequence
     * numbers still compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sgip_Bind bind = (Sgip_Bind) o;

        if (logintype != bind.logintype) return false;
        if (loginName != null ? !loginName.equals(bind.loginName) : bind.loginName != null) return false;
        if (loginPassword != null ? !loginPassword.equals(bind.loginPassword) : bind.loginPassword != null)
            return false;
        if (reserve != null ? !reserve.equals(bind.reserve) : bind.reserve != null) return false;

        return true;
    }

    public int hashCode() {
        int result = loginName != null ? loginName.hashCode() : 0;
        result = 31 * result + (loginPassword != null ? loginPassword.hashCode() : 0);
        result = 31 * result + logintype;
        result = 31 * result + (reserve != null ? reserve.hashCode() : 0);
        return result;
    }
}
