/*
 * Sets up each new session from lists filled through the setters. sessionCreated builds a demuxing
 * codec factory from the decoder classes and from pairs of package class and encoder class, then
 * appends it to the session's filter chain. It then registers the received, sent and exception
 * handlers on this demuxing handler. The other lifecycle callbacks only delegate to the parent and
 * log the remote and local address. Any list left null is skipped, so the setters must run before
 * sessions are created.
 */
package com.altaza.protocol.codec.common;

import com.altaza.protocol.IDataPackage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageEncoder;
import org.apache.mina.handler.demux.DemuxingIoHandler;
import org.apache.mina.handler.demux.ExceptionHandler;
import org.apache.mina.handler.demux.MessageHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IoHandlerAdapter  extends DemuxingIoHandler {	
	
	protected static final Logger logger = LoggerFactory.getLogger(IoHandlerAdapter.class);
	
	/**
	 * Decoder classes, handed to the factory in list order.
	 */
	protected List<Class<MessageDecoder>> decoderList = null;
	
	/**
	 * Maps each package class to the class of the encoder that writes it; classes, not instances,
	 * go to the factory.
	 */
	protected HashMap<Class<IDataPackage>, Class<MessageEncoder<?>>> encoderMap = null;
	
	/**
	 * Handlers keyed by the class of the received package.
	 */
	protected HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> receivedHandlerList = null;
	
	protected HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> sentHandlerList = null;
	
	/**
	 * Handlers keyed by the class of the caught exception.
	 */
	protected HashMap<Class<Throwable>, ExceptionHandler<Throwable>> exceptionHandlerList = null;
	
	@Override
	public void sessionCreated(IoSession session) throws Exception{
		super.sessionCreated(session);
		if(logger.isInfoEnabled()){
			logger.info("sessionCreated @" + session.getRemoteAddress() + "-" + session.getLocalAddress());
		}
		
		// A new factory is built for each session from the lists as they stand at that moment, so
		// later changes reach only later sessions.
		DemuxingProtocolCodecFactory factory = new DemuxingProtocolCodecFactory();
		if(decoderList!=null){
			for(Class<MessageDecoder> decoderClass : decoderList){
				factory.addMessageDecoder(decoderClass);
			}
		}
		if(encoderMap!=null){
			for(Map.Entry<Class<IDataPackage>, Class<MessageEncoder<?>>> entry : encoderMap.entrySet()){
				factory.addMessageEncoder(entry.getKey(), entry.getValue());
			}
		}
		// The codec filter goes last in the chain, after any filters already there, under the name
		// "protocolCodecFactory".
		session.getFilterChain().addLast("protocolCodecFactory", new ProtocolCodecFilter(factory));
		
		if(receivedHandlerList!=null){
			for(Map.Entry<Class<IDataPackage>, MessageHandler<IDataPackage>> entry : receivedHandlerList.entrySet()){
				// These handlers are stored on this one handler, not on the session, so the same
				// pairs are registered again each time a session is created.
				super.addReceivedMessageHandler(entry.getKey(), entry.getValue());
			}
		}
		
		if(sentHandlerList!=null){
			for(Map.Entry<Class<IDataPackage>, MessageHandler<IDataPackage>> entry : sentHandlerList.entrySet()){
				super.addSentMessageHandler(entry.getKey(), entry.getValue());
			}
			
		}
		
		if(exceptionHandlerList!=null){
			for(Map.Entry<Class<Throwable>, ExceptionHandler<Throwable>> entry : exceptionHandlerList.entrySet()){
				super.addExceptionHandler(entry.getKey(), entry.getValue());
			}
		}
		
	}
	
	@Override
	public void sessionOpened(IoSession session) throws Exception {
		super.sessionOpened(session);
		if (logger.isInfoEnabled()){
			logger.info("sessionOpened @" + session.getRemoteAddress() + "-" + session.getLocalAddress());
		}
		
	}
	
	@Override
	public void sessionClosed(IoSession session) throws Exception {
		super.sessionClosed(session);
		if (logger.isInfoEnabled()){
			logger.info("sessionClosed @" + session.getRemoteAddress() + "-" + session.getLocalAddress());
		}
		
	}
	
	@Override
	public void sessionIdle(final IoSession session, IdleStatus status) throws Exception {
		super.sessionIdle(session, status);
		// Idle events are logged at debug level, while the other session events are logged at info
		// level.
		if (logger.isDebugEnabled()){
			logger.debug("sessionIdle @" + session.getRemoteAddress() + "-" + session.getLocalAddress());
		}
		
	}
	
	public List<Class<MessageDecoder>> getDecoderList() {
		return decoderList;
	}

	/**
	 * The list is kept by reference, so later edits to it affect sessions created afterwards.
	 */
	public void setDecoderList(List<Class<MessageDecoder>> decoderList) {
		this.decoderList = decoderList;
	}
	
	public HashMap<Class<IDataPackage>, Class<MessageEncoder<?>>> getEncoderMap() {
		return encoderMap;
	}

	public void setEncoderMap(HashMap<Class<IDataPackage>, Class<MessageEncoder<?>>> encoderMap) {
		this.encoderMap = encoderMap;
	}

	public HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> getReceivedHandlerList() {
		return receivedHandlerList;
	}

	public void setReceivedHandlerList(
			HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> receivedHandlerList) {
		this.receivedHandlerList = receivedHandlerList;
	}

	public HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> getSentHandlerList() {
		return sentHandlerList;
	}

	public void setSentHandlerList(
			HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> sentHandlerList) {
		this.sentHandlerList = sentHandlerList;
	}

	public HashMap<Class<Throwable>, ExceptionHandler<Throwable>> getExceptionHandlerList() {
		return exceptionHandlerList;
	}

	public void setExceptionHandlerList(
			HashMap<Class<Throwable>, ExceptionHandler<Throwable>> exceptionHandlerList) {
		this.exceptionHandlerList = exceptionHandlerList;
	}

}
