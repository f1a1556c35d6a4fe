/*
 * Holds an operation's method name, result, thrown exception and tag.
 */
package com.priletia.androidws;

public class OperationResult<T> {
	public String MethodName;
	public T Result;
	public Exception Exception;
	public Object Tag;
}
