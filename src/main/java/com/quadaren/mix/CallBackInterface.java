/*
 * Receives SDK results from MainActivity as an event id plus a string payload.
 */
package com.quadaren.mix;

public interface CallBackInterface {	
	public void Success(int EventId, String param); 
	public void Failure(int EventId, String param); 
}
